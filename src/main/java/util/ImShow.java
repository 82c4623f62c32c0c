package util;

import cv.CvCreate;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Shows an image in a window with the given title. With exitOnClose, closing the window ends the
 * program; otherwise it only closes the window.
 */
public class ImShow {

    private String title;
    private boolean exitOnClose;

    public ImShow(String title, boolean exitOnClose) {
        this.title = title;
        this.exitOnClose = exitOnClose;
    }

    public void init(BufferedImage citra) {
        open(title, new JScrollPane(new JLabel(new ImageIcon(citra))), exitOnClose);
    }

    /**
     * Opens a window with this title around isi; the other windows of this package use it too.
     */
    static void open(String title, Component isi, boolean exitOnClose) {
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(exitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
        frame.add(isi);
        frame.pack();
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }

    public void init(byte[][] citra) {
        init(CvCreate.create(citra));
    }

    public void init(short[][][] citra) {
        init(CvCreate.create(citra));
    }

    public void init(float[][][] citra) {
        init(CvCreate.create(citra));
    }

    public void init(float[][] citra) {
        init(CvCreate.create(citra));
    }
}
