/*
 * Checks that calLogMaps returns the requested count of values, starting at the seed, each next
 * value being r * x * (1 - x) of the previous, matched exactly.
 */
package math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JCalTest {

    @Test
    void logisticMapFollowsItsRecurrence() {
        double[] x = JCal.calLogMaps(3.67, 0.01, 640 * 480);
        assertEquals(640 * 480, x.length);
        assertEquals(0.01, x[0], 0);
        assertEquals(3.67 * 0.01 * 0.99, x[1], 1e-15);
        for (int k = 1; k < x.length; k++) {
            assertEquals(3.67 * x[k - 1] * (1 - x[k - 1]), x[k], 0);
        }
    }
}
