package cast;

/**
 * Converts matrices from one element type to another.
 */
public class Any2Any {

    public static double[][] int2double(int[][] data) {
        double[][] hasil = new double[data.length][data[0].length];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                hasil[i][j] = data[i][j];
            }
        }
        return hasil;
    }

    /**
     * Each value is truncated toward zero by the cast.
     */
    public static int[][] double2int(double[][] data) {
        int[][] hasil = new int[data.length][data[0].length];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                hasil[i][j] = (int) data[i][j];
            }
        }
        return hasil;
    }
}
