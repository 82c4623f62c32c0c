/*
 * Trains an eigenface model from a Vector of DataPersist images and finds the training image
 * closest to one test image. train flattens the images into u, subtracts the per-pixel mean into
 * a, forms the images-by-images matrix c, and derives eigenFace and then feature, each step
 * reading the field the previous one set. Here the eigenfaces are stored as rows and the training
 * weights are computed once, during training. test projects one flattened image with the supplied
 * eigenfaces and compares it with every column of feature, leaving the distances in shift and the
 * nearest match in min and index.
 */
package ext.pca;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.io.Serializable;
import java.util.Vector;

import math.JCal;

import util.Print;

public class PCARev2 implements Serializable {

    private double u[][]; //all images must have the same dimensions
    private double uContoh[][];
    private double uMean[];
    private double a[][];
    /**
     * Images-by-images matrix a transposed times a; it is set through setlData.
     */
    private double c[][];
    /**
     * Images-by-pixels matrix in which row r is an eigenface, ordered so that the largest
     * eigenvalue comes first.
     */
    private double eigenFace[][];
    /**
     * Images-by-images matrix in which column j holds training image j's weight on each eigenface.
     */
    private double feature[][];
    private double eigenVectorSort[][];
    private double shift[];
    private double min;
    private double index;
    private String lokasiFile;
    private String namaFile;
    /**
     * Adds printing of intermediate matrices through Print.print; the calculations are the same
     * either way.
     */
    private boolean debug = false;

    public void train(Vector vector) {

        // Both branches run the same steps in the same order; this branch also prints each
        // intermediate result.
        if (debug) {
            System.out.println("U");
            createU(vector);
            Print.print(getU());

            System.out.println("Mean");
            calculateUMean(getU());
            Print.print(getMeanData());

            System.out.println("A");
            calculateA(getU(), getMeanData());
            Print.print(getA());

            System.out.println("C");
            calculateC(getA());
            Print.print(getC());

            calculateEigenFace(getA(), getC());

            System.out.println("Feature");
            calculateFeature(getA(), getEigenFace());
            Print.print(getFeature());
        } else {
            System.out.println("U");
            createU(vector);

            System.out.println("Mean");
            calculateUMean(getU());

            System.out.println("A");
            calculateA(getU(), getMeanData());

            System.out.println("C");
            calculateC(getA());

            calculateEigenFace(getA(), getC());

            System.out.println("Feature");
            calculateFeature(getA(), getEigenFace());
        }
    }

    //convert image vector to matrix (baris x sebanyak image)
    private void createU(Vector vector) {
        DataPersist dataPersis = (DataPersist) vector.get(0);
        // The first image fixes the row count, for example the 1x2 samples in main give 2 rows,
        // and later images are expected to match it.
        int baris = dataPersis.getData().length * dataPersis.getData()[0].length;
        double dataMatrix[][] = null;
        // settData stores into u, which getU returns in the loop below.
        settData(new double[baris][vector.size()]);
        int K = 0;
        for (int k = 0; k < vector.size(); k++) {
            dataPersis = (DataPersist) vector.get(k);
            dataMatrix = dataPersis.getData();

            for (int i = 0; i < dataMatrix.length; i++) {
                for (int j = 0; j < dataMatrix[0].length; j++) {
                    getU()[K][k] = dataMatrix[i][j];
                    K++;
                }
            }

            // Resetting K makes the next image start again at row 0 of its own column.
            K = 0;
        }
    }

    //calculate mean 
    private void calculateUMean(double Data[][]) {
        double buff[][] = JCal.transpose(Data);
        double sumBuff[] = JCal.sum(buff);
        // After the transpose, buff.length is the image count, so this is a division by the number
        // of images. calculateA subtracts mean[i] from row i, so one entry per pixel is needed.
        sumBuff = JCal.divide(sumBuff, buff.length);
        setMeanData(sumBuff);
    }

