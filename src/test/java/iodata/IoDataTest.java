/*
 * Round-trips matrices through the CSV and PRN savers and loaders, checks that saving leaves no
 * open descriptor and reports a failed write, and that loading rejects a cell it cannot read as a
 * number. The loaders return every cell as a string inside Object arrays, so comparisons are
 * against the text the savers wrote. The descriptor and write-failure checks rely on Linux's
 * /proc/self/fd and /dev/full.
 */
package iodata;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoDataTest {

    @TempDir
    File dir;

    @Test
    void savedCsvAndPrnLoadBack() throws IOException {
        double[][] data = {{1.5, -2.0, 3.25}, {4.0, 5.0, 6.0}};
        String csv = new File(dir, "data.csv").getPath();
        new SaveCSV().saveMatrix2D(data, csv);
        // Doubles keep Java's decimal form, such as -2.0 and 4.0, and come back as strings rather
        // than numbers.
        assertArrayEquals(new Object[][]{{"1.5", "-2.0", "3.25"}, {"4.0", "5.0", "6.0"}},
                new LoadCSV().readMatrix2D(new File(csv)));

        String prn = new File(dir, "data.prn").getPath();
        new SavePRN().saveMatrix2D(new int[][]{{1, 2}, {3, 4}}, prn);
        assertArrayEquals(new Object[][]{{"1", "2"}, {"3", "4"}}, new LoadPRN().readMatrix2D(new File(prn)));

        // A 1-D save is one line, read back as one element.
        String row = new File(dir, "row.csv").getPath();
        new SaveCSV().saveMatrix1D(new int[]{7, 8, 9}, row);
        // The 1-D saver ends every value with a comma, the last included.
        assertArrayEquals(new Object[]{"7,8,9,"}, new LoadCSV().readMatrix1D(new File(row)));
    }

    @Test
    void savingClosesTheFileAndReportsAFailedWrite() throws IOException {
        File prn = new File(dir, "tertutup.prn");
        new SavePRN().saveMatrix1D(new double[]{1.0}, prn.getPath());
        // Each open descriptor of this JVM is a symbolic link here; none may resolve to the saved
        // file once saveMatrix1D has returned.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            Path real = prn.toPath().toRealPath();
            assertFalse(fds.anyMatch(fd -> real.equals(target(fd))));
        }

        // /dev/full refuses every write, as a full disk does.
        assertThrows(IOException.class, () -> new SavePRN().saveMatrix2D(new int[][]{{1}}, "/dev/full"));
        assertThrows(IOException.class, () -> new SaveCSV().saveMatrix2D(new double[][]{{1}}, "/dev/full"));
    }

    /**
     * A descriptor can close while the listing is walked; the null returned then never equals the
     * real path.
     */
    private static Path target(Path fd) {
        try {
            return Files.readSymbolicLink(fd);
        } catch (IOException e) {
            return null;
        }
    }

    @Test
    void loadingACellThatIsNoNumberFails() {
        // The string overloads parse the given text instead of a file; each holds a cell the
        // loader must reject with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> new LoadCSV().readMatrix2D("1,2\n3,x\n"));
        assertThrows(NumberFormatException.class, () -> new LoadPRN().readMatrix2D("1\t2\n"));
    }
}
