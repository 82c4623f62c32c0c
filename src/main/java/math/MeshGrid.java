package math;

/**
 * Builds the two coordinate grids of xs and ys: both are ys.length rows by xs.length columns,
 * with X[i][j] = xs[j] and Y[i][j] = ys[i].
 */
public class MeshGrid {

    private double[][] x;
    private double[][] y;

    public void process(double[] xs, double[] ys) {
        x = new double[ys.length][xs.length];
        y = new double[ys.length][xs.length];
        for (int i = 0; i < ys.length; i++) {
            for (int j = 0; j < xs.length; j++) {
                x[i][j] = xs[j];
                y[i][j] = ys[i];
            }
        }
    }

    public double[][] getX() {
        return x;
    }

    public double[][] getY() {
        return y;
    }
}
