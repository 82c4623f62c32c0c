package cv;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class CvRead {

    private short[][][] matrix;
    
    /**
     * These are band indexes for getSample. They are not final, so reassigning them changes which
     * bands are read.
     */
    static int FIRST = 0;
    static int SECOND = 1;
    static int THIRD = 2;
    
    private BufferedImage bufferedImage;
    
    /**
     * Decodes the file once, for both the matrix and bufferedImage. A file that cannot be read, or
     * that no installed reader decodes, throws UncheckedIOException.
     */
    public CvRead(File file) {
        try {
            BufferedImage citra = ImageIO.read(file);
            if (citra == null) {
                throw new IOException("Format gambar tidak dikenal: " + file);
            }
            process(citra);
            this.bufferedImage = citra;
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new UncheckedIOException(ex);
        }
    }
    
    /**
     * bufferedImage stays null on this path.
     */
    public CvRead(BufferedImage bufferedimage) {
        process(bufferedimage);
    }
    
    /**
     * Memproses gambar kedalam bentuk matrik matrik, dan set sebagai variabel
     * matrix dalam Kelas.
     *
     * @param bufferedimage {@link BufferedImage} gambar
     */
    private void process(BufferedImage bufferedimage) {
        // Matrix layout is [band][row][column].
        Raster raster = bufferedimage.getData();
        int kolom = raster.getWidth();
        int baris = raster.getHeight();
        
        //TYPE_3BYTE_BGR
        if(bufferedimage.getType() == BufferedImage.TYPE_3BYTE_BGR) {
            // For this type, bands 0, 1 and 2 are red, green and blue.
            short[][] r = new short[baris][kolom];
            short[][] g = new short[baris][kolom];
            short[][] b = new short[baris][kolom];
            for (int y = 0; y < baris; y++) {
                for (int x = 0; x < kolom; x++) {
                    r[y][x] = (short) raster.getSample(x, y, FIRST);
                    g[y][x] = (short) raster.getSample(x, y, SECOND);
                    b[y][x] = (short) raster.getSample(x, y, THIRD);
                }
            }
            this.matrix = new short[3][r.length][r[0].length];
            this.matrix[0] = r;
            this.matrix[1] = g;
            this.matrix[2] = b;
        }
        //other types: only the first band is read
        else {
            short[][] gray = new short[baris][kolom];
            for (int y = 0; y < baris; y++) {
                for (int x = 0; x < kolom; x++) {
                    // Casting to short wraps values above 32767, so a 16-bit sample of 65535
                    // becomes -1.
                    gray[y][x] = (short) raster.getSample(x, y, FIRST);
                }
            }
            this.matrix = new short[1][gray.length][gray[0].length];
            this.matrix[0] = gray;
        }
    }

    /**
     * @return the matrix
     */
    public short[][][] getMatrix() {
        // Returns the stored array, not a copy.
        return matrix;
    }

    /**
     * @param matrix the matrix to set
     */
    public void setMatrix(short[][][] matrix) {
        this.matrix = matrix;
    }

    /**
     * @return the bufferedImage
     */
    public BufferedImage getBufferedImage() {
        return bufferedImage;
    }

    /**
     * @param bufferedImage the bufferedImage to set
     */
    public void setBufferedImage(BufferedImage bufferedImage) {
        this.bufferedImage = bufferedImage;
    }
}
