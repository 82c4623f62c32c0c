package cv;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * Builds a BufferedImage from a matrix laid out [channel][row][col]. Three channels give a
 * TYPE_3BYTE_BGR image with channels 0, 1 and 2 as red, green and blue, as CvRead reads them;
 * any other count gives a TYPE_BYTE_GRAY image from channel 0.
 */
public class CvCreate {

    /**
     * Values are gray levels, clamped to 0..255.
     */
    public static BufferedImage create(short[][][] citra) {
        int baris = citra[0].length;
        int kolom = citra[0][0].length;
        int band = (citra.length == 3) ? 3 : 1;
        BufferedImage hasil = new BufferedImage(kolom, baris,
                (band == 3) ? BufferedImage.TYPE_3BYTE_BGR : BufferedImage.TYPE_BYTE_GRAY);
        WritableRaster raster = hasil.getRaster();
        for (int b = 0; b < band; b++) {
            for (int y = 0; y < baris; y++) {
                for (int x = 0; x < kolom; x++) {
                    raster.setSample(x, y, b, Math.min(255, Math.max(0, citra[b][y][x])));
                }
            }
        }
        return hasil;
    }

    public static BufferedImage create(short[][] citra) {
        return create(new short[][][]{citra});
    }

    /**
     * Values run 0.0..1.0 and are scaled by 255, then clamped.
     */
    public static BufferedImage create(float[][][] citra) {
        short[][][] level = new short[citra.length][citra[0].length][citra[0][0].length];
        for (int b = 0; b < citra.length; b++) {
            for (int y = 0; y < citra[0].length; y++) {
                for (int x = 0; x < citra[0][0].length; x++) {
                    level[b][y][x] = (short) Math.max(0, Math.min(255, Math.round(citra[b][y][x] * 255)));
                }
            }
        }
        return create(level);
    }

    public static BufferedImage create(float[][] citra) {
        return create(new float[][][]{citra});
    }

    /**
     * Binary images: 0 is black and any other value white.
     */
    public static BufferedImage create(byte[][][] citra) {
        short[][][] level = new short[citra.length][citra[0].length][citra[0][0].length];
        for (int b = 0; b < citra.length; b++) {
            for (int y = 0; y < citra[0].length; y++) {
                for (int x = 0; x < citra[0][0].length; x++) {
                    level[b][y][x] = (short) ((citra[b][y][x] != 0) ? 255 : 0);
                }
            }
        }
        return create(level);
    }

    public static BufferedImage create(byte[][] citra) {
        return create(new byte[][][]{citra});
    }
}
