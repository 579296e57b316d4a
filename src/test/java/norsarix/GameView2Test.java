/*
 * Renders frames into a 240x320 image during play and then while a shot ball is in flight; there
 * are no pixel checks, so the test passes as long as no render call throws.
 */
package norsarix;

import static norsarix.TestGame.newGame;
import static norsarix.TestGame.shoot;
import static norsarix.TestGame.tick;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class GameView2Test {
    @Test
    public void renderDrawsWholeFramesInPlayAndWithTheBallInFlight() {
        GameView game = newGame();
        Image frame = Image.createImage(240, 320);
        for (int i = 0; i < 20; i++) {
            tick(game);
            game.view.render(frame.getGraphics());
        }
        shoot(game, 180, 250, 120);
        assertEquals(2, game.sprites[0].state);
        // Stops once the ball leaves state 2, or after 100 ticks at most.
        for (int i = 0; i < 100 && game.sprites[0].state == 2; i++) {
            tick(game);
            game.view.render(frame.getGraphics());
        }
    }
}
