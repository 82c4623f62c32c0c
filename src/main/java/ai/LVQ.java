/*
 * Trains a learning vector quantization classifier in which row r of the weight matrix stands for
 * class label r+1. processTrain goes through every sample in each epoch and finds the nearest
 * weight row by Euclidean distance. It moves that row toward the sample when its label matches the
 * target, and away from it when the label does not. After each epoch it calls processTest on the
 * training samples and stops once compare finds every prediction equal to its target. Samples,
 * targets and weights must be set before training, in the order main uses.
 */
package ai;

import util.Print;

public class LVQ {
	//matrix
	private double bobot[][];
	private double sampel[][];
	/**
	 * One row per sample; column 0 holds its class label, counted from 1.
	 */
	private int target[][];
	/**
	 * Labels from the most recent processTest, one row per tested sample, column 0 only.
	 */
	private int hasil[][];
	int hasilSementara[][];
	
	//parameter
	private int epoch=0;
	/**
	 * With the default of 0, processTrain runs no epoch.
	 */
	private int makEpoch=0;
	private int DataTraining;
	/**
	 * Share of alfa removed after each epoch when momentum is on, so 0.1 becomes 0.1 - 0.001*0.1 =
	 * 0.0999.
	 */
	private double DecAlfa=0.001;
	private double MinAlfa=0.0001;
	private double alfa=0.1;
	private boolean momentum=false;
	private boolean bobotAcak;

	public void processTrain(){
	     // C holds the squared difference in each column and Z the distance to each weight row;
	     // both are reused for every sample.
	     double C[][]=new double[this.getBobot().length][this.getBobot()[0].length];
	     
	     double Z[]=new double[C.length];
	     // Both limits are checked before each epoch; epoch is not reset, so a later call carries
	     // on from the count the previous call reached.
	     while(this.getEpoch()<this.getMakEpoch() & this.getAlfa()>=this.getMinAlfa()){
	    	for (int i = 0; i < this.getSampel().length; i++) {
		    	//jarak euclidean
	    		for (int row = 0; row < this.getBobot().length; row++) {
	    			Z[row]=0;
					for (int col = 0; col < this.getBobot()[0].length; col++) {
						C[row][col]=Math.pow(this.getSampel()[i][col]-this.getBobot()[row][col], 2);
						Z[row]+=C[row][col];
					}
					
					Z[row]=Math.sqrt(Z[row]);
				}
	    		
				//mencari index nilai minimal
				int idx=0;		
				// A later row replaces the winner only when it is strictly closer, so ties go to
				// the lowest row.
				double buffer=Z[0];
				for (int k = 0; k < Z.length; k++) {
					if(!(Z[k]>=buffer)){
						buffer=Z[k];
						idx=k;
					}	
				}
				// The row index becomes a 1-based label to compare with the target, and both
				// branches below turn it back into a row index.
				idx++;
				//update bobot
				if(idx== this.getTarget()[i][0] ){
					idx--;
					for (int col = 0; col < this.getBobot()[0].length; col++) {
						this.getBobot()[idx][col]= this.getBobot()[idx][col]+alfa*(this.getSampel()[i][col]-this.getBobot()[idx][col]);
					}
					
				}else{
					idx--;
					for (int col = 0; col < this.getBobot()[0].length; col++) {
						// A wrong winner moves away from the sample by the same step size.
						this.getBobot()[idx][col]= this.getBobot()[idx][col]-alfa*(this.getSampel()[i][col]-this.getBobot()[idx][col]);
					}
				
				}
	    	}
	    	// alfa shrinks only when momentum is set; otherwise only makEpoch or a perfect test
	    	// result ends the loop.
	    	if(isMomentum()){
				//deacy
				alfa=alfa-(this.DecAlfa*alfa);
			}
	    	//epoch
	    	this.epoch=this.epoch+1;
	    	
	    	//test
	    	this.processTest(this.sampel, this.bobot);
	    	
	    	// Stops early once every training sample is classified as its target.
	    	if(compare(this.target, this.hasil)){
	    		break;
	    	}
	     }
	}
	
