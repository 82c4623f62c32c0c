package cv;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Turns an image about its centre onto a canvas large enough to hold all of it.
 */
public class ImRotate {

    /**
     * The result has the source type; corners that the source does not cover stay 0.
     */
    public BufferedImage getRotatedImage(BufferedImage citra, double sudut) {
        double radian = Math.toRadians(sudut);
        double sin = Math.abs(Math.sin(radian));
        double cos = Math.abs(Math.cos(radian));
        int lebar = citra.getWidth();
        int tinggi = citra.getHeight();
        int lebarBaru = (int) Math.round(lebar * cos + tinggi * sin);
        int tinggiBaru = (int) Math.round(lebar * sin + tinggi * cos);

        BufferedImage hasil = new BufferedImage(lebarBaru, tinggiBaru, citra.getType());
        Graphics2D g = hasil.createGraphics();
        g.translate(lebarBaru / 2.0, tinggiBaru / 2.0);
        g.rotate(radian);
        g.translate(-lebar / 2.0, -tinggi / 2.0);
        g.drawImage(citra, 0, 0, null);
        g.dispose();
        return hasil;
    }
}
