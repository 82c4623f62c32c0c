/*
 * Erodes a 0/1 grid by summing each cell's in-grid neighbourhood against the kernel, then keeping
 * only the cells whose sum reaches the largest sum found anywhere. With the default cross, a cell
 * whose own value and all four neighbours are 1 sums to 5, so if any such cell exists, only those
 * survive. Each call replaces logical with a new array.
 */
package morpho;

public class Imrode {

    private byte[][] logical;
    private float[][] kernel = {
        {0, 1, 0},
        {1, 1, 1},
        {0, 1, 0}
    };

    public void process(byte[][] sourceLogical) {
        int kolKernel = getKernel()[0].length;
        int barKernel = getKernel().length;
        int kolom2 = kolKernel / 2;
        int baris2 = barKernel / 2;
        float[][] target1 = new float[sourceLogical.length][sourceLogical[0].length];
        byte[][] target2 = new byte[sourceLogical.length][sourceLogical[0].length];
        int barSource = sourceLogical.length;
        int kolSource = sourceLogical[0].length;
        float max = 0;

        for (int i = 0; i < barSource; i++) {
            for (int j = 0; j < kolSource; j++) {
                for (int kernelI = 0; kernelI < barKernel; kernelI++) {
                    int flipI = barKernel - 1 - kernelI;
                    for (int kernelJ = 0; kernelJ < kolKernel; kernelJ++) {
                        int flipJ = kolKernel - 1 - kernelJ;
                        int row = i + (kernelI - baris2);
                        int col = j + (kernelJ - kolom2);
                        if ((row >= 0) && (row < barSource) && (col >= 0) && (col < kolSource)) {
                            // The sum is kept as a float, so fractional weights count too.
                            target1[i][j] += sourceLogical[row][col] * getKernel()[flipI][flipJ];
                        }
                        // max starts at 0 and is taken over the running sums, so negative totals
                        // never lower it.
                        max = (target1[i][j] >= max) ? target1[i][j] : max;
                    }
                }
            }
        }
        for (int i = 0; i < target2.length; i++) {
            for (int j = 0; j < target2[0].length; j++) {
                // The bar is relative to this image. If no cell reaches 5, every cell tied at the
                // highest sum, say 3, becomes 1, and an all-zero source sets every cell to 1.
                if (target1[i][j] >= max) {
                    target2[i][j] = 1;
                } else {
                    target2[i][j] = 0;
                }
            }
        }

        logical = target2;
    }

    public float[][] getKernel() {
        return kernel;
    }

    public byte[][] getLogical() {
        return logical;
    }

    public void setKernel(float[][] kernel) {
        this.kernel = kernel;
    }
}