	public void processTest(double matrix[][],double bobot[][]){
		// A new result array is made on every call, so earlier predictions are replaced.
		this.hasil=new int[matrix.length][1];
		// The scratch arrays are sized from the field weights, so the weight matrix passed in must
		// not have more rows or columns than those.
		double C[][]=new double[this.getBobot().length][this.getBobot()[0].length];
		double Z[]=new double[C.length];
		
		for (int i = 0; i < matrix.length; i++) {
	    	//jarak euclidean
			for (int row = 0; row < bobot.length; row++) {
				Z[row]=0;
				for (int col = 0; col < bobot[0].length; col++) {
					C[row][col]=Math.pow(matrix[i][col]-bobot[row][col], 2);
					Z[row]+=C[row][col];
				}
				
				Z[row]=Math.sqrt(Z[row]);
			}
			
			//mencari index nilai minimal
			int idx=0;		
			double buffer=Z[0];
			for (int k = 0; k < Z.length; k++) {
				if(!(Z[k]>=buffer)){
					buffer=Z[k];
					idx=k;
				}	
			}
			this.hasil[i][0]=idx+1;
			
		}
	}
	
	/**
	 * True only when column 0 matches in every row of matrix1; matrix2 needs at least as many
	 * rows, and an empty matrix1 gives true.
	 */
	public boolean compare(int matrix1[][], int matrix2[][]){
		int inc=0;
		for (int i = 0; i < matrix1.length; i++) {
			if(matrix1[i][0]==matrix2[i][0]){
				inc++;
			}
		}
		
		//cek
		boolean cek=false;
		if(inc==matrix1.length){
			cek=true;
		}
		return cek;
	}
	
	public static void main(String[] args) {
		LVQ lvq = new LVQ();
		lvq.setSampel(new double[][]{{1,1,0,0},
										 {0,0,0,1},
										 {0,0,1,1},
										 {1,0,0,0},
										 {0,1,1,0}});
		lvq.setTarget(new int[][]{{1},
								{2},
								{2},
								{1},
								{3}});
		lvq.setBobot(new double[][]{{1,1,0,0},
				  					{0,0,0,1},
							        {0,0,0,1}});
		lvq.setAlfa(0.1);
		
		lvq.setDecAlfa(0.001);
		// This replaces the value set just above; momentum stays false here, so no decay is
		// applied in this run.
		lvq.setDecAlfa(0.000001);
		lvq.setMakEpoch(50);
		
		System.out.println("sample awal");
		Print.print(lvq.getSampel());
		System.out.println("bobot awal");
		Print.print(lvq.getBobot());
		System.out.println("target awal");
		Print.print(lvq.getTarget());
		
		System.out.println("training");
		lvq.processTrain();
		// Fills hasil with the final weights, which is needed when no epoch ran and hasil was
		// never set.
		lvq.processTest(lvq.getSampel(), lvq.getBobot());
		
		System.out.println("bobot akhir");
		Print.print(lvq.getBobot());
		System.out.println("target akhir");
		Print.print(lvq.getHasil());
		System.out.println("epcoh nya");
		System.out.println(lvq.getEpoch());
	}

	public int getEpoch() {
		return epoch;
	}

	public void setEpoch(int epoch) {
		this.epoch = epoch;
	}

	public int getMakEpoch() {
		return makEpoch;
	}

	public void setMakEpoch(int makEpoch) {
		this.makEpoch = makEpoch;
	}

	public int getDataTraining() {
		return DataTraining;
	}

	public double getDecAlfa() {
		return DecAlfa;
	}

	public void setDecAlfa(double DecAlfa) {
		this.DecAlfa = DecAlfa;
	}

	public double getMinAlfa() {
		return MinAlfa;
	}

	public void setMinAlfa(double MinAlfa) {
		this.MinAlfa = MinAlfa;
	}

	public double getAlfa() {
		return alfa;
	}

	public void setAlfa(double alfa) {
		this.alfa = alfa;
	}

	public int[][] getHasil() {
		return hasil;
	}

	public double[][] getBobot() {
		return bobot;
	}

	public void setBobot(double[][] bobot) {
		this.bobot = bobot;
	}

	public double[][] getSampel() {
		return sampel;
	}

	public void setSampel(double[][] sample) {
		this.sampel = sample;
	}

	public int[][] getTarget() {
		return target;
	}

	public void setTarget(int[][] target) {
		this.target = target;
	}

	public boolean isMomentum() {
		return momentum;
	}

	public void setMomentum(boolean momentum) {
		this.momentum = momentum;
	}

	public boolean isBobotAcak() {
		return bobotAcak;
	}

	public void setBobotAcak(boolean bobotAcak) {
		this.bobotAcak = bobotAcak;
	}
}
