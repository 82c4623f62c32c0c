package math;

import cv.Cv;

/**
 * Counts the pixels of each gray level 0..255.
 */
public class Hist {

    private int[] frequency;

    public void process(short[][] citra) {
        frequency = new int[256];
        for (int i = 0; i < citra.length; i++) {
            for (int j = 0; j < citra[0].length; j++) {
                frequency[citra[i][j]]++;
            }
        }
    }

    /**
     * Three channels are counted on their gray value, the one im2bw compares; any other count on
     * channel 0.
     */
    public void process(short[][][] citra) {
        process(Cv.rgb2gray(citra));
    }

    public int[] getFrequency() {
        return frequency;
    }
}
