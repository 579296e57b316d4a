package gameobject;

/** State of one sprite: position, animation and timing. */
public class GameSprite {
    /**
     * These are plain public fields, all zero until the game rules set them.
     */
    public int x, y, state, frame, frameCount, delay, type, timer, phase;
    /** Time in milliseconds of the sprite's last update. */
    public long lastTick;
}
