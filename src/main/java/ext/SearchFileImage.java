/*
 * Lists a directory and returns the full paths of the entries that ImageIO decodes into an image,
 * in listing order. It returns null when the directory cannot be listed.
 */
package ext;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;

public class SearchFileImage {

    //collects the paths of all files in the directory that ImageIO can read as images
    public static Vector searchFileImage(File file) throws IOException {
        Vector vector = new Vector();
        String s[] = file.getAbsoluteFile().list();
        if (s == null) {
            return null;
        }
        String path = file.getCanonicalPath();
        int j = 0;
        for (int i = 0; i < s.length; i++) {
            String namaFile = path + "/" + s[i];
            try {
                // ImageIO.read gives null when no reader accepts the file, and read errors are
                // caught below, so such entries are skipped without error.
                if (ImageIO.read(new File(namaFile)) != null) {
                    vector.add(j, namaFile);
                    j++;
                }
            } catch (IOException ex) {
            }

        }
        
        return vector;
    }

}
