/*
 * Tests chain-code tracing and two binary morphology operations on small hand-drawn shapes.
 * ChainCode is checked for its even and odd step counts, perimeter, two area measures, roundness
 * and boundary size, and for not carrying results from one process call into the next. Dilate and
 * Imrode are compared cell by cell with masks built from the same rectangular block.
 */
package morpho;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MorphoTest {

    private static int[][] shapeOfMain() {
        return new int[][]{
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 1, 1, 1, 0, 0, 1, 0},
            {0, 0, 1, 1, 1, 1, 0, 0, 0},
            {0, 1, 1, 1, 1, 1, 1, 0, 0},
            {0, 1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0}};
    }

    @Test
    void chainCodeTracesTheShapeOfItsMain() {
        ChainCode chain = new ChainCode(false);
        chain.process(shapeOfMain());

        // From (1,2): 0 0 7 7 7 6 4 4 4 4 4 3 2 1 2, back at the start, so no closing step.
        assertEquals(10, chain.getJumlahGenap());
        assertEquals(5, chain.getJumlahGanjil());
        // Even codes are unit steps and odd codes diagonal ones, so the perimeter is 10 + 5 * sqrt
        // 2, about 17.07.
        assertEquals(10 + 5 * Math.sqrt(2), chain.getPerimeter(), 1e-9);
        // 27 set cells; the traced heights 6+6+5.5+4.5+3.5-5*2-2.5+4.5 give 17.5.
        assertEquals(27, chain.getArea1(), 0);
        assertEquals(17.5, chain.getArea2(), 1e-9);
        // Roundness uses the constant 12.56 with the traced area 17.5 over the squared perimeter,
        // about 0.754.
        assertEquals(12.56 * 17.5 / Math.pow(10 + 5 * Math.sqrt(2), 2), chain.getRoundness2(), 1e-9);
        // 15 cells of the outline and the lone pixel at (1,7).
        assertEquals(16, chain.getBoundary().size());
    }

    @Test
    void chainCodeStartsAfreshForTheNextImage() {
        ChainCode chain = new ChainCode(false);
        // A 2 x 2 square first; any kept counts or boundary cells would make the second results
        // differ from the single-run values of the test above.
        chain.process(new int[][]{{0, 0, 0, 0}, {0, 1, 1, 0}, {0, 1, 1, 0}, {0, 0, 0, 0}});
        chain.process(shapeOfMain());
        assertEquals(10, chain.getJumlahGenap());
        assertEquals(5, chain.getJumlahGanjil());
        assertEquals(27, chain.getArea1(), 0);
        assertEquals(17.5, chain.getArea2(), 1e-9);
        assertEquals(16, chain.getBoundary().size());
    }

    /** Demo.testDilate's block: rows 2..8, columns 2..4 of an 11 x 7 image. */
    private static byte[][] block() {
        byte[][] block = new byte[11][7];
        for (int i = 2; i <= 8; i++) {
            for (int j = 2; j <= 4; j++) {
                block[i][j] = 1;
            }
        }
        return block;
    }

    @Test
    void dilateGrowsAndImrodeShrinksTheBlock() {
        Dilate dilate = new Dilate();
        // The default element adds one cell beyond each of the block's four edges but none at the
        // corners, so the expectation is the block plus four strips.
        dilate.process(block());
        byte[][] grown = dilate.getLogical();
        byte[][] expected = block();
        for (int i = 2; i <= 8; i++) {
            expected[i][1] = 1;
            expected[i][5] = 1;
        }
        for (int j = 2; j <= 4; j++) {
            expected[1][j] = 1;
            expected[9][j] = 1;
        }
        assertArrayEquals(expected, grown);

        // Demo.testImrode: a row of three keeps the middle column, where the sum reaches 3.
        Imrode imrode = new Imrode();
        // A 1 x 3 kernel looks only along a row, so only column 3, with both neighbours set,
        // survives, including rows 2 and 8.
        imrode.setKernel(new float[][]{{1f, 1f, 1f}});
        imrode.process(block());
        byte[][] middle = new byte[11][7];
        for (int i = 2; i <= 8; i++) {
            middle[i][3] = 1;
        }
        assertArrayEquals(middle, imrode.getLogical());

        // The default cross needs all five cells, so the ends of the column go too.
        Imrode cross = new Imrode();
        cross.process(block());
        middle[2][3] = 0;
        middle[8][3] = 0;
        assertArrayEquals(middle, cross.getLogical());
    }
}
