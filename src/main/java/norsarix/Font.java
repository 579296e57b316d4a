package norsarix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Fonts of the game. */
public class Font {
    /** A bitmap font: the bytes of its font file and the colours it is drawn in. */
    public static class BitmapFont {
        byte[] data;
        int[][] colors;

        /** Read the font file at the resource path; an IOException when it is absent. */
        public static BitmapFont load(String path, int[][] colors) throws IOException {
            // A missing resource gives null here, and it is reported as an IOException like any
            // other read failure.
            InputStream in = Font.class.getResourceAsStream(path);
            if (in == null) {
                throw new IOException("No font at " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                // read returns at least one byte or -1 at the end, so the loop stops only at the
                // end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The stream is closed even when a read fails.
                in.close();
            }
            BitmapFont font = new BitmapFont();
            font.data = out.toByteArray();
            // The colour table is kept as given, not copied.
            font.colors = colors;
            return font;
        }
    }
}
