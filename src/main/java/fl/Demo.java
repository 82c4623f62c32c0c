/*
 * Runs standalone demos of an image-processing library; each one builds a small literal array or
 * reads an image from a fixed absolute path, hands it to one library routine, and prints or
 * displays the result. The routines cover thinning, chain codes, labelling, convolution, GLCM
 * texture features, PCA and morphology. They share no state and can be run in any order: main
 * calls only DemoZhanSuen, and another demo is chosen by changing that call. Image matrices from
 * CvRead.getMatrix are treated as [layer][row][column], as the printed "layer/baris/kolom" labels
 * show.
 */
package fl;

import cast.Any2Any;

import cv.Cv;
import cv.CvCreate;
import cv.CvRead;
import cv.CvThinning;

import ext.CoG;
import ext.FeatGlcm;
import ext.GLCM;
import ext.Labelling;
import ext.pca.DataPersist;
import ext.pca.PCA;

import Jama.Matrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.UnsupportedLookAndFeelException;

import math.Convolution;
import math.JCal;

import morpho.ChainCode;
import morpho.Dilate;
import morpho.Imrode;

import util.ArrayShow;
import util.ImHist;
import util.ImShow;
import util.Print;
import util.TicToc;

public class Demo {

    /**
     * Instance field in a class whose methods are all static, so no method here reads it; the
     * loops declare their own local i, which shadows it.
     */
    int i = 0;

    public static void main(String[] args) throws IOException, UnsupportedLookAndFeelException, ClassNotFoundException {
        DemoZhanSuen();
    }

