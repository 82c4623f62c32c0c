/*
 * Exercises the ext package's image-analysis classes on small hand-worked inputs: centre of
 * gravity, connected-component labelling, the co-occurrence matrix and its texture features, two
 * eigenface-style PCA matchers and the image-file search. Each test builds its input in place,
 * runs a processing call (process, labelByRow, Process or train) and only then reads results
 * through getters on the same instance. Expected values are worked out by hand from the input, as
 * traced in the comments, not read back from the code under test. The file-search test writes real
 * files into the temporary folder injected into the field.
 */
package ext;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ext.pca.DataPersist;
import ext.pca.PCA;
import ext.pca.PCARev2;

class ExtTest {

    /**
     * JUnit fills this with a fresh empty directory before each test and removes it afterwards;
     * only the file-search test uses it.
     */
    @TempDir
    File dir;

    @Test
    void centreOfGravityIsTheMeanOneBasedPosition() {
        // Demo.DemoCOG: twelve set cells, columns summing to 44 and rows to 37.
        int[][] cog = {
            {1, 0, 0, 0, 0, 0, 0},
            {0, 1, 1, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 0, 0},
            {0, 0, 0, 0, 1, 0, 0},
            {0, 0, 0, 0, 1, 0, 0}
        };
        CoG c = new CoG();
        // Positions are one-based, so the rows contribute 1 + 4*2 + 3*3 + 2*4 + 5 + 6 = 37, and
        // without a value the area is the plain count of set cells.
        c.process(cog);
        assertEquals(44.0 / 12, c.getX(), 1e-12);
        assertEquals(37.0 / 12, c.getY(), 1e-12);
        assertEquals(12, c.getArea(), 0);

        // With a value only the cells holding it count, each weighted by it.
        c.process(new int[][]{{0, 2}, {1, 2}}, 2);
        // The two cells equal to 2 sit in column 2, rows 1 and 2; weighting each by 2 gives x =
        // 8/4, y = 6/4 and an area of 4, replacing the first call's results rather than adding to
        // them.
        assertEquals(2, c.getX(), 1e-12);
        assertEquals(1.5, c.getY(), 1e-12);
        assertEquals(4, c.getArea(), 0);
    }

