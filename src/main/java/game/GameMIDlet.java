package game;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import util.AppConfig;

/**
 * Game entry point.
 * Sets up the display and the game canvas, and loads the saved record.
 */
public class GameMIDlet extends MIDlet {
    /** The main game canvas. */
    public GameCanvas canvas;

    /** Top-5 player names. */
    String[] names = {"A", "B", "C", "D", "E"};
    /** Top-5 player scores. */
    int[] scores = {0, 0, 0, 0, 0};
    /** Extra field read from the saved record. */
    String title;
    /** Extra field read from the saved record. */
    String subtitle;
    /** Extra field read from the saved record. */
    String savedRecord;
    /** Display of this MIDlet. */
    public Display display;

    /**
     * Initialize the MIDlet:
     * - Creates an AppConfig with the game's settings
     * - Sets up the Display and GameCanvas
     */
    public GameMIDlet() {
        AppConfig settings = new AppConfig();

        settings.setName("BarTopBasketball");
        settings.setScreenSize("N240_320");

        // Initialize display and game canvas
        display = Display.getDisplay(this);
        // The canvas gets the settings object after its name and screen size are set, so it sees
        // those values.
        canvas = new GameCanvas(this, settings);
    }

    /**
     * Start the MIDlet.
     * Loads saved data, then sets the canvas as current display if nothing is showing.
     */
    public void startApp() {
        // The record is re-read on every startApp, including resumes after pauseApp.
        loadSaveData();

        // Only the first start sets the canvas; after a resume the screen that was showing stays
        // current.
        Displayable current = Display.getDisplay(this).getCurrent();
        if (current == null) {
            display.setCurrent(canvas);
        }
    }

    private void loadSaveData() {
        SaveData.load();
        // An absent or empty record keeps the default table: names "A".."E" with score 0.
        if (SaveData.record == null || SaveData.record.equals("")) {
            return;
        }

        try {
            // Parse name@score/name*score~name^score(name)score!name#score%title&subtitle$record+
            names[0] = SaveData.record.substring(0, SaveData.record.indexOf('@'));
            // Each field is cut between two marker characters found with indexOf, so a marker that
            // is missing (-1) or out of order makes substring throw and stops the parse at that
            // field.
            scores[0] = Integer.parseInt(SaveData.record.substring(SaveData.record.indexOf('@')+1, SaveData.record.indexOf('/')));
            names[1] = SaveData.record.substring(SaveData.record.indexOf('/')+1, SaveData.record.indexOf('*'));
            scores[1] = Integer.parseInt(SaveData.record.substring(SaveData.record.indexOf('*')+1, SaveData.record.indexOf('~')));
            names[2] = SaveData.record.substring(SaveData.record.indexOf('~')+1, SaveData.record.indexOf('^'));
            scores[2] = Integer.parseInt(SaveData.record.substring(SaveData.record.indexOf('^')+1, SaveData.record.indexOf('(')));
            names[3] = SaveData.record.substring(SaveData.record.indexOf('(')+1, SaveData.record.indexOf(')'));
            scores[3] = Integer.parseInt(SaveData.record.substring(SaveData.record.indexOf(')')+1, SaveData.record.indexOf('!')));
            names[4] = SaveData.record.substring(SaveData.record.indexOf('!')+1, SaveData.record.indexOf('#'));
            scores[4] = Integer.parseInt(SaveData.record.substring(SaveData.record.indexOf('#')+1, SaveData.record.indexOf('%')));
            title = SaveData.record.substring(SaveData.record.indexOf('%')+1, SaveData.record.indexOf('&'));
            subtitle = SaveData.record.substring(SaveData.record.indexOf('&')+1, SaveData.record.indexOf('$'));
            savedRecord = SaveData.record.substring(SaveData.record.indexOf('$')+1, SaveData.record.indexOf('+'));
        } catch(Exception e) {
            // Fields assigned before the failure keep their parsed values and the rest keep their
            // defaults, so a partly corrupt record leaves a mixed table.
            System.out.println(e);
            System.out.println("xxxxxxxxxxxx");
        }
    }

    /** Called when the MIDlet is paused. Currently does nothing. */
    public void pauseApp() {}

    /**
     * Called when the MIDlet is being destroyed.
     *
     * @param unconditional if true, destroy was forced by the application manager
     *                      and should not block; if false, cleanup may be aborted
     */
    public void destroyApp(boolean unconditional) {}

    /**
     * Safely exit the MIDlet:
     * - Calls destroyApp(false) for cleanup
     * - Notifies the application manager that the MIDlet is destroyed
     */
    public final void exitApp() {
        try {
            // destroyApp(false) runs before notifyDestroyed so cleanup happens while the MIDlet is
            // still active.
            destroyApp(false);
            notifyDestroyed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
