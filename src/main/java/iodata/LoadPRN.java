package iodata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Library : JImage
 * Deskripsi : Program ini digunakan untuk membaca data dari dokumen PRN
 *
*/
public class LoadPRN {
    public LoadPRN(){
    }
      

    //modul Operasi open Matrix 2D
    public Object[][] readMatrix2D(File file) throws FileNotFoundException, IOException {
        // Columns are split on single spaces, and runs of spaces collapse into one separator. Tabs
        // are not separators, so a tab-separated row is one cell and fails to parse as a number.
        UtilLoad utilLoad= new UtilLoad();
        String delim= " ";
        String newLine= "\n";        
        utilLoad.load(file, delim,newLine);
        return utilLoad.values2D;        
        
    }
    

    //modul Operasi open Matrix 2D - overloading, input berupa isi teks data
    public Object[][] readMatrix2D(String text) {
        UtilLoad utilLoad= new UtilLoad();
        String delim= " ";
        String newLine= "\n";        
        utilLoad.load(text, delim,newLine);
        return utilLoad.values2D;                
    }

    //modul Operasi open Matrix 1D
    public Object[] readMatrix1D(File file) throws FileNotFoundException, IOException {
        // Same parsing as the 2D reader. Each element is a whole line.
        UtilLoad utilLoad= new UtilLoad();
        String delim= " ";
        String newLine= "\n";        
        utilLoad.load(file, delim,newLine);
        return utilLoad.values1D;        
    }    

    //modul Operasi open Matrix 1D - overloading, input berupa isi teks data
    public Object[] readMatrix1D(String text) {
        UtilLoad utilLoad= new UtilLoad();
        String delim= " ";
        String newLine= "\n";
        utilLoad.load(text, delim,newLine);
        return utilLoad.values1D;        
    }
    
}
