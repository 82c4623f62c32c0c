/*
 * Checks the image routines of Cv and its helper classes against small images built in memory or
 * written to a temporary directory, and checks Convolution on hand-worked matrices. Each test
 * makes its own data. Pixel counts and expected values follow from the shapes drawn, so changing a
 * shape means redoing those numbers.
 */
package cv;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import math.Convolution;

class CvTest {

    /**
     * JUnit fills this with a fresh directory for each test and deletes it afterwards, so file
     * names can repeat between tests.
     */
    @TempDir
    File dir;

    /** A dark letter L, strokes 8 pixels thick, on a white 40 x 40 gray image. */
    private File writeLetter() throws IOException {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 40, 40);
        g.setColor(Color.BLACK);
        // The vertical stroke covers columns 8..15 and rows 4..35; the foot covers columns 8..33
        // and rows 28..35, overlapping the stroke in an 8 x 8 square.
        g.fillRect(8, 4, 8, 32);
        g.fillRect(8, 28, 26, 8);
        g.dispose();
        File file = new File(dir, "huruf.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Foreground pixels, and whether any 2 x 2 block is all foreground. */
    private static int[] countAndBlocks(int[][] image, int foreground) {
        int count = 0;
        int blocks = 0;
        for (int i = 0; i < image.length; i++) {
            for (int j = 0; j < image[0].length; j++) {
                if (image[i][j] != foreground) {
                    continue;
                }
                count++;
                // A pixel counts as a block when it is the top-left of a 2 x 2 square of
                // foreground. A skeleton one pixel thick has none, so callers expect 0 here.
                if (i + 1 < image.length && j + 1 < image[0].length && image[i + 1][j] == foreground
                        && image[i][j + 1] == foreground && image[i + 1][j + 1] == foreground) {
                    blocks++;
                }
            }
        }
        return new int[]{count, blocks};
    }

    @Test
    void thinningLeavesAOnePixelSkeletonOfTheLetter() throws IOException {
        CvRead read = new CvRead(writeLetter());
        byte[][] bw = Cv.im2bw(read.getMatrix(), true);
        // The letter is dark, so it is 0 and the white ground 1: 8*32 + 18*8 = 400 letter pixels.
        assertEquals(400, countAndBlocks(toInt(bw), 0)[0]);

        // ZhanSuen thins the 0-valued letter of bw. The pixel count is checked against a range
        // rather than an exact number, and the block count must be 0.
        int[] thin = countAndBlocks(toInt(CvThinning.ZhanSuen(bw)), 0);
        assertTrue(thin[0] > 20 && thin[0] < 80, "skeleton pixels " + thin[0]);
        assertEquals(0, thin[1]);

        // With false the letter becomes 1 and the ground 0, the layout ZhanSuen2 is given here,
        // packed as [row][col][1].
        byte[][] dark = Cv.im2bw(read.getMatrix(), false);
        byte[][][] image = new byte[40][40][1];
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < 40; j++) {
                image[i][j][0] = dark[i][j];
            }
        }
        byte[][][] thinned = CvThinning.ZhanSuen2(image);
        int[][] plane = new int[40][40];
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < 40; j++) {
                plane[i][j] = thinned[i][j][0];
            }
        }
        int[] thin2 = countAndBlocks(plane, 1);
        assertTrue(thin2[0] > 20 && thin2[0] < 80, "skeleton pixels " + thin2[0]);
        assertEquals(0, thin2[1]);
        // The skeleton keeps both strokes: the vertical one in rows 4..35, the foot in columns 8..33.
        for (int i = 8; i < 28; i++) {
            int inRow = plane[i][8] + plane[i][9] + plane[i][10] + plane[i][11] + plane[i][12]
                    + plane[i][13] + plane[i][14] + plane[i][15];
            assertTrue(inRow >= 1, "row " + i);
        }
    }

    /**
     * Widens a binary matrix so countAndBlocks can take it.
     */
    private static int[][] toInt(byte[][] image) {
        int[][] result = new int[image.length][image[0].length];
        for (int i = 0; i < image.length; i++) {
            for (int j = 0; j < image[0].length; j++) {
                result[i][j] = image[i][j];
            }
        }
        return result;
    }

    @Test
    void im2writeThenCvReadGivesTheMatrixBack() {
        short[][][] rgb = new short[3][4][5];
        for (int k = 0; k < 3; k++) {
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 5; j++) {
                    // The % 256 keeps every value a valid byte level, and PNG is lossless, so the
                    // read must match exactly.
                    rgb[k][i][j] = (short) ((k * 80 + i * 30 + j * 7) % 256);
                }
            }
        }
        File png = new File(dir, "rgb.png");
        assertTrue(Cv.im2write(rgb, png, "png"));
        assertArrayEquals(rgb, new CvRead(png).getMatrix());

        // Binary images are written black and white; values outside 0..255 are clamped.
        File biner = new File(dir, "bw.png");
        assertTrue(Cv.im2write(new byte[][]{{0, 1, 5}}, biner, "png"));
        // Any non-zero binary value, here 1 and 5, reads back as 255.
        assertArrayEquals(new short[][][]{{{0, 255, 255}}}, new CvRead(biner).getMatrix());
        File clamp = new File(dir, "clamp.png");
        assertTrue(Cv.im2write(new short[][]{{-4, 300}}, clamp, "png"));
        assertArrayEquals(new short[][][]{{{0, 255}}}, new CvRead(clamp).getMatrix());

        // float images run 0.0..1.0; DemoSave writes its binary image as "JPG".
        File ramp = new File(dir, "ramp.png");
        assertTrue(Cv.im2write(new float[][]{{0f, 0.5f, 1f}}, ramp, "png"));
        // 0.5 scales to 127.5 and rounds to 128.
        assertArrayEquals(new short[][][]{{{0, 128, 255}}}, new CvRead(ramp).getMatrix());
        File jpg = new File(dir, "bw.jpg");
        // JPEG is lossy, so only the width is checked, not the pixels.
        assertTrue(Cv.im2write(new byte[16][16], jpg, "JPG"));
        assertEquals(16, new CvRead(jpg).getBufferedImage().getWidth());
    }

    @Test
    void cvReadFailsOnAMissingFileAndOnAFileThatIsNoImage() throws IOException {
        // Both a missing file and one ImageIO cannot decode must surface as UncheckedIOException.
        assertThrows(UncheckedIOException.class, () -> new CvRead(new File(dir, "tidak-ada.bmp")));
        File teks = new File(dir, "teks.bmp");
        Files.write(teks.toPath(), "bukan gambar".getBytes());
        assertThrows(UncheckedIOException.class, () -> new CvRead(teks));
    }

    @Test
    void convolutionFlipsTheKernelAndZeroFillsTheBorder() {
        // Demo.testConv2: a 3-wide block, a plus kernel; less the source, 4 inside the block.
        int[][] block = new int[11][7];
        // The block fills rows 2..8 and columns 2..4 of an 11 x 7 matrix.
        for (int i = 2; i <= 8; i++) {
            for (int j = 2; j <= 4; j++) {
                block[i][j] = 1;
            }
        }
        float[][] plus = {{0f, 1f, 0f}, {1f, 1f, 1f}, {0f, 1f, 0f}};
        int[][] result = Convolution.Conv2D(block, plus);
        assertEquals(11, result.length);
        assertEquals(7, result[0].length);
        // At [5][3] the centre and all four arms land on the block, giving 5; less the source 1,
        // that is 4.
        assertEquals(4, result[5][3] - block[5][3]);
        // At the corner [2][2] only the centre, right and down arms hit the block: 3 - 1 = 2.
        assertEquals(2, result[2][2] - block[2][2]);
        // [1][3] lies just above the block, so only the down arm reaches it.
        assertEquals(1, result[1][3]);
        assertEquals(0, result[0][0]);

        // Demo.demoConvolution: with the flip the centre is top row minus bottom row.
        double[][] src = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}};
        float[][] sobel = {{-1, -2, -1}, {0, 0, 0}, {1, 2, 1}};
        assertEquals(-24, Convolution.Conv2D(src, sobel)[1][1], 1e-9);
        // Beyond the border cells count 0: the top-left corner sees only 2*4 + 5 below it.
        assertEquals(-(2 * 4 + 5), Convolution.Conv2D(src, sobel)[0][0], 1e-9);
    }

    @Test
    void filterBlursEachChannel() {
        short[][][] flat = new short[3][5][5];
        for (short[][] channel : flat) {
            for (short[] row : channel) {
                java.util.Arrays.fill(row, (short) 100);
            }
        }
        short[][][] blur = Cv.filter(flat, Cv.kernelBlur());
        assertEquals(3, blur.length);
        // An interior pixel keeps the flat value 100.
        assertEquals(100, blur[2][2][2]);
        // A corner has 3 of the 5 taps inside the image.
        assertEquals(60, blur[1][0][0]);
        // Any count but three is filtered as one channel from channel 0.
        assertEquals(1, Cv.filter(new short[][][]{flat[0], flat[1]}, Cv.kernelBlur()).length);
    }

    @Test
    void rotateHoldsTheWholeImageAndRescaleResizes() {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 5, 5);
        g.dispose();

        BufferedImage turned = Cv.imRotate(image, 90);
        // At exactly 90 degrees cos is about 6e-17, which rounds away, so width and height swap
        // exactly.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        // A quarter turn clockwise carries the top-left corner to the top-right.
        assertEquals(Color.RED.getRGB(), turned.getRGB(17, 2));
        assertEquals(Color.BLACK.getRGB(), turned.getRGB(2, 2));

        BufferedImage demo = Cv.imRotate(image, 280);
        double rad = Math.toRadians(280);
        // The size follows the bounding-box formula with |cos| and |sin| of 280 degrees.
        assertEquals(Math.round(40 * Math.abs(Math.cos(rad)) + 20 * Math.abs(Math.sin(rad))), demo.getWidth());
        assertEquals(Math.round(40 * Math.abs(Math.sin(rad)) + 20 * Math.abs(Math.cos(rad))), demo.getHeight());

        BufferedImage half = Cv.imRescale(image, 50);
        // Half of 40 x 20 is 20 x 10, and the red corner shrinks to about 2 x 2 pixels, which
        // covers (1,1).
        assertEquals(20, half.getWidth());
        assertEquals(10, half.getHeight());
        // The percentage form returns TYPE_INT_RGB, while the width-and-height form keeps the
        // source type.
        assertEquals(BufferedImage.TYPE_INT_RGB, half.getType());
        assertEquals(Color.RED.getRGB(), half.getRGB(1, 1));
        BufferedImage sized = Cv.imRescale(image, 80, 60);
        assertEquals(80, sized.getWidth());
        assertEquals(BufferedImage.TYPE_3BYTE_BGR, sized.getType());
    }

    @Test
    void getFormatNamesTheImageType() {
        assertEquals("TYPE_3BYTE_BGR", CvInfo.getFormat(new BufferedImage(1, 1, BufferedImage.TYPE_3BYTE_BGR)));
        assertEquals("TYPE_BYTE_GRAY", CvInfo.getFormat(new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY)));
        // A type getFormat does not name, such as TYPE_BYTE_INDEXED, gives null.
        assertNull(CvInfo.getFormat(new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_INDEXED)));
    }

    /** Rows 0..1 at gray 100, rows 2..3 at gray 200. */
    private static short[][] twoLevels() {
        short[][] gray = new short[4][4];
        for (int i = 0; i < 4; i++) {
            java.util.Arrays.fill(gray[i], (short) (i < 2 ? 100 : 200));
        }
        return gray;
    }

    @Test
    void graythreshSplitsTwoGrayLevels() {
        short[][] gray = twoLevels();
        byte[][] expected = {{0, 0, 0, 0}, {0, 0, 0, 0}, {1, 1, 1, 1}, {1, 1, 1, 1}};
        byte[][] inverse = {{1, 1, 1, 1}, {1, 1, 1, 1}, {0, 0, 0, 0}, {0, 0, 0, 0}};

        // Levels count from 1, so the dark class ends at bin 100, level 101.
        assertEquals(101, Cv.graythresh(gray));
        // A one-channel matrix gives the same threshold as the plain gray matrix.
        assertEquals(101, Cv.graythresh(new short[][][]{gray}));
        assertArrayEquals(expected, Cv.im2bw(new short[][][]{gray}, true));
        // false swaps the two values, making the dark rows 1.
        assertArrayEquals(inverse, Cv.im2bw(new short[][][]{gray}, false));
        assertArrayEquals(expected, Cv.im2bw(gray, true));
        // Three channels are thresholded on their gray value.
        assertArrayEquals(expected, Cv.im2bw(new short[][][]{gray, gray, gray}, true));
    }

    @Test
    void im2bwWithAGivenThresholdReadsAOneChannelMatrix() {
        short[][][] citra = {twoLevels()};
        byte[][] expected = {{0, 0, 0, 0}, {0, 0, 0, 0}, {1, 1, 1, 1}, {1, 1, 1, 1}};
        // 150 lies between the two levels, so rows at 100 are dark and rows at 200 are bright.
        assertArrayEquals(expected, Cv.im2bw(citra, true, (short) 150));
        // At the threshold a pixel is bright.
        assertArrayEquals(expected, Cv.im2bw(citra, true, (short) 200));
        // At 100 every pixel is bright, and false turns every one to 0.
        assertArrayEquals(new byte[4][4], Cv.im2bw(citra, false, (short) 100));
    }

    @Test
    void gray2colorCopiesTheGrayIntoThreeChannels() {
        BufferedImage gray = new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_GRAY);
        // setSample takes x, y and band, so these lines set row 0 column 1 and row 1 column 2, as
        // plane lays them out.
        gray.getRaster().setSample(1, 0, 0, 90);
        gray.getRaster().setSample(2, 1, 0, 200);

        BufferedImage color = Cv.gray2color(gray);
        assertEquals(BufferedImage.TYPE_3BYTE_BGR, color.getType());
        short[][] plane = {{0, 90, 0}, {0, 0, 200}};
        assertArrayEquals(new short[][][]{plane, plane, plane}, new CvRead(color).getMatrix());
    }
}
