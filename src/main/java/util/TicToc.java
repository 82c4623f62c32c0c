package util;

/**
 * Stopwatch: timing starts on creation and again on tic; toc gives the seconds since.
 */
public class TicToc {

    private long start;

    public TicToc() {
        tic();
    }

    public void tic() {
        start = System.nanoTime();
    }

    public double toc() {
        return (System.nanoTime() - start) / 1e9;
    }
}
