/*
 * Static image helpers for arrays indexed [channel][row][column] and for BufferedImage: grayscale
 * conversion, threshold selection and binarisation, convolution filters, rescaling, rotation,
 * display, file writing and ready-made kernels. The im2bw overloads without a threshold first call
 * graythresh, which builds a histogram with Hist and returns the level used in the pixel test.
 * Array images reach disk or screen through CvCreate, ImShow and ImageIO, and gray2color reads a
 * BufferedImage through CvRead. The class has no fields, so calls share no state.
 */
package cv;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import math.Convolution;
import math.Hist;

import util.ImShow;

public class Cv {
	/**
	 * With exactly three channels each pixel becomes 0.2989R + 0.5870G + 0.1140B, truncated, so
	 * (100,150,200) gives 140.74 and stores 140; any other channel count copies channel 0. If an
	 * exception occurs it is printed and the partly filled array is returned.
	 */
	public static short[][] rgb2gray(short citra[][][]){
		short gray[][] = new short[citra[0].length][citra[0][0].length];
		
		try{
			for (int i = 0; i < citra[0].length; i++) {
				for (int j = 0; j < citra[0][0].length; j++) {
					if(citra.length==3){
						gray[i][j]=(short) ((0.2989 * citra[0][i][j])+0.5870 * citra[1][i][j]+(0.1140 * citra[2][i][j]));
					}else{
						gray[i][j]=citra[0][i][j];
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}

		return gray;
	}
	
	/**
	 * The threshold comes from graythresh. With negasi false, pixels below it become 1; with
	 * negasi true, pixels at or above it become 1. Three channels are first reduced to gray with
	 * the same weights as rgb2gray.
	 */
	public static byte[][] im2bw(short citra[][][], boolean negasi){
		int threshold = Cv.graythresh(citra);
		byte biner[][] = new byte[citra[0].length][citra[0][0].length];
		
		short pixelBuffer =0;
		for (int i = 0; i < citra[0].length; i++) {
			for (int j = 0; j < citra[0][0].length; j++) {
				if(citra.length==3){
					pixelBuffer=(short) ((0.2989 * citra[0][i][j]) + 0.5870 * citra[1][i][j] + (0.1140 * citra[2][i][j]));
				}else{
					pixelBuffer=citra[0][i][j];
				}
				if(negasi){
					if(pixelBuffer >= threshold){
						biner[i][j] = 1;
					}else{
						biner[i][j] = 0;
					}
				}else{
					if(pixelBuffer < threshold){
						biner[i][j] = 1;
					}else{
						biner[i][j] = 0;
					}
				}
			}
		}
		return biner;
	}
	
	/**
	 * Same rules as the three-dimensional overload, applied to a single gray plane.
	 */
	public static byte[][] im2bw(short citra[][], boolean negasi){
		int threshold = Cv.graythresh(citra);
		byte biner[][] = new byte[citra.length][citra[0].length];
		
		short pixelBuffer =0;
		for (int i = 0; i < citra.length; i++) {
			for (int j = 0; j < citra[0].length; j++) {
				pixelBuffer = citra[i][j];
				if(negasi){
					if(pixelBuffer >= threshold){
						biner[i][j] = 1;
					}else{
						biner[i][j] = 0;
					}
				}else{
					if(pixelBuffer < threshold){
						biner[i][j] = 1;
					}else{
						biner[i][j] = 0;
					}
				}
			}
		}
		return biner;
	}
	
	/**
	 * Same as the automatic version, but the caller supplies the threshold; for example, threshold
	 * 128 with negasi false maps 127 to 1 and 128 to 0.
	 */
	public static byte[][] im2bw(short citra[][][], boolean negasi, short threshold){
		byte biner[][] = new byte[citra[0].length][citra[0][0].length];
		
		short pixelBuffer =0;
		for (int i = 0; i < citra[0].length; i++) {
			for (int j = 0; j < citra[0][0].length; j++) {
				if(citra.length==3){
					pixelBuffer=(short) ((0.2989 * citra[0][i][j]) + 0.5870 * citra[1][i][j] + (0.1140 * citra[2][i][j]));
					
					if(negasi){
						if(pixelBuffer >= threshold){
							biner[i][j] = 1;
						}else{
							biner[i][j] = 0;
						}
					}else{
						if(pixelBuffer < threshold){
							biner[i][j] = 1;
						}else{
							biner[i][j] = 0;
						}
					}
				}else{
					pixelBuffer=citra[0][i][j];
					if(negasi){
						if(pixelBuffer >= threshold){
							biner[i][j] = 1;
						}else{
							biner[i][j] = 0;
						}
					}else{
						if(pixelBuffer < threshold){
							biner[i][j] = 1;
						}else{
							biner[i][j] = 0;
						}
					}
				}
			}
		}
		return biner;
	}
	
	/**
	 * Single-plane form of the overload above, using the caller's threshold.
	 */
	public static byte[][] im2bw(short citra[][], boolean negasi, short threshold){
		byte biner[][] = new byte[citra.length][citra[0].length];
		
		short pixelBuffer =0;
		for (int i = 0; i < citra.length; i++) {
			for (int j = 0; j < citra[0].length; j++) {
				pixelBuffer = citra[i][j];
				if(negasi){
					if(pixelBuffer >= threshold){
						biner[i][j] = 1;
					}else{
						biner[i][j] = 0;
					}
				}else{
					if(pixelBuffer < threshold){
						biner[i][j] = 1;
					}else{
						biner[i][j] = 0;
					}
				}
			}
		}
		return biner;
	}
	
	/**
	 * Chooses the level that best splits the histogram into a dark class and a bright class by
	 * between-class variance. Hist must supply at least 256 frequencies, and each is divided by
	 * the pixel count of one plane so that it becomes a probability.
	 */
	public static short graythresh(short citra[][][]){
		//proses histogram
		Hist hist = new Hist();
		hist.process(citra);
		int histogram[] = hist.getFrequency();
		
		//piksel
		int size = citra[0].length * citra[0][0].length;
		
		float w=0,u=0;
		float uT=0;
		int level=256;
		int threshold=0;
		
		//normalisasi histogram
		float[] histNormal = new float[level];
		float variance=0;
		double maksimum = 0;
		
		for (int i = 1; i <=level; i++) {
			histNormal[i-1] = (float)histogram[i-1]/size;
		}

		// uT is the mean over the whole image, with bin b weighted as b+1.
		for (int i = 1; i <=level; i++) {
			uT = uT + i * histNormal[i-1];
		}
		
		// Level i, from 1 to 255, puts bins 0..i-1 in the dark class, which matches the pixel <
		// threshold test in im2bw. While w is 0, the variance is 0/0 = NaN, which never passes the
		// comparison, so empty leading bins are skipped. An image of a single gray value yields
		// only NaN and returns 0.
		for (int i = 1; i <level; i++) {
			w=w + histNormal[i-1];
			u=u + i * histNormal[i-1];
			
			variance = ((uT * w - u) * (uT * w - u)) / (w * ( 1 - w));
			if(variance>maksimum){
				maksimum =variance;
				threshold =i;
			}
		}
		
		hist = null;
		histogram =null;
		histNormal = null;
		// The result is the level at which the variance is largest.
		return (short) threshold;
	}
	
	/**
	 * Same computation as above for a single gray plane.
	 */
	public static short graythresh(short citra[][]){
		//proses histogram
		Hist hist = new Hist();
		hist.process(citra);
		int histogram[] = hist.getFrequency();
		
		//piksel
		int size = citra.length * citra[0].length;
		
		float w=0,u=0;
		float uT=0;
		int level=256;
		int threshold=0;
		
		//normalisasi histogram
		float[] histNormal = new float[level];
		float variance=0;
		double maksimum = 0;
		
		for (int i = 1; i <=level; i++) {
			histNormal[i-1] = (float)histogram[i-1]/size;
		}

		for (int i = 1; i <=level; i++) {
			uT = uT + i * histNormal[i-1];
		}
		
		for (int i = 1; i <level; i++) {
			w=w + histNormal[i-1];
			u=u + i * histNormal[i-1];
			
			variance = ((uT * w - u) * (uT * w - u)) / (w * ( 1 - w));
			if(variance>maksimum){
				maksimum =variance;
				threshold =i;
			}
		}
		
		hist = null;
		histogram =null;
		histNormal = null;
		return (short) threshold;
	}
	
	public static float[][][] rgb2hsv(short citra[][][]){	
		return null;
	}
	
	public static short[][] hsv2rgb(float citra[][]){	
		return null;
	}
	
	/**
	 * Every im2write overload returns false when no writer takes the format, or when
	 * ImageIO.write throws an IOException, after it shows the message in a dialog.
	 */
	public static boolean im2write(short citra[][][], File file,String format){
		// CvCreate turns the array into a BufferedImage; the flag then takes the result of
		// ImageIO.write.
		BufferedImage bufferedImage = CvCreate.create(citra);
		
		boolean cek=true;
		try {
			cek=ImageIO.write(bufferedImage,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		return cek;
	}
	
	public static boolean im2write(short citra[][], File file, String format){
		BufferedImage bufferedImage = CvCreate.create(citra);
		
		boolean cek=true;
		try {
			cek=ImageIO.write(bufferedImage,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		return cek;
	}
	
	public static boolean im2write(float citra[][][], File file,String format){
		BufferedImage buffImage = CvCreate.create(citra);
		boolean cek=true;
		try {
			cek=ImageIO.write(buffImage,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		
		return cek;
	}
	
	public static boolean im2write(float citra[][], File file,String format){
		BufferedImage buffImage = CvCreate.create(citra);
		boolean cek=true;
		try {
			cek=ImageIO.write(buffImage,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		
		return cek;
	}
	
	public static boolean im2write(byte citra[][][], File file,String format){
		BufferedImage buffImage = CvCreate.create(citra);
		boolean cek=true;
		
		try {
			cek=ImageIO.write(buffImage,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		return cek;
	}
	
	public static boolean im2write(byte citra[][], File file,String format){
		BufferedImage buffImage = CvCreate.create(citra);
		boolean cek=true;
		try {
			cek=ImageIO.write(buffImage,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		
		return cek;
	}
	
	/**
	 * Writes the given image as it is, with the same failure handling.
	 */
	public static boolean im2write(BufferedImage citra, File file,String format){
		
		boolean cek=true;
		try {
			cek=ImageIO.write(citra,format, file );
		} catch (IOException ex) {
			cek=false;
			JOptionPane.showMessageDialog(null, ex.getMessage(), "Info",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		return cek;
	}
	
	/**
	 * A new ImRotate is made on each call, and the angle is passed to it unchanged.
	 */
	public static BufferedImage imRotate(BufferedImage citra,double sudut){
		ImRotate imRotate = new ImRotate();
		return imRotate.getRotatedImage(citra, sudut);
	}
	
	/**
	 * Each imShow overload opens a new ImShow with the given title and loads the image into it.
	 */
	public static void imShow(byte[][] citra, String title){
		new ImShow(title,true).init(citra);
	}
	
	public static void imShow(short[][][] citra, String title){
		new ImShow(title,true).init(citra);
	}
	
	public static void imShow(float[][][] citra, String title){
		new ImShow(title,true).init(citra);
	}
	
	public static void imShow(BufferedImage citra, String title){
		new ImShow(title,true).init(citra);
	}
	
	/**
	 * setData copies the raster into a new image of the same size and type, so the result does not
	 * share pixels with the source; the BufferedImage constructor rejects TYPE_CUSTOM, so sources
	 * with that type cannot be cloned this way.
	 */
	public static BufferedImage clone(BufferedImage sourceBI) {
		BufferedImage dst = new BufferedImage(sourceBI.getWidth(),sourceBI.getHeight(), sourceBI.getType());
		WritableRaster writableraster = sourceBI.getRaster();
		dst.setData(writableraster);
		return dst;
	}

	/**
	 * The kernel must be square, because its rows are flattened one after another into an array of
	 * data.length² entries.
	 */
	public static BufferedImage filter(BufferedImage in, float[][] data) {
	  BufferedImage dst = Cv.clone(in);
	  
	  float[] element = new float[data.length*data.length];
	  
	  int k=0;
	  for(int i=0; i<data.length; i++){
		  for(int j=0; j<data[0].length; j++){
			  element[k] = data[i][j];
			  k++;
		  }
	  }
	  
	  Kernel kernel = new Kernel(data.length,data.length,element); 
	  // EDGE_ZERO_FILL sets the border where the kernel does not fit to zero, for example a
	  // one-pixel frame for a 3x3 kernel.
	  ConvolveOp op = new ConvolveOp(kernel,ConvolveOp.EDGE_ZERO_FILL, null);
	  // ConvolveOp needs a destination other than its source, which is why the clone is used; its
	  // pixels are overwritten.
	  op.filter(in, dst);
	  return dst;
	}
	
	/**
	 * Exactly three channels are filtered one by one; any other count filters channel 0 only and
	 * returns a single-channel result.
	 */
	public static short[][][] filter(short[][][] citra, float[][] filter){
		short[][][] target;
		
		if(citra.length!=3){
			target = new short[1][citra[0].length][citra[0][0].length];
			target[0]=Convolution.Conv2D(citra[0], filter);
		}else{
			target = new short[3][citra[0].length][citra[0][0].length];
			target[0]=Convolution.Conv2D(citra[0], filter);
			target[1]=Convolution.Conv2D(citra[1], filter);
			target[2]=Convolution.Conv2D(citra[2], filter);
		}
		return target;
	}
	
	/**
	 * The array allocated here is replaced by the one Conv2D returns.
	 */
	public static short[][] filter(short[][] citra, float[][] filter){
		short[][] target = new short[citra.length][citra[0].length];
		target=Convolution.Conv2D(citra, filter);
		
		return target;
	}
	
	/**
	 * Always filters channels 0 to 2, so the input needs at least three channels; any further
	 * channels of the result stay zero.
	 */
	public static float[][][] filter(float[][][] citra, float[][] filter){
		float[][][] target = new float[citra.length][citra[0].length][citra[0][0].length];
		target[0]=Convolution.Conv2D(citra[0], filter);
		target[1]=Convolution.Conv2D(citra[1], filter);
		target[2]=Convolution.Conv2D(citra[2], filter);
		
		return target;
	}
	
	public static float[][] filter(float[][] citra, float[][] filter){
		float[][] target = new float[citra.length][citra[0].length];
		target=Convolution.Conv2D(citra, filter);
		
		return target;
	}
	
	/**
	 * Scales both sides by a percentage using integer division, so 333x200 at 50 gives 166x100;
	 * the parameter is reused to hold the new height. The result is always TYPE_INT_RGB, so alpha
	 * is dropped, and a percentage that makes a side 0 makes the BufferedImage constructor throw.
	 */
	public static BufferedImage imRescale(BufferedImage source, int prosentase){
		BufferedImage hasil;
		
		int lebar = source.getWidth();
		int tinggi = source.getHeight();
		
		lebar = (lebar * prosentase / 100);
		prosentase = (tinggi * prosentase / 100);
		
		Graphics2D g = (hasil = new BufferedImage(lebar, prosentase,
				BufferedImage.TYPE_INT_RGB)).createGraphics();
		
		// Each scale factor is new size over old size, so the source fills the whole new canvas.
		AffineTransform xform = AffineTransform.getScaleInstance((double)lebar/source.getWidth(), 
				(double)prosentase/source.getHeight());
		g.drawRenderedImage(source,xform);
		g.dispose();
		
		return hasil;
	}
	
	/**
	 * Width and height scale independently, so the aspect ratio can change; the source's image
	 * type is kept.
	 */
	public static BufferedImage imRescale(BufferedImage source, int width, int height){
		BufferedImage hasil;
		
		Graphics2D g = (hasil = new BufferedImage(width, height,
				source.getType())).createGraphics();
		
		AffineTransform xform = AffineTransform.getScaleInstance((double)width/source.getWidth(), 
				(double)height/source.getHeight());
		g.drawRenderedImage(source,xform);
		g.dispose();
		
		return hasil;
	}
	
	/**
	 * Channel 0 of the source is used for all three output channels, so the result is a gray image
	 * stored as RGB; the three entries share one array.
	 */
	public static BufferedImage gray2color(BufferedImage source){
		BufferedImage target;
		CvRead cvRead = new CvRead(source);
		
		short dataSource[][][] = new short[3][][];
		dataSource[0]=cvRead.getMatrix()[0];
		dataSource[1]=cvRead.getMatrix()[0];
		dataSource[2]=cvRead.getMatrix()[0];
		
		target=CvCreate.create(dataSource);
		
		return target;
	}
	
	/**
	 * The five weights of 0.2 sum to 1, so a flat area of 100 stays 100 while each centre pixel is
	 * averaged with its four direct neighbours.
	 */
	public static float[][] kernelBlur(){
		float[][] kernel = new float[][]{{0f, 0.2f, 0f},
				 						 {0.2f, 0.2f, 0.2f},
				 						 {0f, 0.2f, 0f}};
		return kernel;
	}
	
	/**
	 * Nine entries on the main diagonal; a step of 1/9 keeps flat areas at their level, and larger
	 * steps brighten them.
	 */
	public static float[][] kernelMotionBlur(float step){
		float[][] kernel = new float[][]{{step, 0f, 0f, 0f,0f,0f,0f,0f,0f},
				 						 {0f, step, 0f, 0f,0f,0f,0f,0f,0f},
				 						 {0f, 0f, step, 0f,0f,0f,0f,0f,0f},
				 						 {0f, 0f, 0f, step,0f,0f,0f,0f,0f},
				 						 {0f, 0f, 0f, 0f,step,0f,0f,0f,0f},
				 						 {0f, 0f, 0f, 0f,0f,step,0f,0f,0f},
				 						 {0f, 0f, 0f, 0f,0f,0f,step,0f,0f},
				 						 {0f, 0f, 0f, 0f,0f,0f,0f,step,0f},
				 						 {0f, 0f, 0f, 0f,0f,0f,0f,0f,step}
											};
		return kernel;
	}
	
	/**
	 * The weights sum to 1, so flat areas stay unchanged and differences from the four direct
	 * neighbours are amplified.
	 */
	public static float[][] kernelSharpening(){
		float[][] kernel = new float[][]{{0f, -1f, 0f},
				 						 {-1f, 5f, -1f},
				 						 {0f, -1f, 0f}};
		return kernel;
	}

	/**
	 * The weights sum to 0, so flat areas give 0; all eight neighbours count equally, not only the
	 * horizontal ones.
	 */
	public static float[][] kernelEdgeX(){
		float[][] kernel = new float[][]{{1f, 1f, 1f},
				 						 {1f, -8f, 1f},
				 						 {1f, 1f, 1f}};
		return kernel;
	}

	/**
	 * The weights sum to 0 over the centre and its four direct neighbours, so flat areas give 0
	 * and both horizontal and vertical changes produce a response.
	 */
	public static float[][] kernelEdgeY(){
		float[][] kernel = new float[][]{{0f, -1f, 0f},
				 						 {-1f, 4f, -1f},
				 						 {0f, -1f, 0f}};
		return kernel;
	}
}
