/*
 * Drives a fresh game, made for each test, by hand through TestGame's keys, tick and shoot,
 * checking shooter bounds, charge, scoring, level and the countdown.
 */
package norsarix;

import static norsarix.TestGame.clearCourt;
import static norsarix.TestGame.newGame;
import static norsarix.TestGame.shoot;
import static norsarix.TestGame.tick;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameViewTest {
    private final GameView game = newGame();

    @Test
    public void leftAndRightKeysMoveTheShooterByTenWithinItsBounds() {
        game.onKey(game.config.key3b);
        tick(game);
        assertEquals(110, game.shooterX);
        game.shooterX = -25;
        // From -25, one tick reaches -35 and the next stays there, so -35 is the left bound.
        tick(game);
        tick(game);
        assertEquals(-35, game.shooterX);
        game.releaseKey();
        game.onKey(game.config.key4a);
        game.shooterX = 225;
        // Likewise 225 reaches 235 and stops, so 235 is the right bound.
        tick(game);
        tick(game);
        assertEquals(235, game.shooterX);
    }

    @Test
    public void heldFireChargesAndReleaseThrowsOnlyABallWithinReach() {
        game.onKey(game.config.key5b);
        tick(game);
        // One tick gives 8; 31 ticks would reach 248 if the charge kept rising, so it is capped at
        // 200.
        assertEquals(8, game.charge);
        for (int i = 0; i < 30; i++) {
            tick(game);
        }
        assertEquals(200, game.charge);

        // A ball at (20, 250) is out of reach: it stays in state 1, yet the charge still resets to
        // 0.
        shoot(game, 20, 250, 40);
        assertEquals(1, game.sprites[0].state);
        assertEquals(0, game.charge);
        tick(game);
        tick(game);

        shoot(game, 180, 250, 40);
        assertEquals(2, game.sprites[0].state);
        assertEquals(0, game.charge);
    }

    @Test
    public void aBasketScoresThirty() {
        clearCourt(game);
        shoot(game, 180, 250, 120);
        for (int i = 0; i < 100 && game.sprites[0].state == 2; i++) {
            tick(game);
        }
        assertEquals(30, game.score);
        // A 30-point basket does not raise the level above 1.
        assertEquals(1, game.level);
    }

    @Test
    public void aDecorationHitScoresFiftyAndReachingTheThresholdRaisesTheLevel() {
        clearCourt(game);
        game.sprites[1].x = 100;
        game.sprites[1].y = 205;
        // A thrown ball held still above the decoration, its shot line through the decoration.
        game.sprites[0].state = 2;
        game.launched = false;
        game.sprites[0].x = game.anchorX = 100;
        game.sprites[0].y = 150;
        // Anchor (100, 200) and ball (100, 150) give a vertical shot line at x = 100 through the
        // decoration at (100, 205).
        game.anchorY = 200;
        // 220 plus the 50 for the hit gives 270, which reaches level 2, and the clock resets to
        // 120.
        game.score = 220;
        tick(game);
        assertEquals(5, game.sprites[1].state);
        assertEquals(270, game.score);
        assertEquals(2, game.level);
        assertEquals(120, game.time);
        assertEquals(1, game.sprites[0].state);
    }

    @Test
    public void theClockCountsDownOnlyWhileShownAndPlayStopsAtZero() throws InterruptedException {
        game.tickTimer(false);
        assertEquals(90, game.time);
        game.tickTimer(true);
        assertEquals(89, game.time);
        game.time = 1;
        game.tickTimer(true);
        game.tickTimer(true);
        // From 1, two ticks end at 0, not below, and set the game to state -1.
        assertEquals(0, game.time);
        assertEquals(-1, game.state);

        GameView played = TestGame.midlet().canvas.game;
        played.time = 1;
        // Waits up to three seconds for the canvas loop's once-a-second tick to end the game.
        for (int i = 0; i < 30 && played.state != -1; i++) {
            Thread.sleep(100);
        }
        int x = played.sprites[0].x;
        int y = played.sprites[0].y;
        Thread.sleep(300);
        assertEquals(-1, played.state);
        // The ball stays still because the loop only calls update in state 1.
        assertEquals(x, played.sprites[0].x);
        assertEquals(y, played.sprites[0].y);
        // Restores the shared running game so later tests find it in play.
        played.time = 90;
        played.state = 1;
    }
}
