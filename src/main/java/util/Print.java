/*
 * Prints matrices and single rows to standard output; every overload hands its array to printRow,
 * which reads any primitive array by reflection.
 */
package util;

import java.lang.reflect.Array;

/**
 * Prints matrices to standard output, one row per line with the values separated by tabs.
 */
public class Print {

    public static void print(double[][] matrix) {
        printRows(matrix);
    }

    public static void print(int[][] matrix) {
        printRows(matrix);
    }

    public static void print(byte[][] matrix) {
        printRows(matrix);
    }

    public static void print(float[][] matrix) {
        printRows(matrix);
    }

    public static void print(double[] row) {
        printRow(row);
    }

    public static void print(int[] row) {
        printRow(row);
    }

    /**
     * A two-dimensional primitive array is an Object[] of rows, so one loop serves every element
     * type.
     */
    private static void printRows(Object[] matrix) {
        for (int i = 0; i < matrix.length; i++) {
            printRow(matrix[i]);
        }
    }

    private static void printRow(Object row) {
        StringBuilder line = new StringBuilder();
        // Array.get boxes each element, so values print as their wrapper's toString; an empty row
        // prints an empty line.
        for (int j = 0; j < Array.getLength(row); j++) {
            if (j > 0) {
                line.append('\t');
            }
            line.append(Array.get(row, j));
        }
        System.out.println(line);
    }
}
