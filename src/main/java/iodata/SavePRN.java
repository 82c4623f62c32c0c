package iodata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Library : JImage
 * Deskripsi : Program ini digunakan untuk menyimpan data dari variabel java ke dokumen PRN
 *
*/
public class SavePRN {
    //modul save Matrix 2D double
    public void saveMatrix2D (double[][] data, String fileLocation) throws IOException {
        // Same layout as SaveCSV with a single space in place of the comma, so each line ends with
        // a space. LoadPRN skips that space when reading back.
        File file = new File(fileLocation);
        // An existing file is truncated. If the file cannot be opened, FileNotFoundException
        // reaches the caller.
        FileOutputStream fos = new FileOutputStream(file);
        String koma = " ";
        String enter = "\n";
        String stringOut;
        //ubah double menjadi string dan simpan ke file
        //menyeimpan array bentuk matrix
        for (int i = 0; i < data.length; i++) {
            // The column count comes from the first row. Shorter rows throw
            // ArrayIndexOutOfBoundsException, longer rows are cut, and an empty array writes
            // nothing.
            for (int j = 0; j < data[0].length; j++) {
                stringOut = String.valueOf(data[i][j]) + koma;
                try {
                    fos.write(stringOut.getBytes());
                } catch (IOException e) {
                    // A write failure is printed, with no dialog, then the file is closed and the
                    // IOException reaches the caller.
                    e.printStackTrace();
                    fos.close();
                    throw e;
                }
            }
            stringOut = enter;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        fos.close();
    }
    //modul save Matrix 2D int 
    public void saveMatrix2D (int[][] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = " ";
        String enter = "\n";
        String stringOut;
        //ubah int menjadi string dan simpan ke file
        //menyeimpan array bentuk matrix
        for (int i = 0; i < data.length; i++) {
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
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        fos.close();
    }       
    //modul save Matrix 1D double
    public void saveMatrix1D (double[] data, String fileLocation) throws IOException {
        // Values go on one line separated by spaces with no closing line break: {1.0,2.0} gives
        // "1.0 2.0 ".
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = " ";
        String stringOut;
        //ubah double menjadi string dan simpan ke file
        for (int i = 0; i < data.length; i++) {
            stringOut = String.valueOf(data[i]) + koma;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        fos.close();
    }
    //modul save Matrix 1D int
    public void saveMatrix1D (int[] data, String fileLocation) throws IOException {
        // Int values print without a decimal point, e.g. "3 ".
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = " ";        
        String stringOut;
        //ubah int menjadi string dan simpan ke file
        for (int i = 0; i < data.length; i++) {
            stringOut = String.valueOf(data[i]) + koma;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        fos.close();
    }
        //modul save Matrix 1D float
    public void saveMatrix1D (float[] data, String fileLocation) throws IOException {
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = " ";
        String stringOut;
        //ubah float menjadi string dan simpan ke file
        for (int i = 0; i < data.length; i++) {
            stringOut = String.valueOf(data[i]) + koma;
            try {
                fos.write(stringOut.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        fos.close();
    }    
    //modul save Matrix 2D float 
    public void saveMatrix2D(float[][] data, String fileLocation) throws IOException {
        // Float values print through Float.toString, so 0.1f is written as "0.1 ".
        File file = new File(fileLocation);
        FileOutputStream fos = new FileOutputStream(file);
        String koma = " ";
        String enter = "\n";
        String stringOut;
        //ubah float menjadi string dan simpan ke file
        //menyeimpan array bentuk matrix
        for (int i = 0; i < data.length; i++) {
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
                e.printStackTrace();
                fos.close();
                throw e;
            }
        }
        fos.close();
    }    
}
