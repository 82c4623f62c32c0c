/*
 * Trains an eigenface model from a Vector of DataPersist images and matches one test image against
 * it. Process flattens every image into a column of tData, subtracts the per-pixel mean into
 * aData, forms the small images-by-images matrix lData and turns its eigenvectors into eigenFace.
 * Each step reads the field that the step before it set, so the order in Process is required.
 * ProccesTest takes the mean, difference matrix and eigenfaces as arguments, projects the training
 * columns and the test image onto the eigenfaces, and leaves the distances in shift and the
 * closest match in min and index.
 */
package ext.pca;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.io.Serializable;
import java.util.Vector;

import math.JCal;

public class PCA implements Serializable {

    /**
     * Pixels-by-images matrix in which column k is image k, flattened row by row.
     */
    private double tData[][];
    private double tTest[][];
    private double meanData[];
    private double aData[][];
    private double lData[][];
    private double eigenFace[][];
    private double eigenVectorSort[][];
    /**
     * Distance from the test projection to each training projection, indexed like the training
     * images.
     */
    private double shift[];
    private double min;
    private double index;
    private String lokasiFile;
    private String namaFile;

    public void Process(Vector vector) {

        System.out.println("T");
        createT(vector);

        System.out.println("Mean");
        calculateMean(gettData());

        System.out.println("A");
        calculateA(gettData(), getMeanData());

        System.out.println("L");
        calculateL(getaData());

        calculateEigenFace(getlData(), getaData());
    }

    //convert image vector to matrix (baris x sebanyak image)
    private void createT(Vector vector) {
        // The first image fixes the row count, for example 2x3 pixels gives 6 rows. A larger later
        // image overruns the column and a smaller one leaves its lower rows at zero.
        DataPersist dataPersis = (DataPersist) vector.get(0);
        int baris = dataPersis.getData().length * dataPersis.getData()[0].length;
        double dataMatrix[][] = null;
        settData(new double[baris][vector.size()]);
        int K = 0;
        for (int k = 0; k < vector.size(); k++) {
            dataPersis = (DataPersist) vector.get(k);
            dataMatrix = dataPersis.getData();

            for (int i = 0; i < dataMatrix.length; i++) {
                for (int j = 0; j < dataMatrix[0].length; j++) {
                    gettData()[K][k] = dataMatrix[i][j];
                    K++;
                }
            }

            K = 0;
        }
    }

    //calculate mean 
    private void calculateMean(double Data[][]) {
        double buff[][] = JCal.transpose(Data);
        double sumBuff[] = JCal.sum(buff);
        // After the transpose, buff.length is the number of images, so the sum is divided by the
        // image count. calculateA subtracts mean[i] from row i, so the result needs one entry per
        // pixel.
        sumBuff = JCal.divide(sumBuff, buff.length);
        setMeanData(sumBuff);
    }

    //calculate A matrix
    private void calculateA(double T[][], double mean[]) {
        setaData(new double[T.length][T[0].length]);

        for (int i = 0; i < T.length; i++) {
            for (int j = 0; j < T[0].length; j++) {
                getaData()[i][j] = T[i][j] - mean[i];
            }
        }
    }

    //calculate L
    private void calculateL(double a[][]) {
        Matrix matrix = new Matrix(a);
        // A transposed times A is images by images rather than pixels by pixels, so the
        // eigenproblem only grows with the training set. For example, 10 images of 100x100 give a
        // 10x10 matrix instead of a 10000x10000 one.
        setlData(matrix.transpose().times(new Matrix(a)).getArray());
    }

