/*
 * Tests run against the GameMIDlet in the headless emulator, reached through TestGame.midlet,
 * which reuses the current instance, so every test shares one MIDlet; they check the start-up
 * screen and clock, the reading of the saved record on each startApp, and exit on the right soft
 * key.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import norsarix.TestGame;
import org.junit.Test;
import org.microemu.MIDletBridge;
import util.AppConfig;

public class GameMIDletTest {
    @Test
    public void startShowsTheCanvasOnA240x320ScreenAndTheClockRuns() throws InterruptedException {
        GameMIDlet midlet = TestGame.midlet();
        assertSame(midlet.canvas, midlet.display.getCurrent());
        assertEquals(240, AppConfig.screenWidth);
        assertEquals(320, AppConfig.screenHeight);
        int time = midlet.canvas.game.time;
        // Over two seconds pass, so the canvas loop calls tickTimer at least once while the canvas
        // is shown.
        Thread.sleep(2100);
        assertTrue(midlet.canvas.game.time < time);
    }

    @Test
    public void eachStartReadsTheSavedRecordAndABrokenOneLeavesAMixedTable() throws Exception {
        GameMIDlet midlet = TestGame.midlet();
        // This record lacks most separators: only Ann's score of 10 is read, Bob gets his name
        // without a score, and the last three names stay at their defaults.
        save("Ann@10/Bob*20");
        midlet.startApp();
        assertArrayEquals(new String[] {"Ann", "Bob", "C", "D", "E"}, midlet.names);
        assertArrayEquals(new int[] {10, 0, 0, 0, 0}, midlet.scores);
        assertNull(midlet.title);

        save("Ann@10/Bob*20~Cid^30(Dan)40!Eve#50%Top&Sub$Rec+");
        midlet.startApp();
        assertArrayEquals(new String[] {"Ann", "Bob", "Cid", "Dan", "Eve"}, midlet.names);
        assertArrayEquals(new int[] {10, 20, 30, 40, 50}, midlet.scores);
        assertEquals("Top", midlet.title);
        assertEquals("Sub", midlet.subtitle);
        assertEquals("Rec", midlet.savedRecord);
    }

    @Test
    public void theRightSoftKeyEndsTheMidlet() {
        GameMIDlet midlet = TestGame.midlet();
        // -7 is the right soft key code, for which GameCanvas calls exitApp instead of passing the
        // key to the game.
        midlet.canvas.keyPressed(-7);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    /**
     * Adds the record when the store is empty and otherwise overwrites record 1, so record 1 holds
     * the latest string.
     */
    private static void save(String record) throws Exception {
        RecordStore store = RecordStore.openRecordStore("BarTopBasketball", true);
        byte[] data = record.getBytes();
        if (store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
        } else {
            store.setRecord(1, data, 0, data.length);
        }
        store.closeRecordStore();
    }
}
