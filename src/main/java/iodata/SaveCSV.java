/*
 * Writes numeric arrays of doubles, ints or floats to a text file as comma-separated values. Each
 * overload opens a fresh stream on the given path and writes every element as
 * String.valueOf(value) followed by a comma. The 2D overloads also end each row with "\n". If a
 * write fails, the stream is closed and the IOException is rethrown. If the final close fails, the
 * error is only shown and logged. The comma and newline match the separators LoadCSV passes to
 * UtilLoad for reading.
 */
package iodata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Library : JImage
 * Deskripsi : Program ini digunakan untuk menyimpan data dari variabel java ke dokumen CSV
 *
*/

public class SaveCSV {

    //modul save Matrix 2D double
    public void saveMatrix2D(double[][] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        // Opening the stream creates the file or truncates an existing one. If the path cannot be
        // opened, FileNotFoundException (an IOException) propagates before anything is written.
        FileOutputStream fos = new FileOutputStream(file);
        String koma = ",";
        String enter = "\n";
        String stringOut;
        //ubah double menjadi string dan simpan ke file
        //menyeimpan array bentuk matrix
        for (int i = 0; i < data.length; i++) {
            // Every row is walked to the length of row 0, so rows are taken to be as long as the
            // first. With an empty data array the outer loop never runs, data[0] is never touched
            // and the file is left empty.
            for (int j = 0; j < data[0].length; j++) {
                // Every cell carries a trailing comma, so {{1.5,2},{3,4}} is written as
                // "1.5,2.0,\n3.0,4.0,\n". StringTokenizer in UtilLoad skips the empty token after
                // the last comma, so reading it back still gives two columns.
                stringOut = String.valueOf(data[i][j]) + koma;
                try {
                    fos.write(stringOut.getBytes());
                } catch (IOException e) {
                    // A failed cell write is only printed, then the file is closed and the
                    // IOException reaches the caller.
                    e.printStackTrace();
                    fos.close();
                    throw e;
                }
            }
            stringOut = enter;
            try {
                // The row-end write uses the same stream, so rows appear in the file in the order
                // of data's first index.
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                // Unlike a failed cell write, a failed row-end write also opens an error dialog on
                // a new JFrame before closing and rethrowing, so this path needs a graphical
                // environment.
                JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        try {
            // Any exception from close is caught here, shown in a dialog and logged at SEVERE, but
            // not rethrown. The caller returns normally even when closing failed.
            fos.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(new JFrame(), ex.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SaveCSV.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //modul save Matrix 2D int 
    public void saveMatrix2D(int[][] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = ",";
        String enter = "\n";
        String stringOut;
        //ubah int menjadi string dan simpan ke file
        //menyeimpan array bentuk matrix
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                // Ints are written in decimal with no fraction, so {{1,2},{3,4}} becomes
                // "1,2,\n3,4,\n".
                stringOut = String.valueOf(data[i][j]) + koma;
                try {
                    fos.write(stringOut.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    fos.close();
                    throw e;
                }
            }
            stringOut = enter;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        try {
            fos.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(new JFrame(), ex.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SaveCSV.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
    //modul save Matrix 1D double
    public void saveMatrix1D (double[] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        // The 1D overloads never write a newline, so the whole array lands on one line.
        FileOutputStream fos = new FileOutputStream(file);
        String koma = ",";
        String stringOut;
        //ubah double menjadi string dan simpan ke file
        for (int i = 0; i < data.length; i++) {
            // For example {1.0,2.5} is written as "1.0,2.5,". Read back with LoadCSV.readMatrix2D,
            // it forms a single row of two values.
            stringOut = String.valueOf(data[i]) + koma;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                // In the 1D overloads every failed element write shows the dialog, then closes and
                // rethrows.
                JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        try {
            fos.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(new JFrame(), ex.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SaveCSV.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //modul save Matrix 1D int
    public void saveMatrix1D (int[] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = ",";
        String stringOut;
        //ubah int menjadi string dan simpan ke file
        for (int i = 0; i < data.length; i++) {
            // Same single-line layout for ints: {7,-3} becomes "7,-3,".
            stringOut = String.valueOf(data[i]) + koma;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        try {
            fos.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(new JFrame(), ex.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SaveCSV.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //modul save Matrix 1D float
    public void saveMatrix1D (float[] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = ",";
        String stringOut;
        //ubah float menjadi string dan simpan ke file
        for (int i = 0; i < data.length; i++) {
            // String.valueOf(float) prints the shortest float form, so 0.1f is written as "0.1"
            // rather than the longer digits of its double widening.
            stringOut = String.valueOf(data[i]) + koma;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        try {
            fos.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(new JFrame(), ex.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SaveCSV.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
    //modul save Matrix 2D float 
    public void saveMatrix2D(float[][] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = ",";
        String enter = "\n";
        String stringOut;
        //ubah float menjadi string dan simpan ke file
        //menyeimpan array bentuk matrix
        for (int i = 0; i < data.length; i++) {
            // Same precondition as the double version: rows shorter than row 0 throw
            // ArrayIndexOutOfBoundsException partway through, leaving a partly written file.
            for (int j = 0; j < data[0].length; j++) {
                stringOut = String.valueOf(data[i][j]) + koma;
                try {
                    fos.write(stringOut.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    fos.close();
                    throw e;
                }
            }
            stringOut = enter;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(), e.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        try {
            // A close failure here is again swallowed after the dialog and log entry.
            fos.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(new JFrame(), ex.getMessage(), "Warning", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(SaveCSV.class.getName()).log(Level.SEVERE, null, ex);
        }
    }    
}
