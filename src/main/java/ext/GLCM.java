package ext;

/**
 * Gray level co-occurrence matrix. H[i][j] counts each pixel of value i whose neighbour in the
 * chosen direction has value j; T is H divided by its sum.
 */
public class GLCM {

    /** The right-hand neighbour only. */
    public static final int SUDUT_0 = 0;
    /** The neighbours at 0, 45 (up-right), 90 (up) and 135 degrees (up-left) together. */
    public static final int SUDUT_ALL = 1;

    // row and column offsets of the neighbours at 0, 45, 90 and 135 degrees
    private static final int[][] TETANGGA = {{0, 1}, {-1, 1}, {-1, 0}, {-1, -1}};

    private double[][] h;
    private double[][] t;

    /**
     * maxLevel is the highest gray level in the image, e.g. 255 for 8 bits.
     */
    public void process(int[][] citra, int sudut, int maxLevel) {
        int arah = (sudut == SUDUT_ALL) ? TETANGGA.length : 1;
        h = new double[maxLevel + 1][maxLevel + 1];
        double jumlah = 0;

        for (int i = 0; i < citra.length; i++) {
            for (int j = 0; j < citra[0].length; j++) {
                for (int k = 0; k < arah; k++) {
                    int row = i + TETANGGA[k][0];
                    int col = j + TETANGGA[k][1];
                    if ((row >= 0) && (row < citra.length) && (col >= 0) && (col < citra[0].length)) {
                        h[citra[i][j]][citra[row][col]]++;
                        jumlah++;
                    }
                }
            }
        }

        t = new double[maxLevel + 1][maxLevel + 1];
        for (int i = 0; i < t.length; i++) {
            for (int j = 0; j < t.length; j++) {
                t[i][j] = h[i][j] / jumlah;
            }
        }
    }

    public void process(short[][] citra, int sudut, int maxLevel) {
        int[][] data = new int[citra.length][citra[0].length];
        for (int i = 0; i < citra.length; i++) {
            for (int j = 0; j < citra[0].length; j++) {
                data[i][j] = citra[i][j];
            }
        }
        process(data, sudut, maxLevel);
    }

    public double[][] getH() {
        return h;
    }

    public double[][] getT() {
        return t;
    }
}
