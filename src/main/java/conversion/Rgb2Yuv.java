/*
 * Holds a BufferedImage field and a method that takes a true-colour RGB image.
 */
package conversion;

import java.awt.image.BufferedImage;

public class Rgb2Yuv {
	BufferedImage yuv;
	
	public void procces(BufferedImage truecolorRGB){
	}

}
