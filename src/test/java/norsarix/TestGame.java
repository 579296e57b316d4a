package norsarix;

import game.GameMIDlet;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import util.AppConfig;

/** Runs the game in MicroEmulator's headless launcher and builds game rules to drive by hand. */
public final class TestGame {
    /** The running GameMIDlet; the game is started, and shown, when none runs. */
    public static GameMIDlet midlet() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet)) {
            // The system class loader gives the MIDlet the tests' own classes, so the cast below
            // and the shared static fields work.
            Headless.main(new String[] {"--appclassloader", "system", "game.GameMIDlet"});
        }
        GameMIDlet midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
        // The display takes its screen on the emulator's event thread.
        for (int i = 0; i < 50 && midlet.display.getCurrent() == null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return midlet;
    }

    /** A new game, joined to its drawing the way GameCanvas joins its own. */
    static GameView newGame() {
        // This ensures the emulator is running before images load.
        midlet();
        GameView game = new GameView();
        // A new AppConfig has the default key codes. The name and screen size are static and were
        // set by the running MIDlet.
        game.config = new AppConfig();
        GameView2 view = new GameView2(game);
        game.setView(view);
        view.loadImages();
        game.startGame();
        return game;
    }

    /** One update in which every sprite is due. */
    static void tick(GameView game) {
        for (int i = 0; i < game.sprites.length; i++) {
            game.sprites[i].lastTick = 0;
        }
        game.shooter.lastTick = 0;
        game.update();
    }

    /** Holds the ball still at (x, y), charges a shot to at least charge and releases it. */
    static void shoot(GameView game, int x, int y, int charge) {
        game.launched = false;
        game.sprites[0].x = x;
        game.sprites[0].y = y;
        game.onKey(game.config.key5a);
        // The charge may end one step (8) above the requested value.
        while (game.charge < charge) {
            tick(game);
        }
        game.releaseKey();
        tick(game);
        // Two updates after the release let the throw take effect before callers check the ball's
        // state.
        tick(game);
    }

    /** Moves the decorations off the court, out of the ball's way. */
    static void clearCourt(GameView game) {
        // Index 0 is the ball and stays in place. x -1000 puts every other sprite far off the
        // court.
        for (int i = 1; i < game.sprites.length; i++) {
            game.sprites[i].x = -1000;
        }
    }

    private TestGame() {}
}
