package math;

import java.lang.reflect.Array;

/**
 * Two-dimensional convolution: the kernel is flipped, the result has the size of the image and
 * cells outside the image count as 0. Whole-number results are rounded to the nearest integer.
 */
public class Convolution {

    public static double[][] Conv2D(double[][] citra, float[][] kernel) {
        int baris = citra.length;
        int kolom = citra[0].length;
        // The centre is at half the kernel size, so a kernel 3 wide has its centre at index 1, and
        // an even kernel's centre falls right of the middle.
        int tengahBaris = kernel.length / 2;
        int tengahKolom = kernel[0].length / 2;
        double[][] hasil = new double[baris][kolom];

        for (int i = 0; i < baris; i++) {
            for (int j = 0; j < kolom; j++) {
                double jumlah = 0;
                for (int kernelI = 0; kernelI < kernel.length; kernelI++) {
                    // Kernel row kernelI meets the image row on the opposite side of the centre.
                    int row = i + tengahBaris - kernelI;
                    for (int kernelJ = 0; kernelJ < kernel[0].length; kernelJ++) {
                        int col = j + tengahKolom - kernelJ;
                        // Taps that land outside the image add nothing, which is the zero fill at
                        // the border. E.g. the centre of {{1,2,3},{4,5,6},{7,8,9}} with kernel
                        // rows -1 -2 -1 / 0 0 0 / 1 2 1 meets kernel row 0 with image row 2 and
                        // kernel row 2 with image row 0, columns reversed: -(9+16+7) + (3+4+1) =
                        // -24.
                        if ((row >= 0) && (row < baris) && (col >= 0) && (col < kolom)) {
                            jumlah += citra[row][col] * kernel[kernelI][kernelJ];
                        }
                    }
                }
                hasil[i][j] = jumlah;
            }
        }
        return hasil;
    }

    public static float[][] Conv2D(float[][] citra, float[][] kernel) {
        double[][] hasil = Conv2D(toDouble(citra), kernel);
        float[][] target = new float[hasil.length][hasil[0].length];
        for (int i = 0; i < hasil.length; i++) {
            for (int j = 0; j < hasil[0].length; j++) {
                target[i][j] = (float) hasil[i][j];
            }
        }
        return target;
    }

    public static short[][] Conv2D(short[][] citra, float[][] kernel) {
        double[][] hasil = Conv2D(toDouble(citra), kernel);
        short[][] target = new short[hasil.length][hasil[0].length];
        for (int i = 0; i < hasil.length; i++) {
            for (int j = 0; j < hasil[0].length; j++) {
                // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
                target[i][j] = (short) Math.round(hasil[i][j]);
            }
        }
        return target;
    }

    public static int[][] Conv2D(int[][] citra, float[][] kernel) {
        double[][] hasil = Conv2D(toDouble(citra), kernel);
        int[][] target = new int[hasil.length][hasil[0].length];
        for (int i = 0; i < hasil.length; i++) {
            for (int j = 0; j < hasil[0].length; j++) {
                target[i][j] = (int) Math.round(hasil[i][j]);
            }
        }
        return target;
    }

    /**
     * Copies a matrix of any primitive number type into doubles.
     */
    private static double[][] toDouble(Object[] citra) {
        // Any primitive matrix is an Object[] of rows, and Array.getDouble widens each element, so
        // one copy serves short, int and float input. Every row is read with the width of row 0.
        double[][] hasil = new double[citra.length][Array.getLength(citra[0])];
        for (int i = 0; i < hasil.length; i++) {
            for (int j = 0; j < hasil[0].length; j++) {
                hasil[i][j] = Array.getDouble(citra[i], j);
            }
        }
        return hasil;
    }
}
