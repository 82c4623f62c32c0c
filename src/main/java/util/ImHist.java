/*
 * Counts the gray levels of an image with Hist, using CvRead's matrix, and paints them in a panel
 * that ImShow.open puts in a window. The frequencies and the tallest count are captured once, so
 * every repaint redraws the same bars.
 */
package util;

import cv.CvRead;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import math.Hist;

/**
 * Draws the 256-level histogram of an image as bars, one pixel column per level, the tallest bar
 * filling the height. With exitOnClose, closing the window ends the program.
 */
public class ImHist {

    private static final int TINGGI = 200;
    private String title;
    private boolean exitOnClose;

    public ImHist(String title, boolean exitOnClose) {
        this.title = title;
        this.exitOnClose = exitOnClose;
    }

    public void init(BufferedImage citra) {
        Hist hist = new Hist();
        hist.process(new CvRead(citra).getMatrix());
        final int[] frequency = hist.getFrequency();
        // Starting at 1 keeps the division in paint defined when every count is 0.
        int maks = 1;
        for (int i = 0; i < frequency.length; i++) {
            maks = Math.max(maks, frequency[i]);
        }
        final int tertinggi = maks;

        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                g.setColor(Color.BLACK);
                for (int i = 0; i < frequency.length; i++) {
                    // Scaled to the tallest count: with tertinggi 400, a count of 100 gives a bar
                    // 50 pixels high, drawn up from the baseline at y = 200.
                    int tinggi = (int) Math.round((double) frequency[i] * TINGGI / tertinggi);
                    g.drawLine(i, TINGGI, i, TINGGI - tinggi);
                }
            }
        };
        panel.setBackground(Color.WHITE);
        panel.setPreferredSize(new Dimension(frequency.length, TINGGI + 1));
        ImShow.open(title, panel, exitOnClose);
    }
}
