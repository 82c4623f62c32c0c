/*
 * Computes seven texture features of a normalised co-occurrence matrix in two passes over p and
 * keeps them for the getters. The first pass sums energy, entropy, dissimilarity, contrast,
 * homogeneity, autocorrelation and the two marginal means. The second pass needs those means for
 * the variances and covariance that give correlation. Getters return the values of the last
 * process call, and 0 before any call.
 */
package ext;

/**
 * Texture features of a normalised co-occurrence matrix p, whose cells sum to 1.
 */
public class FeatGlcm {

    private double energy;
    private double entropy;
    private double dissimilarity;
    private double contrast;
    private double correlation;
    private double homogen;
    private double autocorrelation;

    public void process(double[][] p) {
        energy = 0;
        entropy = 0;
        dissimilarity = 0;
        contrast = 0;
        homogen = 0;
        autocorrelation = 0;
        double meanI = 0;
        double meanJ = 0;

        for (int i = 0; i < p.length; i++) {
            for (int j = 0; j < p[0].length; j++) {
                double beda = i - j;
                energy += p[i][j] * p[i][j];
                // Empty cells are skipped because 0 * log(0) would give NaN.
                if (p[i][j] > 0) {
                    entropy -= p[i][j] * Math.log(p[i][j]);
                }
                dissimilarity += p[i][j] * Math.abs(beda);
                contrast += p[i][j] * beda * beda;
                homogen += p[i][j] / (1 + beda * beda);
                autocorrelation += i * j * p[i][j];
                meanI += i * p[i][j];
                meanJ += j * p[i][j];
            }
        }

        double varI = 0;
        double varJ = 0;
        double kovarian = 0;
        for (int i = 0; i < p.length; i++) {
            for (int j = 0; j < p[0].length; j++) {
                varI += (i - meanI) * (i - meanI) * p[i][j];
                varJ += (j - meanJ) * (j - meanJ) * p[i][j];
                kovarian += (i - meanI) * (j - meanJ) * p[i][j];
            }
        }
        // E.g. p with 0.5 at [0][0] and at [1][1]: both means are 0.5, and both variances and the
        // covariance are 0.25, so correlation is 1. When all mass lies in one row or column, a
        // variance is 0 and the result is NaN.
        correlation = kovarian / (Math.sqrt(varI) * Math.sqrt(varJ));
    }

    public double getEnergy() {
        return energy;
    }

    public double getEntropy() {
        return entropy;
    }

    public double getDissimilarity() {
        return dissimilarity;
    }

    public double getContrast() {
        return contrast;
    }

    public double getCorrelation() {
        return correlation;
    }

    public double getHomogen() {
        return homogen;
    }

    public double getAutocorrelation() {
        return autocorrelation;
    }
}