    //calculate A matrix
    private void calculateA(double T[][], double mean[]) {
        setaData(new double[T.length][T[0].length]);

        for (int i = 0; i < T.length; i++) {
            for (int j = 0; j < T[0].length; j++) {
                getA()[i][j] = T[i][j] - mean[i];
            }
        }
    }

    //calculate C
    private void calculateC(double a[][]) {
        Matrix matrix = new Matrix(a);
        // setlData stores into c. For the ten 1x2 samples in main, c is 10x10 but has rank at most
        // 2, because a has only two rows.
        setlData(matrix.transpose().times(new Matrix(a)).getArray());
    }

    //calculate eigen face
    private void calculateEigenFace(double A[][], double C[][]) {
        EigenvalueDecomposition eig = new EigenvalueDecomposition(new Matrix(C.clone()));
        double eigenVector[][] = eig.getV().getArrayCopy();

        setEigenVectorSort(new double[eigenVector.length][eigenVector[0].length]);
        int i2 = 0;
        // Jama returns a symmetric matrix's eigenvalues in ascending order. Copying columns from
        // last to first therefore puts the eigenvector of the largest eigenvalue in column 0.
        int j2 = eigenVector[0].length - 1;

        //reverse the column order of the eigenvectors
        for (int j = 0; j < eigenVector[0].length; j++) {
            for (int i = 0; i < eigenVector.length; i++) {
                getEigenVectorSort()[i][j] = eigenVector[i2][j2];
                i2++;
            }
            i2 = 0;
            j2--;
        }

        Matrix matrix = new Matrix(A);
        // a times the reordered eigenvectors gives the eigenfaces as columns. Transposing stores
        // them as rows, so test and calculateFeature multiply by them without a further transpose.
        Matrix eigenFaceT = matrix.times(new Matrix(getEigenVectorSort())).copy();
        setEigenFace(eigenFaceT.transpose().getArrayCopy());
        if (debug) {
            System.out.println("eigenFace ");
            Print.print(getEigenFace());
        }
    }

    public void test(double mean[], double A[][], double eigenface[][], double feature[][], Vector test) {
        DataPersist dataPersis = (DataPersist) test.get(0);
        // Only the first entry of the test Vector is used, and it must have the same dimensions as
        // the training images.
        uContoh = dataPersis.getData();

        double delta[][] = new double[mean.length][1];

        int k = 0;
        for (int i = 0; i < uContoh.length; i++) {
            for (int j = 0; j < uContoh[0].length; j++) {
                // The image is flattened row by row as in createU, so pixel k lines up with
                // mean[k].
                delta[k][0] = uContoh[i][j] - mean[k];
                k++;
            }
        }
        if (debug) {
            System.out.println("Delta ");
            Print.print(delta);
        }

        // Eigenface rows times delta give one weight per eigenface, in the same layout as a column
        // of feature.
        double featureTest[][] = new Matrix(new Matrix(eigenface).times(new Matrix(delta)).getArrayCopy()).getArrayCopy();
        if (debug) {
            System.out.println("feature Test ");
            Print.print(featureTest);
        }
        // One distance for each training image, that is, each column of feature.
        setShift(new double[feature[0].length]);

        for (int j = 0; j < feature[0].length; j++) {
            getShift()[j] = calDistance(featureTest, JCal.getColumn(feature, j));
        }

        min = getShift()[0];
        index = 0;
        for (int i = 0; i < getShift().length; i++) {
            // With >=, ties go to the last equal distance: distances 3, 1, 1 give min 1 and index
            // 2.
            if (min >= getShift()[i]) {
                min = getShift()[i];
                index = i;
            }
        }
    }