    @Test
    void labellingCountsObjectsUnderFourAndEightConnectivity() {
        byte[][] original = {
            {1, 0, 0, 0, 0, 1, 0},
            {0, 1, 1, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 0, 0},
            {0, 0, 0, 0, 1, 0, 0},
            {0, 0, 0, 0, 1, 0, 0}
        };
        Labelling label = new Labelling();
        int[][] four = label.labelByRow(original, Labelling.LABEL_4);
        // Row-scan order: the corner pixel, the right column, the ring, the bottom pair.
        assertEquals(4, label.getMaxLabel());
        // The histogram is indexed by label with the background at index 0: 29 zero cells, then 1,
        // 3, 7 and 2 pixels for labels 1 to 4, which adds up to the 42 cells.
        assertArrayEquals(new int[]{29, 1, 3, 7, 2}, label.getHistogram());
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 2, 0}, four[0]);
        assertArrayEquals(new int[]{0, 3, 3, 3, 0, 2, 0}, four[1]);
        assertEquals(4, four[5][4]);

        // Diagonal contact joins the corner pixel, the ring and the bottom pair into label 1 with
        // 10 pixels, leaving the right column as label 2; the reused labeller reports only this
        // call's counts.
        int[][] eight = label.labelByRow(original, Labelling.LABEL_8);
        assertEquals(2, label.getMaxLabel());
        assertArrayEquals(new int[]{29, 10, 3}, label.getHistogram());
        assertEquals(1, eight[5][4]);
        assertEquals(2, eight[2][5]);

        // Demo.demoCountItem labels a whole image; one object over 640 x 480 needs no deep stack.
        byte[][] full = new byte[480][640];
        for (byte[] row : full) {
            java.util.Arrays.fill(row, (byte) 1);
        }
        label.labelImage(full, Labelling.LABEL_8);
        assertEquals(1, label.getMaxLabel());
        // All 307200 cells fall under label 1, so that histogram entry holds the whole image.
        assertEquals(480 * 640, label.getHistogram()[1]);
    }

    @Test
    void glcmAndItsFeaturesOnTheDemoMatrix() {
        int[][] a = {
            {0, 3, 1, 3},
            {0, 2, 0, 1},
            {3, 1, 0, 3},
            {1, 2, 2, 2}
        };
        GLCM glcm = new GLCM();
        // Values run from 0 to 3, and the matrix comes out 4 x 4, with H[i][j] counting a cell of
        // value i followed by a right neighbour of value j.
        glcm.process(a, GLCM.SUDUT_0, 3);
        // Right-hand pairs: 0-3 twice, 0-2, 0-1, 1-3, 1-0, 1-2, 2-0, 2-2 twice, 3-1 twice; 12 in all.
        double[][] h = {{0, 1, 1, 2}, {1, 0, 1, 1}, {1, 0, 2, 0}, {0, 2, 0, 0}};
        assertArrayEquals(h, glcm.getH());
        // T is H divided by the 12 pairs, so the two 0-3 pairs give 2/12.
        double[][] t = glcm.getT();
        assertEquals(2.0 / 12, t[0][3], 1e-12);

        FeatGlcm feature = new FeatGlcm();
        feature.process(t);
        // energy (6*1 + 3*4)/144; entropy 6/12 ln 12 + 3/6 ln 6 = ln 72 / 2
        assertEquals(18.0 / 144, feature.getEnergy(), 1e-12);
        assertEquals(Math.log(72) / 2, feature.getEntropy(), 1e-12);
        // sum of count * |i-j|: 9 + 4 + 2 + 4; of count * (i-j)^2: 23 + 6 + 4 + 8
        assertEquals(19.0 / 12, feature.getDissimilarity(), 1e-12);
        assertEquals(41.0 / 12, feature.getContrast(), 1e-12);
        // sum of count / (1 + (i-j)^2): 0.9 + 1.2 + 2.2 + 0.4; of count * i * j: 5 + 8 + 6
        assertEquals(4.7 / 12, feature.getHomogen(), 1e-12);
        assertEquals(19.0 / 12, feature.getAutocorrelation(), 1e-12);
        // mean i 15/12, mean j 20/12, variances 1.1875 and 19/18, covariance 19/12 - 25/12 = -0.5
        assertEquals(-0.5 / Math.sqrt(1.1875 * 19 / 18), feature.getCorrelation(), 1e-12);

        // All four directions: 12 right, 9 up-right, 12 up and 9 up-left pairs.
        glcm.process(new short[][]{{0, 3, 1, 3}, {0, 2, 0, 1}, {3, 1, 0, 3}, {1, 2, 2, 2}}, GLCM.SUDUT_ALL, 3);
        double total = 0;
        for (double[] row : glcm.getH()) {
            for (double v : row) {
                total += v;
            }
        }
        assertEquals(42, total, 0);
        // Only two pairs of 2 then 2: right of (3,1), (3,2); none up or diagonal.
        assertEquals(2, glcm.getH()[2][2], 0);
    }

    /**
     * Wraps each matrix in a DataPersist with the same name and extension, keeping argument order,
     * so a matched index is a position in this list.
     */
    private static Vector<DataPersist> samples(double[][]... images) {
        Vector<DataPersist> vector = new Vector<DataPersist>();
        for (double[][] image : images) {
            vector.add(new DataPersist("sampel", "jpg", image));
        }
        return vector;
    }

    @Test
    void pcaFindsTheTrainingImageEqualToTheTest() {
        // Demo.demoPCA's training set; the test image is its third one.
        PCA pca = new PCA();
        pca.Process(samples(new double[][]{{1, 3, 4}, {6, 7, 8}}, new double[][]{{4, 5, 3}, {2, 1, 6}},
                new double[][]{{6, 7, 4}, {2, 4, 1}}, new double[][]{{8, 4, 3}, {1, 1, 1}},
                new double[][]{{9, 9, 6}, {5, 4, 8}}));
        // ProccesTest takes the mean, the centred data and the eigenfaces produced by Process as
        // arguments, so it can only run after Process.
        pca.ProccesTest(pca.getMeanData(), pca.getaData(), pca.getEigenFace(),
                samples(new double[][]{{6, 7, 4}, {2, 4, 1}}));
        // The index is zero-based, 2 being the third training image, and the distance is zero
        // because the test image equals it exactly.
        assertEquals(2, pca.getIndex(), 0);
        assertEquals(0, pca.getMin(), 1e-9);

        // PCARev2.main: ten one-by-two samples whose pixels each sum to 57; {8, 7} is sample 8.
        PCARev2 rev2 = new PCARev2();
        rev2.train(samples(new double[][]{{4, 2}}, new double[][]{{2, 4}}, new double[][]{{2, 3}},
                new double[][]{{3, 6}}, new double[][]{{4, 4}}, new double[][]{{9, 10}}, new double[][]{{6, 8}},
                new double[][]{{9, 5}}, new double[][]{{8, 7}}, new double[][]{{10, 8}}));
        // Each pixel column sums to 57 over ten samples, so both means are 5.7.
        assertArrayEquals(new double[]{5.7, 5.7}, rev2.getMeanData(), 1e-12);
        // test consumes the mean, A, eigenfaces and training features from train; index 8 is
        // zero-based, the ninth sample.
        rev2.test(rev2.getMeanData(), rev2.getA(), rev2.getEigenFace(), rev2.getFeature(),
                samples(new double[][]{{8, 7}}));
        assertEquals(8, rev2.getIndex(), 0);
        assertEquals(0, rev2.getMin(), 1e-9);
    }

    @Test
    void searchFileImageListsOnlyReadableImages() throws IOException {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_3BYTE_BGR);
        ImageIO.write(image, "png", new File(dir, "a.png"));
        ImageIO.write(image, "jpg", new File(dir, "b.jpg"));
        // A file that is not an image, which must be left out of the result.
        FileWriter text = new FileWriter(new File(dir, "c.txt"));
        text.write("no image");
        text.close();

        // The result is a raw Vector of path strings.
        Vector found = SearchFileImage.searchFileImage(dir);
        String path = dir.getCanonicalPath();
        assertEquals(2, found.size());
        // Entries are the canonical folder path joined to the file name with a slash.
        assertEquals(true, found.contains(path + "/a.png"));
        assertEquals(true, found.contains(path + "/b.jpg"));
        // A plain file is no folder to search.
        assertNull(SearchFileImage.searchFileImage(new File(dir, "c.txt")));
    }
}
