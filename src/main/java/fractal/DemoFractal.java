package fractal;

import math.Complex;
import math.JCal;
import math.MeshGrid;

import util.ImShow;

/**
 * demo Fractal
 */
public class DemoFractal {
    public static void main(String[] Args) {
        double batasReal, batasImaj;
        
        // batasReal and batasImaj are set here, but the pixel test below uses the escape radius 2
        // on |z|.
        batasReal= 1;
        batasImaj= 3;
        int iterasi= 10;
        // sampling Panjang X
        int m= 400; 
        // lokasi pusat fractal 
        double pcx= 0.2;// pusat bagian real
        double pcy=-0.5;// pusat bagian imajiner
        // presentasi panjang satuan (resolusi)
        double resImaj= 1.5;
        double resReal= 1.5;
        // inisialisai mendapatakan 2 sumbu X dan Y
        double[] xs= JCal.linSpace(pcx-resImaj, pcx+resReal, m);
        double[] ys= JCal.linSpace(pcy-resImaj, pcy+resReal, m);
        
        //inisialisai meshgrid
        MeshGrid meshGrid= new MeshGrid();
        //proses meashgrid
        meshGrid.process(xs,ys);
        double[][] meX= meshGrid.getX();
        double[][] meY= meshGrid.getY();
        
        // inisialisai Z nilai berpautan (kompleks)
        Complex[][] z = new Complex[xs.length][ys.length];
        Complex[][] c= new Complex[xs.length][ys.length];
        // isi z sejumlah meshgrid(m*m)
        for (int i=0;i<meX.length;i++) {//baris
            // Both axes have m points, so the grid is square and the row count also bounds the
            // columns.
            for (int j=0;j<meX.length;j++) {//kolom
                c[i][j]= new Complex(meX[i][j],meY[i][j]);
                z[i][j]= new Complex(0,0);  
            }
        }
       
        byte[][] hasil= new byte[xs.length][ys.length];
        byte bf=0;
        //hitung iterasi "iterasi"
        for (int jt=1;jt<=iterasi;jt++) {
            for (int i=0;i<meX.length;i++) {//baris
                for (int j=0;j<meX.length;j++) {//kolom
                    // One step of z = z² + c per pass. Every z starts at 0.
                    z[i][j]= z[i][j].times(z[i][j]).plus(c[i][j]);
                    // A point whose |z| has passed 2 escapes and gives 1; a bounded orbit gives 0.
                    // Each pass overwrites hasil, so the image shows the last iteration only.
                    bf= (byte) (z[i][j].abs() > 2 ? 1 : 0);// fractal pada bidang real
                    // masukan bidang gambar
                    hasil[i][j]=bf;
                }
            }
        }// sampai sini selesai
        System.out.println("rampung");
        
        //tampilkan 
        ImShow im1 = new ImShow("fractal:JImage library - iterasi " + iterasi, true);
        im1.init(hasil);
        
    }
}