    private double[][] calculateFeature(double A[][], double eigenface[][]) {
        Matrix eigT = new Matrix(eigenface);
        // Rows are filled up to eigenface's row count, which equals the number of training images,
        // so the matrix is square.
        feature = new double[A[0].length][A[0].length];

        for (int j = 0; j < A[0].length; j++) {
            // Projects training column j of A onto every eigenface at once.
            double An[][] = eigT.times(new Matrix(JCal.getColumn(A, j))).getArrayCopy();
            for (int i = 0; i < An.length; i++) {
                feature[i][j] = An[i][0];
            }
        }

        if (debug) {
            System.out.println("feature PCA");
            Print.print(feature);
        }

        // The result is also kept in the feature field, which train depends on because it discards
        // this return value.
        return feature;
    }

    private double calDistance(double a[][], double b[][]) {
        double buff = 0;
        // Euclidean distance between the first columns of a and b over a's rows, so b needs at
        // least as many rows.
        for (int i = 0; i < a.length; i++) {
            buff = buff + Math.pow(a[i][0] - b[i][0], 2);
        }
        return Math.sqrt(buff);
    }

    public double[][] getU() {
        return u;
    }

    public void settData(double[][] tData) {
        this.u = tData;
    }

    public double[][] gettTest() {
        return uContoh;
    }

    public void settTest(double[][] tTest) {
        this.uContoh = tTest;
    }

    public double[] getMeanData() {
        return uMean;
    }

    public void setMeanData(double[] meanData) {
        this.uMean = meanData;
    }

    public double[][] getA() {
        return a;
    }

    public void setaData(double[][] aData) {
        this.a = aData;
    }

    public double[][] getC() {
        return c;
    }

    public void setlData(double[][] lData) {
        this.c = lData;
    }

    public double[][] getEigenFace() {
        return eigenFace;
    }

    public void setEigenFace(double[][] eigenFace) {
        this.eigenFace = eigenFace;
    }

    public double[][] getEigenVectorSort() {
        return eigenVectorSort;
    }

    public void setEigenVectorSort(double[][] eigenVectorSort) {
        this.eigenVectorSort = eigenVectorSort;
    }

    public double[] getShift() {
        return shift;
    }

    public void setShift(double[] shift) {
        this.shift = shift;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getIndex() {
        return index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    public static void main(String args[]) {
        Vector vector = new Vector();
        // Ten 1x2 samples form two groups in the plane, five labelled satu with small values and
        // five labelled dua with larger ones.
        vector.add(0, new DataPersist("satu", "jpg", new double[][]{{4, 2}}));
        vector.add(1, new DataPersist("satu", "jpg", new double[][]{{2, 4}}));
        vector.add(2, new DataPersist("satu", "jpg", new double[][]{{2, 3}}));
        vector.add(3, new DataPersist("satu", "jpg", new double[][]{{3, 6}}));
        vector.add(4, new DataPersist("satu", "jpg", new double[][]{{4, 4}}));
        vector.add(5, new DataPersist("dua", "jpg", new double[][]{{9, 10}}));
        vector.add(6, new DataPersist("dua", "jpg", new double[][]{{6, 8}}));
        vector.add(7, new DataPersist("dua", "jpg", new double[][]{{9, 5}}));
        vector.add(8, new DataPersist("dua", "jpg", new double[][]{{8, 7}}));
        vector.add(9, new DataPersist("dua", "jpg", new double[][]{{10, 8}}));

        PCARev2 pca = new PCARev2();
        pca.train(vector);

        pca.setDebug(false);
        Vector vector2 = new Vector();
        // The query {8, 7} equals the ninth sample, at index 8. Its weights are built with the
        // same steps as that column of feature, so min is expected to be 0 and the printed
        // position to be 9.
        vector2.add(0, new DataPersist("d:/citra.jpg", "jpg", new double[][]{{8, 7}}));
        pca.test(pca.uMean, pca.a, pca.eigenFace, pca.getFeature(), vector2);
        System.out.println(pca.getMin());
        System.out.println(pca.getIndex() + 1);
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public double[][] getFeature() {
        return feature;
    }

    public void setFeature(double[][] feature) {
        this.feature = feature;
    }

}
