package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import norsarix.GameView;
import norsarix.GameView2;
import util.AppConfig;

/**
 * Full-screen game canvas: joins the MIDlet, the game rules and the drawing, and runs the game
 * loop on its own thread.
 */
public class GameCanvas extends Canvas implements Runnable {
    /** Key code of the right soft key. */
    private static final int RIGHT_SOFT_KEY = -7;
    /** Milliseconds between two frames. */
    private static final int FRAME_DELAY = 30;

    private final GameMIDlet midlet;
    /** Game rules. */
    public final GameView game;
    /** Drawing of the game. */
    private final GameView2 view;

    /**
     * The loop thread starts last, so it never runs against a game that is not yet started.
     */
    public GameCanvas(GameMIDlet midlet, AppConfig config) {
        this.midlet = midlet;
        setFullScreenMode(true);
        game = new GameView();
        game.config = config;
        view = new GameView2(game);
        game.setView(view);
        view.loadImages();
        game.startGame();
        new Thread(this).start();
    }

    /** Game loop: update while in play, count the clock down once a second, and draw. */
    public void run() {
        // The deadline moves on by whole seconds instead of being reset from the current time, so
        // slow frames do not stretch the clock. After a stall, one tick is caught up per frame.
        long nextSecond = System.currentTimeMillis() + 1000;
        while (true) {
            // In any other state the game is still drawn and the clock still ticks.
            if (game.state == 1) {
                game.update();
            }
            if (System.currentTimeMillis() >= nextSecond) {
                nextSecond += 1000;
                // The clock only counts down while the canvas is on screen.
                game.tickTimer(isShown());
            }
            repaint();
            // This waits for paint to finish, so each frame is drawn before the sleep.
            serviceRepaints();
            try {
                Thread.sleep(FRAME_DELAY);
            } catch (InterruptedException e) {
                // An interrupt ends the loop and the thread.
                return;
            }
        }
    }

    protected void paint(Graphics g) {
        view.render(g);
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == RIGHT_SOFT_KEY) {
            midlet.exitApp();
        } else {
            game.onKey(keyCode);
        }
    }

    /**
     * Any key release releases the game's key, whichever key was pressed.
     */
    protected void keyReleased(int keyCode) {
        game.releaseKey();
    }
}
