/*
 * Serializable holder that pairs two strings, a location and a name, with a two-dimensional double
 * matrix. The PCA classes read that matrix as one image's pixel values.
 */
package ext.pca;

import cast.Any2Any;

import java.io.Serializable;

public class DataPersist implements Serializable {

    private String lokasiFile;
    private String namaFile;
    private double data[][];

    public DataPersist() {
    }

    public DataPersist(String lokasiFile, String namaFile, double data[][]) {
        this.lokasiFile = lokasiFile;
        this.namaFile = namaFile;
        this.data = data;
    }

    /**
     * Integer pixel data is converted through Any2Any.int2double, so both constructors leave the
     * same double matrix type in data.
     */
    public DataPersist(String lokasiFile, String namaFile, int data[][]) {
        this.lokasiFile = lokasiFile;
        this.namaFile = namaFile;
        this.data = Any2Any.int2double(data);
    }

    public String getLokasiFile() {
        return lokasiFile;
    }

    public void setLokasiFile(String lokasiFile) {
        this.lokasiFile = lokasiFile;
    }

    public String getNamaFile() {
        return namaFile;
    }

    public void setNamaFile(String namaFile) {
        this.namaFile = namaFile;
    }

    public double[][] getData() {
        return data;
    }

    public void setData(double[][] data) {
        this.data = data;
    }
}
