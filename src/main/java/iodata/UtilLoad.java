package iodata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Library : JImage
 * Deskripsi : Program ini digunakan untuk membaca data dari dokumen yang
 * memiliki  pemisah (separator) yang ditentukan
 *
*/

final class UtilLoad {

    //untuk manampung data
    Object[][] values2D;
    Object[] values1D;
    private String[][] texts2D;
    // fungsi constructor
    public UtilLoad() {    
    }

    public final void load(String text, String delim, String newLine) {
        //load data dari text
        read(text, delim,newLine);
    }

        public final void load(File file,  String delim, String newLine) throws FileNotFoundException, IOException {
        // Lines are rebuilt with "\n" whatever the file used, since readLine drops both "\r\n" and
        // "\n". For files the newline argument must therefore be "\n".
        BufferedReader br = new BufferedReader(new FileReader(file));

        String buff1="", buff2;
      
        while ( (buff2 = br.readLine()) != null )
          buff1 += buff2 + "\n";
        br.close();

        read(buff1, delim, newLine);
    }
    // memecah teks per baris lalu per kolom; setiap sel harus berupa angka
    private void read(String str, String delim, String newLine) {
        // Sets values1D to one string per non-empty line and values2D to the cells as strings. The
        // numeric conversion only checks each cell, throwing NumberFormatException on text.
        Object[] objs1D;
        String[] texts;
        StringTokenizer tokenizer = new StringTokenizer(str,newLine);
        // Empty lines are skipped. Text with no lines at all fails below when texts[0] is read.
        int i= tokenizer.countTokens();
        texts = new String[i];
        objs1D = new Object[i];
        values1D= new Object[i];        
        i=0;
        while (tokenizer.hasMoreElements()) {
            objs1D[i] = tokenizer.nextToken();            
            texts[i]= (String) objs1D[i];
            i++;
        }
        values1D= objs1D;
        // Variable untuk menampung nilai original dan
        // untuk menampung nilai double
        tokenizer = new StringTokenizer(texts[0], delim);
        i = texts.length;
        // The width comes from the first line. Extra cells in later rows throw
        // ArrayIndexOutOfBoundsException, and missing ones stay null.
        int j = tokenizer.countTokens();
        double[][] nilai_konver = new double[i][j];
        texts2D= new String[i][j];
        values2D = new Object[i][j];
        //launch main body, proses data
        j = 0;
        for (int p = 0; p < i; p++) {
            StringTokenizer st = new StringTokenizer(texts[p], delim);
            while (st.hasMoreElements()) {                
                values2D[p][j] = st.nextToken();
                //sencara explisit string nilai tsb diubah menjadi String
                texts2D[p][j]= (String)values2D[p][j];
                
                nilai_konver[p][j] = Double.parseDouble(texts2D[p][j]);
                j++;                                                
            }
            j = 0;
        }

    }
        
}
