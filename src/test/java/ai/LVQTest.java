package ai;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LVQTest {

    @Test
    void trainingOnTheDataOfMainClassifiesEverySample() {
        LVQ lvq = new LVQ();
        lvq.setSampel(new double[][]{{1, 1, 0, 0}, {0, 0, 0, 1}, {0, 0, 1, 1}, {1, 0, 0, 0}, {0, 1, 1, 0}});
        int[][] target = {{1}, {2}, {2}, {1}, {3}};
        lvq.setTarget(target);
        lvq.setBobot(new double[][]{{1, 1, 0, 0}, {0, 0, 0, 1}, {0, 0, 0, 1}});
        lvq.setAlfa(0.1);
        lvq.setMakEpoch(50);

        // Before training the last sample is nearest prototype 1, not its class 3.
        lvq.processTest(lvq.getSampel(), lvq.getBobot());
        assertTrue(!lvq.compare(target, lvq.getHasil()));

        lvq.processTrain();
        lvq.processTest(lvq.getSampel(), lvq.getBobot());
        assertArrayEquals(target, lvq.getHasil());
        // It stops as soon as every sample is right, before the epoch limit.
        assertTrue(lvq.getEpoch() < 50, "epochs " + lvq.getEpoch());
    }
}