    //calculate eigenface
    private void calculateEigenFace(double L[][], double A[][]) {
        EigenvalueDecomposition eig = new EigenvalueDecomposition(new Matrix(L.clone()));
        double eigenVector[][] = eig.getV().getArrayCopy();

        System.out.println("vector");
        setEigenVectorSort(new double[eigenVector.length][eigenVector[0].length]);
        int i2 = 0;
        // Jama returns the eigenvalues of a symmetric matrix such as L in ascending order. Copying
        // source column j2, counting down from the last, into column j, counting up, puts the
        // eigenvector of the largest eigenvalue first: with 3 columns, 2, 1 and 0 land in 0, 1 and
        // 2.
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

        System.out.println("vector urut ");
        Matrix matrix = new Matrix(A);
        // Multiplying A by the reordered eigenvectors maps them back to pixel space, so column j
        // is the j-th eigenface.
        setEigenFace(matrix.times(new Matrix(getEigenVectorSort())).getArrayCopy());
        System.out.println("eigenFace urut ");
    }

    public void ProccesTest(double mean[], double A[][], double eigenface[][], Vector test) {
        DataPersist dataPersis = (DataPersist) test.get(0);
        tTest = dataPersis.getData();

        double projectedImage[][] = calculateProjectedImage(A, eigenface);
        double delta[][] = new double[mean.length][1];

        System.out.println("Mean ");
        int k = 0;
        // The test image is flattened row by row as in createT, so pixel k lines up with mean[k].
        // It must have the training dimensions, because delta is sized from mean.
        for (int i = 0; i < tTest.length; i++) {
            for (int j = 0; j < tTest[0].length; j++) {
                delta[k][0] = tTest[i][j] - mean[k];
                k++;
            }
        }

        System.out.println("Delta ");
        // Transposed eigenfaces times delta give the test image's weights, one per eigenface, in a
        // single column.
        double projectedImageTest[][] = new Matrix(new Matrix(eigenface).transpose().getArray()).times(new Matrix(delta)).getArrayCopy();
        System.out.println("projectedtestimage ");
        setShift(new double[projectedImage[0].length]);
        for (int j = 0; j < projectedImage[0].length; j++) {
            getShift()[j] = calDistance(projectedImageTest, JCal.getColumn(projectedImage, j));
        }

        min = getShift()[0];
        index = 0;
        for (int i = 0; i < getShift().length; i++) {
            // With >=, a later equal distance replaces an earlier one, so ties go to the highest
            // index: distances 3, 1, 1 give min 1 and index 2.
            if (min >= getShift()[i]) {
                min = getShift()[i];
                index = i;
            }
        }
    }

    private double[][] calculateProjectedImage(double A[][], double eigenface[][]) {
        Matrix eigT = new Matrix(new Matrix(eigenface).transpose().getArrayCopy());
        // One row per eigenface and one column per training image, so column j holds the weights
        // of training image j.
        double projectedImage[][] = new double[A[0].length][eigenface[0].length];
        System.out.println("eigenface tranpose");

        //vertikal
        for (int j = 0; j < A[0].length; j++) {
            double An[][] = eigT.times(new Matrix(JCal.getColumn(A, j))).getArrayCopy();
            //Y
            for (int i = 0; i < An.length; i++) {
                projectedImage[i][j] = An[i][0];
            }
        }
        System.out.println("projected images");
        return projectedImage;
    }

    /**
     * Euclidean distance between the first columns of a and b over a's rows, so b needs at least
     * as many rows as a.
     */
    private double calDistance(double a[][], double b[][]) {
        double buff = 0;
        for (int i = 0; i < a.length; i++) {
            buff = buff + Math.pow(a[i][0] - b[i][0], 2);
        }
        return Math.sqrt(buff);
    }

    public double[][] gettData() {
        return tData;
    }

    public void settData(double[][] tData) {
        this.tData = tData;
    }

    public double[][] gettTest() {
        return tTest;
    }

    public void settTest(double[][] tTest) {
        this.tTest = tTest;
    }

    public double[] getMeanData() {
        return meanData;
    }

    public void setMeanData(double[] meanData) {
        this.meanData = meanData;
    }

    public double[][] getaData() {
        return aData;
    }

    public void setaData(double[][] aData) {
        this.aData = aData;
    }

    public double[][] getlData() {
        return lData;
    }

    public void setlData(double[][] lData) {
        this.lData = lData;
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
}
