package iodata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Library : JImage
 * Deskripsi : Program ini digunakan untuk membaca data dari dokumen (txt, csv, dll)
 *
*/

public class LoadCSV {
    public LoadCSV(){
    }    
    
   //modul Operasi open Matrix 2D
    /** Fungsi untuk membaca data dari ditangan file csv dan mengembalikan nilai 2 dimensi yang isinya bisa berupa angka ataqu huruf, kolom di batasi dengan tanda koma (,) dan baris dibatasi oleh newLine (\n)
     * LoadCSV.java
     * @param file  adalah variabel berupa file csv atau txt *
     * @throws FileNotFoundException
     * @throws IOException
     * @return
     */
    public Object[][] readMatrix2D(File file) throws FileNotFoundException, IOException {
        // Cells come back as strings, but each must parse as a double or a NumberFormatException
        // is thrown. The column count is taken from the first line, and empty input fails because
        // there is no first line.
        UtilLoad utilLoad= new UtilLoad();
        String delim= ",";
        String newLine= "\n";        
        utilLoad.load(file,delim,newLine);
        return utilLoad.values2D;    
    }
    /** Fungsi untuk membaca data berformat csv dan dikembalikan nilai 2 dimensi yang isinya bisa berupa angka ataqu huruf, kolom di batasi dengan tanda koma (,) dan baris dibatasi oleh newLine (\n)
     * String yang diberikan adalah isi teks data itu sendiri (bukan lokasi file)
     * readMatrix2D(String text)
     * LoadCSV.java
     * @param text
     * @return  
     */
    public Object[][] readMatrix2D(String text) {
        // Consecutive commas count as one separator, so an empty field shifts later values left. A
        // trailing comma adds no column.
        UtilLoad utilLoad= new UtilLoad();
        String delim= ",";
        String newLine= "\n";        
        utilLoad.load(text, delim,newLine);
        return utilLoad.values2D;                
    }
    /** Fungsi modul Operasi open Matrix 1D
     * Fungsi ini di gunakan untuk membacakan sebaris dokumen csv menjadi sekumpulan data array 1 Dimensi
     * readMatrix1D(File file)
     * LoadCSV.java
     * @param file
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public Object[] readMatrix1D(File file) throws FileNotFoundException, IOException {
        // Returns one string per non-empty line, yet every cell on those lines is still parsed as
        // a number.
        UtilLoad utilLoad= new UtilLoad();
        String delim= ",";
        String newLine= "\n";        
        utilLoad.load(file, delim,newLine);
        return utilLoad.values1D;    
    }
    /** Fungsi ini di gunakan untuk membacakan teks berformat csv menjadi sekumpulan data array 1 Dimensi (satu elemen per baris)
     * String yang diberikan adalah isi teks data itu sendiri (bukan lokasi file)
     * readMatrix1D(String text)
     * LoadCSV.java  
     * @param text
     * @return
     */
    public Object[] readMatrix1D(String text) {
        UtilLoad utilLoad= new UtilLoad();
        String delim= ",";
        String newLine= "\n";
        utilLoad.load(text, delim,newLine);
        return utilLoad.values1D;
    }
}
