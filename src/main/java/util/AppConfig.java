package util;

import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Game settings: the name, the screen size and the key codes, with the shared random source,
 * trigonometry and image loading.
 */
public class AppConfig {
    /** Name of the game, also the name of its record store. */
    public static String name;
    /** Screen width in pixels. */
    public static int screenWidth;
    /** Screen height in pixels. */
    public static int screenHeight;
    /** Random source shared by the game. */
    public static Random random = new Random();

    // Key codes by group: 1 up, 2 down, 3 left, 4 right, 5 fire. "a" is the number key, "b" the
    // code of the arrow or select key.
    public int key1a = Canvas.KEY_NUM2, key1b = -1;
    public int key2a = Canvas.KEY_NUM8, key2b = -2;
    public int key3a = Canvas.KEY_NUM4, key3b = -3;
    public int key4a = Canvas.KEY_NUM6, key4b = -4;
    public int key5a = Canvas.KEY_NUM5, key5b = -5;

    /**
     * This writes a static field, so the last call sets the name for every AppConfig.
     */
    public void setName(String name) {
        AppConfig.name = name;
    }

    /** Set the screen size from a string such as "N240_320" (width 240, height 320). */
    public void setScreenSize(String size) {
        // The first character is skipped. A size without '_' makes substring throw, and non-digits
        // throw NumberFormatException.
        int separator = size.indexOf('_');
        screenWidth = Integer.parseInt(size.substring(1, separator));
        screenHeight = Integer.parseInt(size.substring(separator + 1));
    }

    /** Sine of whole degrees, times 256. */
    public static int sin(int degrees) {
        // The result runs from -256 to 256. The cast truncates toward zero, so sin(-90) is -256
        // and sin(90) is 256.
        return (int) (Math.sin(Math.toRadians(degrees)) * 256);
    }

    /** Cosine of whole degrees, times 256. */
    public static int cos(int degrees) {
        return (int) (Math.cos(Math.toRadians(degrees)) * 256);
    }

    /** Load the PNG image at path (without its extension); null when it cannot be read. */
    public static Image loadImage(String path) {
        try {
            // Callers pass the path without ".png".
            return Image.createImage(path + ".png");
        } catch (IOException e) {
            System.out.println(e);
            // Callers must handle a null image.
            return null;
        }
    }
}
