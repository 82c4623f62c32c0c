/*
 * Opens the library's Swing viewers and the fractal demo, finds their windows by title and
 * inspects what they show: the image behind a label, the values and layout of a table, and the
 * pixels of a painted histogram. Helpers walk the open frames and the component tree, and all
 * frames are disposed after each test so a title from one test cannot be matched by the next. The
 * table-layout checks and the histogram painting run on the event dispatch thread through
 * invokeAndWait.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import fractal.DemoFractal;

/** Needs a display: run under Xvfb. */
class WindowTest {

    /**
     * Disposes every frame, visible or not, so windows do not pile up across tests and stale
     * titles stay unmatched.
     */
    @AfterEach
    void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /**
     * Returns the first visible frame with exactly this title and fails the test otherwise; the
     * cast expects the viewers to use JFrame.
     */
    private static JFrame frame(String title) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible() && title.equals(frame.getTitle())) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * Depth-first search of the component tree returning the first component of the type, or null
     * when none exists.
     */
    private static <T extends Component> T find(Container parent, Class<T> type) {
        for (Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Expects the first label in the window to carry an ImageIcon whose image is a BufferedImage.
     */
    private static BufferedImage shown(String title) {
        JLabel label = find(frame(title).getContentPane(), JLabel.class);
        return (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
    }

    @Test
    void imShowOpensTheImageUnderItsTitle() {
        new ImShow("biner", false).init(new byte[][]{{0, 1}, {1, 0}});
        BufferedImage image = shown("biner");
        assertEquals(2, image.getWidth());
        // Value 1 shows as white and 0 as black; getRGB takes x then y, so (1, 0) is row 0, column
        // 1.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(1, 0));
        assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 0));
        // With false the window only disposes itself on close; with true, below, closing exits the
        // program.
        assertEquals(JFrame.DISPOSE_ON_CLOSE, frame("biner").getDefaultCloseOperation());

        new ImShow("rgb", true).init(new short[][][]{{{255}}, {{0}}, {{0}}});
        // Three planes of a 1 x 1 image, the first 255 and the others 0, come out pure red.
        assertEquals(Color.RED.getRGB(), shown("rgb").getRGB(0, 0));
        assertEquals(JFrame.EXIT_ON_CLOSE, frame("rgb").getDefaultCloseOperation());
    }

    @Test
    void fractalDemoShowsItsImage() {
        DemoFractal.main(new String[0]);
        BufferedImage image = shown("fractal:JImage library - iterasi 10");
        assertEquals(400, image.getWidth());
        assertEquals(400, image.getHeight());
        // c = -0.72-0.29i stays bounded and is black; c = 1.7-2i escapes and is white.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(77, 228));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(399, 0));
    }

    @Test
    void arrayShowTablesTheValues() {
        // With false each value is shown as a rounded long: 1.5 becomes 2 and 2.75 becomes 3.
        new ArrayShow("bulat").init(new double[][]{{0.25, 1.5}, {2.75, 3.0}}, false);
        JTable table = find(frame("bulat").getContentPane(), JTable.class);
        assertEquals(2, table.getRowCount());
        assertEquals(2L, table.getValueAt(0, 1));
        assertEquals(3L, table.getValueAt(1, 0));

        new ArrayShow("desimal").init(new double[][]{{0.25}}, true);
        // With true the double itself is the cell value.
        assertEquals(0.25, find(frame("desimal").getContentPane(), JTable.class).getValueAt(0, 0));

        new ArrayShow("label").init(new int[][]{{1, 0, 2}});
        // An int matrix keeps Integer cells.
        assertEquals(2, find(frame("label").getContentPane(), JTable.class).getValueAt(0, 2));
    }

    @Test
    void arrayShowScrollsAWideMatrixAndFitsANarrowOne() throws Exception {
        // On the event thread, which also paints the windows: the renderer is made on first use.
        SwingUtilities.invokeAndWait(() -> {
            // The red plane of a 160-column image, as Demo.DemoCVReadPixel shows it.
            short[][] wide = new short[2][160];
            wide[0][159] = 255;
            new ArrayShow("pixel red").init(wide);
            JScrollPane scroll = find(frame("pixel red").getContentPane(), JScrollPane.class);
            JTable table = (JTable) scroll.getViewport().getView();
            // prepareRenderer builds the cell component for row 0, column 159 so its preferred
            // width can be compared with that column's width; the value 255 must fit.
            Component cell = table.prepareRenderer(table.getCellRenderer(0, 159), 0, 159);
            assertTrue(cell.getPreferredSize().width <= table.getColumnModel().getColumn(159).getWidth());
            // The table is wider than the viewport, so it is not squeezed to fit and a horizontal
            // scroll bar appears.
            assertTrue(table.getWidth() > scroll.getViewport().getWidth());
            assertTrue(scroll.getHorizontalScrollBar().isVisible());

            // The 7 columns of Demo.DemoLabelling fit in the window without scrolling.
            new ArrayShow("after").init(new int[6][7]);
            scroll = find(frame("after").getContentPane(), JScrollPane.class);
            assertTrue(scroll.getViewport().getView().getWidth() <= scroll.getViewport().getWidth());
            assertFalse(scroll.getHorizontalScrollBar().isVisible());
        });
    }

    @Test
    void imHistDrawsABarPerGrayLevel() throws Exception {
        // Three quarters of the pixels at 100, a quarter at 200.
        BufferedImage gray = new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                gray.getRaster().setSample(x, y, 0, y == 3 ? 200 : 100);
            }
        }
        new ImHist("histogram", false).init(gray);
        JPanel panel = find(frame("histogram").getContentPane(), JPanel.class);
        // Paints the panel off-screen at its laid-out size so its pixels can be read without
        // capturing the screen.
        BufferedImage drawn = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> panel.paint(drawn.getGraphics()));

        // The row two pixels above the panel's bottom edge is taken as the base of the bars, and x
        // is the gray level, hence the width of at least 256.
        int bottom = panel.getHeight() - 2;
        assertTrue(panel.getWidth() >= 256);
        // Level 100 holds the most pixels, so its bar reaches the top row; level 200, with a third
        // as many, ends below 70 pixels, and level 150, with none, stays white even at the base.
        assertEquals(Color.BLACK.getRGB(), drawn.getRGB(100, 0));
        assertEquals(Color.BLACK.getRGB(), drawn.getRGB(200, bottom));
        assertEquals(Color.WHITE.getRGB(), drawn.getRGB(200, bottom - 70));
        assertEquals(Color.WHITE.getRGB(), drawn.getRGB(150, bottom));
    }
}
