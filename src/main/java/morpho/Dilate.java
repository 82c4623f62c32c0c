/*
 * Dilates a 0/1 grid: each output cell is 1 when the kernel-weighted sum of its in-grid
 * neighbourhood is positive. With the default cross, any cell that is nonzero or has a nonzero
 * 4-neighbour becomes 1. process builds a new array on each call, and getLogical returns the
 * latest one, or null before any call.
 */
package morpho;

public class Dilate {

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
    

        for (int i = 0; i < barSource; i++) {
            for (int j = 0; j < kolSource; j++) {
                for (int kernelI = 0; kernelI < barKernel; kernelI++) {
                    // Indexing the kernel from the far end flips it, as a convolution does; for
                    // the symmetric default cross this changes nothing.
                    int flipI = barKernel - 1 - kernelI;
                    for (int kernelJ = 0; kernelJ < kolKernel; kernelJ++) {
                        int flipJ = kolKernel - 1 - kernelJ;
                        int row = i + (kernelI - baris2);
                        int col = j + (kernelJ - kolom2);
                        if ((row >= 0) && (row < barSource) && (col >= 0) && (col < kolSource)) {
                            // The sum is kept as a float, so fractional weights count too.
                            target1[i][j] += sourceLogical[row][col] * getKernel()[flipI][flipJ];
                        }

                        // The threshold is reapplied after each kernel cell, so only the full sum
                        // after the last one decides the stored value.
                        if (target1[i][j] <= 0) {
                            target2[i][j] = 0;
                        } else {
                            target2[i][j] = 1;
                        }

                    }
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
