/*
 * Static thinning wrappers: ZhanSuen thins a 2D array whose foreground is 0, and ZhanSuen2 thins
 * channel 0 of a 3D array whose foreground is 1.
 */
package cv;

public class CvThinning {

    public static byte[][] ZhanSuen(byte[][] image) {
        ZhanSuen zs = new ZhanSuen(image);
        return zs.getEdge();
    }
    
    
    public static byte[][][] ZhanSuen2(byte[][][] image) {
        ThinningService sc = new ThinningService();
        return sc.doZhangSuenThinning(image);
    }
}
