package ext;

import java.util.ArrayDeque;

/**
 * Connected-component labelling of a binary image: 0 is background, and each connected object of
 * non-zero pixels gets a label 1..n in the order a row scan first meets it.
 */
public class Labelling {

    public static final int LABEL_4 = 4;
    public static final int LABEL_8 = 8;

    // row and column offsets: the first four are the 4-neighbours, all eight the 8-neighbours
    private static final int[][] TETANGGA = {{-1, 0}, {1, 0}, {0, -1}, {0, 1},
        {-1, -1}, {-1, 1}, {1, -1}, {1, 1}};

    private int[][] label;
    private int maxLabel;
    private int[] histogram;

    /**
     * Each object is filled from a queue rather than by recursion, so large objects need no deep
     * call stack.
     */
    public int[][] labelByRow(byte[][] biner, int koneksi) {
        int baris = biner.length;
        int kolom = biner[0].length;
        int[][] hasil = new int[baris][kolom];
        ArrayDeque<int[]> antrian = new ArrayDeque<int[]>();
        maxLabel = 0;

        for (int i = 0; i < baris; i++) {
            for (int j = 0; j < kolom; j++) {
                if (biner[i][j] == 0 || hasil[i][j] != 0) {
                    continue;
                }
                maxLabel++;
                hasil[i][j] = maxLabel;
                antrian.add(new int[]{i, j});
                while (!antrian.isEmpty()) {
                    int[] titik = antrian.poll();
                    for (int k = 0; k < koneksi; k++) {
                        int row = titik[0] + TETANGGA[k][0];
                        int col = titik[1] + TETANGGA[k][1];
                        if ((row >= 0) && (row < baris) && (col >= 0) && (col < kolom)
                                && biner[row][col] != 0 && hasil[row][col] == 0) {
                            hasil[row][col] = maxLabel;
                            antrian.add(new int[]{row, col});
                        }
                    }
                }
            }
        }

        histogram = new int[maxLabel + 1];
        for (int i = 0; i < baris; i++) {
            for (int j = 0; j < kolom; j++) {
                histogram[hasil[i][j]]++;
            }
        }
        return hasil;
    }

    /**
     * Labels as labelByRow does and keeps the labels in this object.
     */
    public void labelImage(byte[][] biner, int koneksi) {
        label = labelByRow(biner, koneksi);
    }

    public int getMaxLabel() {
        return maxLabel;
    }

    /**
     * Pixels per label; index 0 counts the background.
     */
    public int[] getHistogram() {
        return histogram;
    }
}