    public static void DemoArray3Dimensi() {
        // Three layers of 3 rows by 5 columns that differ only in their first element (12, 13,
        // 14), so each printed block can be matched to its layer.
        short[][][] numbers = {
            {{12, 25, 28, 28, 63}, {38, 48, 18, 7, 83}, {64, 9, 86, 9, 36}},
            {{13, 25, 28, 28, 63}, {38, 48, 18, 7, 83}, {64, 9, 86, 9, 36}},
            {{14, 25, 28, 28, 63}, {38, 48, 18, 7, 83}, {64, 9, 86, 9, 36}}};

        System.out.println("layer " + numbers.length);

        for (int k = 0; k < numbers.length; k++) {
            System.out.println("=======================");
            // Bounds come from numbers[0] and numbers[0][0], so every layer and row is assumed to
            // match the first one's shape; a shorter row would throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < numbers[0].length; i++) {
                for (int j = 0; j < numbers[0][0].length; j++) {
                    System.out.print(numbers[k][i][j] + " ");
                }
                System.out.println();
            }
        }
        System.out.println("layer " + numbers.length
                + " baris " + numbers[0].length
                + " kolom " + numbers[0][0].length);
        CvCreate.create(numbers);
    }

    public static void DemoArray3Dimensi_2() {
        short[][] r = {{12, 25, 28, 28, 63}, {38, 48, 18, 7, 83}};
        short[][] g = {{13, 25, 28, 28, 63}, {38, 48, 18, 7, 83}};
        short[][] b = {{14, 25, 28, 28, 63}, {38, 48, 18, 7, 83}};
        // The planes allocated here are discarded at once, because the next three assignments
        // replace them with references to r, g and b; writing through rgb therefore changes those
        // source arrays.
        short[][][] rgb = new short[3][r.length][r[0].length];
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;

        System.out.println(" layer " + rgb.length
                + " baris " + rgb[0].length
                + " kolom " + rgb[0][0].length);

        for (int k = 0; k < rgb.length; k++) {
            System.out.println("===================== layer ke " + (k + 1));
            for (int i = 0; i < rgb[0].length; i++) {
                for (int j = 0; j < rgb[0][0].length; j++) {
                    System.out.print(rgb[k][i][j] + " ");
                }
                System.out.println();
            }
        }
    }

    public static void demoShowImage() throws IOException, UnsupportedLookAndFeelException, ClassNotFoundException {
        CvRead read = new CvRead(new File("D:/grayscale8bit.bmp"));
        Cv.imShow(read.getBufferedImage(), "citra");
        short[][][] pixel = read.getMatrix();

        System.out.println(" layer " + pixel.length
                + " baris " + pixel[0].length
                + " kolom " + pixel[0][0].length);
    }

    public static void DemoCVRotate() {
        CvRead read = new CvRead(new File("D:/citra.bmp"));
        // The buffered image is rotated by 280 in whatever angle unit Cv.imRotate uses, and the
        // result is opened in its own window.
        new ImShow("image", true).init(Cv.imRotate(read.getBufferedImage(), 280));
    }

    public static void DemoZhanSuen() {
        CvRead read = new CvRead(new File("D:/huruf.jpg"));
        Cv.imShow(read.getBufferedImage(), "citra sebelum nya");
        byte[][] bw = Cv.im2bw(read.getMatrix(), true);

        TicToc tic = new TicToc();
        // The thinned result replaces bw, so the binary input is no longer held; the printed
        // elapsed time is taken right after thinning and display.
        bw = CvThinning.ZhanSuen(bw);
        Cv.imShow(bw, "citra thinning");
        System.out.println("selesai " + tic.toc());
    }

    public static void DemoCVReadPixel() {
        CvRead read = new CvRead(new File("D:/citra.bmp"));
        short[][] r = read.getMatrix()[0];
        new ArrayShow("pixel red").init(r);
    }

    public static void BuatHuruf() {
        CvRead read = new CvRead(new File("D:/citra.bmp"));
        // Text is drawn through a Graphics2D onto the image returned here; the later
        // getBufferedImage call shows that text only if both calls return the same image object.
        Graphics2D d = read.getBufferedImage().createGraphics();
        int sizeT = 15;
        Font font = new Font("arial", Font.BOLD, sizeT);
        d.setFont(font);
        d.setColor(Color.WHITE);
        d.drawString("Demo JImage", 20, 20);
        // The second baseline is offset by the font size, so with sizeT = 15 it falls at y = 35,
        // one line below the first at y = 20.
        d.drawString("Powerfull", 20, (20 + sizeT));
        new ImShow("image", true).init(read.getBufferedImage());
    }

    public static void DemoChainCodeCitra() {
        CvRead read = new CvRead(new File("D:/Sample Citra/lima-2.jpg"));
        byte[][] biner = Cv.im2bw(read.getMatrix(), true);
        ChainCode b = new ChainCode(false);
        b.process(biner);
        System.out.println("genap " + b.getJumlahGenap());
        System.out.println("ganjil " + b.getJumlahGanjil());
        System.out.println("perimeter " + b.getPerimeter());
        System.out.println("area1 " + b.getArea1());
        System.out.println("area2 " + b.getArea2());
        System.out.println("R1 " + b.getRoundness1());
        System.out.println("R2 " + b.getRoundness2());
        // getBoundary returns a raw Vector, so each element is cast to Point inside the drawing
        // loop.
        Vector vec = b.getBoundary();
        BufferedImage warna;
        // Grayscale images are converted with gray2color first so the red boundary dots can show
        // in colour; other image types are drawn on directly.
        if (read.getBufferedImage().getType() == BufferedImage.TYPE_BYTE_GRAY) {
            warna = Cv.gray2color(read.getBufferedImage());
        } else {
            warna = read.getBufferedImage();
        }
        for (int i = 0; i < vec.size(); i++) {
            Graphics2D d = warna.createGraphics();
            Font font = new Font("arial", Font.BOLD, 15);
            Point point = (Point) vec.get(i);
            d.setFont(font);
            d.setColor(Color.red);
            // drawString takes x then y, and point.y is passed as the horizontal coordinate and
            // point.x as the vertical one, so boundary points are treated as holding the row in x
            // and the column in y.
            d.drawString(".", point.y, point.x);
        }
        new ImShow("image", true).init(warna);

    }

    public static void demoConvolution() {
        double[][] src = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}};
        // Top row negative, bottom row positive, so the kernel responds to change from row to row.
        // At the centre of src, where all eight neighbours exist, the weighted sum is (7+16+9) −
        // (1+4+3) = 24, with its sign set by whether Conv2D flips the kernel.
        float[][] kernel = {{-1, -2, -1}, {0, 0, 0}, {1, 2, 1}};
        Convolution c = new Convolution();
        double[][] hasil = c.Conv2D(src, kernel);
        Print.print(src);
        Print.print(hasil);

    }

    public static void demoHistogram() {
        CvRead read = new CvRead(new File("D:/grayscale8bit.bmp"));
        Cv.imShow(read.getMatrix(), "no name");

        new ImHist("histogram", true)
                .init(read.getBufferedImage());
    }

    public static void demoOrientation() {
        // Only two pixels are set, at row 1 column 1 and row 2 column 4; their mean position is
        // row 1.5, column 2.5, and which of these getX reports depends on CoG's axis convention.
        int[][] cog = {
            {0, 0, 0, 0, 0, 0, 0},
            {0, 1, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 1, 0, 0},
            {0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0}
        };
        CoG c = new CoG();
        c.process(cog);
        System.out.println(c.getX());

    }

    public static void DemoCOG() {
        // Thirteen pixels are set; their row indices sum to 25 and their column indices to 32, so
        // a mean-position centre would be about row 1.92, column 2.46.
        int[][] cog = {
            {1, 0, 0, 0, 0, 0, 0},
            {0, 1, 1, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 0, 0},
            {0, 0, 0, 0, 1, 0, 0},
            {0, 0, 0, 0, 1, 0, 0}
        };
        CoG titikTengah = new CoG();
        titikTengah.process(cog);
        System.out.println("X " + titikTengah.getX() + " Y " + titikTengah.getY());
    }

    public static void DemoLabelling() {
        // Under 4-connectivity, diagonal contacts do not join pixels. The lone top-left pixel, the
        // 7-pixel U shape, the 3-pixel column at index 5 and the 2-pixel stem are then four
        // separate components. With 8-connectivity the corner pixel and the stem would touch the U
        // diagonally and merge into it.
        byte[][] original = {
            {1, 0, 0, 0, 0, 1, 0},
            {0, 1, 1, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 1, 0},
            {0, 1, 0, 1, 0, 0, 0},
            {0, 0, 0, 0, 1, 0, 0},
            {0, 0, 0, 0, 1, 0, 0}
        };
        new ArrayShow("before").init(original);

        System.out.println("binary 4 koneksi");
        Print.print(original);

        Labelling label = new Labelling();
        int[][] result = label.labelByRow(original, Labelling.LABEL_4);
        new ArrayShow("after").init(result);
        System.out.println("labelling ");
        Print.print(result);
        System.out.println("label max " + label.getMaxLabel());
        System.out.println("histogram");
        Print.print(label.getHistogram());
    }

    public static void demoCountItem() {
        CvRead read = new CvRead(new File("D:/sidik.jpg"));
        byte[][] biner = Cv.im2bw(read.getMatrix(), true);

        Labelling label = new Labelling();
        // The displayed image is the unchanged binary input; the component count appears only
        // through getMaxLabel in the window title.
        label.labelImage(biner, Labelling.LABEL_8);
        new ImShow("jumlah item " + label.getMaxLabel(), true).init(biner);
    }

    public static void filtering() {
        CvRead read = new CvRead(new File("D:/citra.bmp"));
        // Each filter re-reads the matrix and works from it, so the three windows show independent
        // results rather than a chain of filters.
        new ImShow("blur motion", true).init(Cv.filter(read.getMatrix(), Cv.kernelMotionBlur(0.2f)));
        new ImShow("blur ", true).init(Cv.filter(read.getMatrix(), Cv.kernelBlur()));
        new ImShow("Sharpening ", true).init(Cv.filter(read.getMatrix(), Cv.kernelSharpening()));

    }

    public static void demoLogisticMaps() {
        int[][] original = {
            {1, 2, 3, 4},
            {5, 6, 7, 8},
            {9, 10, 11, 12}
        };
        int iter = original.length * original[0].length;
        // Requests 640*480 = 307,200 values, so the timed sort below works on an array of that
        // length.
        double[] arr = JCal.calLogMaps(3.67, 0.01, 640 * 480);
        TicToc ti = new TicToc();
        ti.tic();

        // selection sort, timed
        for (int outer = 0, upper = arr.length - 1; outer <= upper; outer++) {
            // Selection sort makes about n(n−1)/2 comparisons, roughly 4.7×10^10 for 307,200
            // values, so nearly all of the printed time is spent in this nested loop.
            int min = outer;
            for (int inner = outer + 1; inner <= upper; inner++) {
                if (arr[inner] < arr[min]) {
                    min = inner;
                }
            }
            //swap
            final double temp = arr[outer];
            // The swap also runs when min equals outer; it then writes the element back onto
            // itself, which leaves the array unchanged.
            arr[outer] = arr[min];
            arr[min] = temp;
        }
        System.out.println(ti.toc());

    }

    public static void demoGLCM() {
        // Gray levels here run from 0 to 3, matching the level count of 3 passed to process. If
        // SUDUT_0 pairs each pixel with its right-hand neighbour, the four rows give 12 pairs,
        // among them (3,1) twice, (0,3) twice and (2,2) twice.
        int[][] a = {
            {0, 3, 1, 3},
            {0, 2, 0, 1},
            {3, 1, 0, 3},
            {1, 2, 2, 2}
        };
        new ArrayShow("nilai matrix yang diuji").init(a);
        GLCM glcm = new GLCM();
        glcm.process(a, GLCM.SUDUT_0, 3);
        // getT is displayed as the normalised co-occurrence matrix and getH as the raw counts;
        // only the normalised one is passed to FeatGlcm.
        double[][] t = glcm.getT();
        new ArrayShow("matrix  coocurance yang dinormaliasai ").init(t, true);
        double[][] h = glcm.getH();
        new ArrayShow("matrix  coocurance ").init(h, true);
        Print.print(h);

        FeatGlcm feature = new FeatGlcm();
        feature.process(t);
        System.out.println("energy " + feature.getEnergy());
        System.out.println("entropy " + feature.getEntropy());
        System.out.println("diss " + feature.getDissimilarity());
        System.out.println("contrast " + feature.getContrast());
        System.out.println("correlation " + feature.getCorrelation());
        System.out.println("homogen " + feature.getHomogen());
        System.out.println("autor " + feature.getAutocorrelation());

    }

    public static void demoGLCM2() {
        CvRead read = new CvRead(new File("D:/citra.bmp"));

        short[][] a = Cv.rgb2gray(read.getMatrix());

        /*
         * fitur yang di ekstrak dari texture
         * parameter ke 3 adalah jumlah keabuan pada citra
         */
        GLCM glcm = new GLCM();
        // The image is first reduced to one gray plane by rgb2gray; co-occurrences are then
        // gathered over all angles rather than a single direction.
        glcm.process(a, GLCM.SUDUT_ALL, 255);
        double[][] t = glcm.getT();
        new ArrayShow("matrix  coocurance yang dinormaliasai ").init(t, true);

        FeatGlcm feature = new FeatGlcm();
        feature.process(t);
        System.out.println("energy " + feature.getEnergy());
        System.out.println("entropy " + feature.getEntropy());
        System.out.println("diss " + feature.getDissimilarity());
        System.out.println("contrast " + feature.getContrast());
        System.out.println("correlation " + feature.getCorrelation());
        System.out.println("homogen " + feature.getHomogen());
        System.out.println("autocorrelation " + feature.getAutocorrelation());

    }

    public static void createImMatrix() throws IOException {
        // Builds four 256x256 test patterns. The gray plane is a left-to-right ramp j/255, from
        // 0.0 at column 0 to 1.0 at column 255. The binary plane is 0 for rows 0 to 128 and 1 for
        // rows 129 to 255.
        byte[][] biner = new byte[256][256];
        short[][] r = new short[256][256];
        short[][] g = new short[256][256];
        short[][] b = new short[256][256];
        float[][] gray = new float[256][256];

        for (int i = 0; i < gray.length; i++) {
            for (int j = 0; j < gray[0].length; j++) {
                gray[i][j] = (float) j / 255;
                if (i <= 128) {
                    biner[i][j] = 0;
                } else {
                    biner[i][j] = 1;
                }
                // Each colour plane holds the row index inside its own band and 0 elsewhere: red
                // covers rows 0 to 64, green 65 to 128 and blue 129 to 255. Red therefore peaks at
                // 64 while blue reaches 255.
                if (i >= 0 && i <= 64) {
                    r[i][j] = (short) i;
                } else {
                    r[i][j] = 0;
                }
                if (i > 64 && i <= 128) {
                    g[i][j] = (short) i;
                } else {
                    g[i][j] = 0;
                }
                if (i > 128 && i < 256) {
                    b[i][j] = (short) i;
                } else {
                    b[i][j] = 0;
                }

            }
        }
        new ImShow("pixel Gray", true).init(gray);
        new ImShow("pixel Biner ", true).init(biner);
        short[][][] rgb = new short[3][r.length][r[0].length];
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = b;
        new ImShow("pixel RGB ", true).init(rgb);
    }

    public static void DemoSave() throws FileNotFoundException {
        CvRead read = new CvRead(new File("D:/citra.bmp"));
        byte[][] bw = Cv.im2bw(read.getMatrix(), true);
        new ImShow("bw ", true).init(bw);
        // The binary array shown above is written in JPG format to a fixed path; the declared
        // FileNotFoundException is left to the caller.
        Cv.im2write(bw, new File("D:/bw.jpg"), "JPG");

    }

    public static void demoPCA() {
        // Five training samples, each a 2x3 matrix; the path and type arguments are identical, so
        // only the numeric data tells the samples apart.
        Vector<DataPersist> vector = new Vector<DataPersist>();
        vector.add(0, new DataPersist("d:/citra.jpg", "jpg", new double[][]{
                    {1, 3, 4},
                    {6, 7, 8}}));

        vector.add(1, new DataPersist("d:/citra.jpg", "jpg", new double[][]{
                    {4, 5, 3},
                    {2, 1, 6}}));

        vector.add(2, new DataPersist("d:/citra.jpg", "jpg", new double[][]{
                    {6, 7, 4},
                    {2, 4, 1}}));

        vector.add(3, new DataPersist("d:/citra.jpg", "jpg", new double[][]{
                    {8, 4, 3},
                    {1, 1, 1}}));

        vector.add(4, new DataPersist("d:/citra.jpg", "jpg", new double[][]{
                    {9, 9, 6},
                    {5, 4, 8}}));

        PCA pca = new PCA();
        pca.Process(vector);

        Vector<DataPersist> vector2 = new Vector<DataPersist>();
        vector2.add(0, new DataPersist("d:/citra.jpg", "jpg", new double[][]{
                    {3, 5, 3},
                    {2, 1, 8}}));

        // The test step takes the mean, aData and eigenface from the same PCA object, so it has to
        // run after Process has trained on the first vector. The single 2x3 test sample matches
        // the training shape.
        pca.ProccesTest(pca.getMeanData(), pca.getaData(), 
                pca.getEigenFace(), vector2);
    }

    public static void fast() {
                 // The loop body is empty, so the method has no observable effect apart from the
                 // time the loop takes.
                 for (int i = 0; i < 1000000 ; i++) {
            
        }
    }
    public static void testConv2(){
            // An 11x7 field with a 7x3 block of ones at rows 2 to 8, columns 2 to 4. Its zero
            // border keeps the block away from the array edges, so edge handling in Conv2D does
            // not change any nonzero result.
            int[][] cog = {
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0}};
        // The cross-shaped kernel is symmetric, so flipping it does not matter. A pixel inside the
        // block sums to 5, an edge pixel of the block to 4, a block corner to 3, and a zero next
        // to the block to 1.
        float[][] kernel = {{0f, 1f, 0f}, {1f, 1f, 1f}, {0f, 1f, 0f}};
        Convolution c = new Convolution();
        int[][] hasil = c.Conv2D(cog, kernel);
        Print.print(kernel);
        Print.print(cog);
        Print.print(hasil);
        
        Matrix mat = new Matrix(Any2Any.int2double(hasil)).copy();
        // Subtracting the original leaves only the neighbour counts: 4 inside the block, 3 on its
        // edges, 2 at corners, 1 just outside and 0 elsewhere. The array is then converted back to
        // int for printing.
        Matrix minus = mat.minus(new Matrix(Any2Any.int2double(cog)).copy());
        Print.print(Any2Any.double2int(minus.getArrayCopy()));
        
    }
    public static void testDilate(){
            byte[][] cog = {
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0}};
            Dilate dilate = new Dilate();
            System.out.println("kernel");
            // The default kernel is printed before process, so the output shows which structuring
            // element produced the result.
            Print.print(dilate.getKernel());
            System.out.println("source");
            Print.print(cog);
            System.out.println("destination");
            dilate.process(cog);
            byte[][] out = dilate.getLogical();
            Print.print(out);
    }
    public static void testImrode(){
            byte[][] cog = {
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,1 ,1 ,1 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0},
            {0 ,0 ,0 ,0 ,0 ,0 ,0}};
            Imrode imrode = new Imrode();
            // A 1x3 horizontal kernel replaces the default. With a standard erosion centred on its
            // middle element, only column 3 of the block, rows 2 to 8, would stay set.
            imrode.setKernel(new float[][]{{1f,1f,1f}});
            System.out.println("kernel");
            Print.print(imrode.getKernel());
            System.out.println("source");
            Print.print(cog);
            System.out.println("destination");
            imrode.process(cog);
            // getLogical is read only after process, since it holds the eroded result of that
            // call.
            byte[][] out = imrode.getLogical();
            Print.print(out);
    }
}
