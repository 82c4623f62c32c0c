package util;

import java.awt.Dimension;
import java.lang.reflect.Array;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows the values of a matrix in a table window with the given title. Closing the window only
 * closes it.
 */
public class ArrayShow {

    private String title;

    public ArrayShow(String title) {
        this.title = title;
    }

    public void init(short[][] matrix) {
        show(matrix, true);
    }

    public void init(byte[][] matrix) {
        show(matrix, true);
    }

    public void init(int[][] matrix) {
        show(matrix, true);
    }

    /**
     * With decimal false the values are rounded to whole numbers.
     */
    public void init(double[][] matrix, boolean decimal) {
        show(matrix, decimal);
    }

    private void show(Object[] matrix, boolean decimal) {
        int kolom = Array.getLength(matrix[0]);
        Object[][] isi = new Object[matrix.length][kolom];
        Object[] judul = new Object[kolom];
        for (int j = 0; j < kolom; j++) {
            judul[j] = j;
        }
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < kolom; j++) {
                isi[i][j] = decimal ? Array.get(matrix[i], j) : Math.round(Array.getDouble(matrix[i], j));
            }
        }
        // Each column keeps its width. The window is as wide as the table, up to twice JTable's
        // default, and a wider matrix scrolls sideways.
        JTable tabel = new JTable(isi, judul);
        tabel.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        Dimension layar = tabel.getPreferredScrollableViewportSize();
        tabel.setPreferredScrollableViewportSize(
                new Dimension(Math.min(tabel.getPreferredSize().width, 2 * layar.width), layar.height));
        ImShow.open(title, new JScrollPane(tabel), false);
    }
}
