/*
 * Keeps one fixed multi-line info text and offers it three ways: printed to standard output,
 * returned as a string, or shown in a modal dialog when run directly.
 */
package version;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Version {

    private static String version = "jimage library - computer vision\n"
            + "author: \tdeveloper@mail.example \n"
            + "Last Update: \tDecember 2013 revision: 1\n"
            + "homepage : \thttp://imagelib.example\n"
            + "build  :\t JDK 1.7";

    public static void version() {

        System.out.println(version);

    }

    public static String getVersion() {

        return version;
    }

    public static void main(String[] args) {

        JOptionPane.showMessageDialog(new JFrame(), version, "Info", JOptionPane.INFORMATION_MESSAGE);
        // Runs only after the dialog is closed, since showMessageDialog blocks until then.
        System.exit(0);


    }
}
