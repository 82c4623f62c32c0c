package math;

/**
 * Matrix and sequence calculations used by the PCA classes and the demos.
 */
public class JCal {

    public static double[][] transpose(double[][] data) {
        double[][] hasil = new double[data[0].length][data.length];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                hasil[j][i] = data[i][j];
            }
        }
        return hasil;
    }

    /**
     * Sums each column, so the result has one entry per column.
     */
    public static double[] sum(double[][] data) {
        double[] hasil = new double[data[0].length];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                hasil[j] += data[i][j];
            }
        }
        return hasil;
    }

    public static double[] divide(double[] data, double pembagi) {
        double[] hasil = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            hasil[i] = data[i] / pembagi;
        }
        return hasil;
    }

    /**
     * Returns column kolom as an n x 1 matrix.
     */
    public static double[][] getColumn(double[][] data, int kolom) {
        double[][] hasil = new double[data.length][1];
        for (int i = 0; i < data.length; i++) {
            hasil[i][0] = data[i][kolom];
        }
        return hasil;
    }

    /**
     * n evenly spaced values from awal to akhir, both ends included.
     */
    public static double[] linSpace(double awal, double akhir, int n) {
        double[] hasil = new double[n];
        double langkah = (n > 1) ? (akhir - awal) / (n - 1) : 0;
        for (int i = 0; i < n; i++) {
            hasil[i] = awal + i * langkah;
        }
        return hasil;
    }

    /**
     * n values of the logistic map x(k+1) = r * x(k) * (1 - x(k)), the first being x0.
     */
    public static double[] calLogMaps(double r, double x0, int n) {
        double[] hasil = new double[n];
        double x = x0;
        for (int i = 0; i < n; i++) {
            hasil[i] = x;
            x = r * x * (1 - x);
        }
        return hasil;
    }
}
