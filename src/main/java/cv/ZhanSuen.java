/*
 * Thins a 2D byte image inside the constructor and stores the result for getEdge. Each round runs
 * two sub-passes over the interior pixels, computing B and A from the 3x3 window P and marking
 * deletable pixels in K. Rounds repeat until one marks nothing. Because the array copies are
 * shallow, the caller's rows change too.
 */
package cv;

/**
 * Zhang-Suen thinning where pixels with value 0 are foreground; removed
 * pixels are set to 1.
 */
class ZhanSuen {

    private byte[][] edge;

    public ZhanSuen(byte[][] in) {
        int A, B, CHANGE;
        int r, c;
        int H, W;

        // in must have at least one row. An image with fewer than 3 rows or columns skips both
        // scans, and its rows come back unchanged.
        H = in.length;
        W = in[0].length;

        // clone() copies only the outer array, so J, K and in share the same row arrays. A pixel
        // set in K is seen at once through J for the rest of the scan, and in the caller's array.
        byte[][] J = in.clone();
        byte[][] K = in.clone();

        A = 0;
        B = 0;
        // Any nonzero start value lets the while loop run its first round.
        CHANGE = 1000;

        int[] P = new int[10];
        while (CHANGE != 0) {
            CHANGE = 0;
            for (r = 1; r < H - 1; r++) {
                for (c = 1; c < W - 1; c++) {
                    if (J[r][c] == 0) {
                        P[9] = J[(r - 1)][(c - 1)];
                        P[2] = J[(r - 1)][c];
                        P[3] = J[(r - 1)][(c + 1)];
                        P[8] = J[r][(c - 1)];
                        P[1] = J[r][c];
                        P[4] = J[r][(c + 1)];
                        P[7] = J[(r + 1)][(c - 1)];
                        P[6] = J[(r + 1)][c];
                        P[5] = J[(r + 1)][(c + 1)];

                        B = 8 - (P[2] + P[3] + P[4] + P[5] + P[6] + P[7] + P[8] + P[9]); // number of zero-valued neighbours
                        A = 0;

                        // A counts background-to-foreground steps (1 then 0) clockwise from p2
                        // round to p2; A equals 1 when the foreground neighbours form one run.
                        if (((P[2] == 1 ? 1 : 0) & (P[3] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[3] == 1 ? 1 : 0) & (P[4] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[4] == 1 ? 1 : 0) & (P[5] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[5] == 1 ? 1 : 0) & (P[6] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[6] == 1 ? 1 : 0) & (P[7] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[7] == 1 ? 1 : 0) & (P[8] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[8] == 1 ? 1 : 0) & (P[9] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[9] == 1 ? 1 : 0) & (P[2] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }

                        // & binds tighter than |, so the last term reads (p2 and p8 background) or
                        // p4 or p6. That equals background among p2, p4, p6 and among p4, p6, p8.
                        // Example: B=3, A=1 and p4=1 marks the pixel.
                        if (((B >= 2 ? 1 : 0) & (B <= 6 ? 1 : 0) & (A == 1 ? 1 : 0) & ((P[2] == 1 ? 1 : 0)
                                & (P[8] == 1 ? 1 : 0) | (P[4] == 1 ? 1 : 0) | (P[6] == 1 ? 1 : 0))) != 0) {
                            K[r][c] = 1;
                            // CHANGE totals both sub-passes of the round, so the loop ends only
                            // when neither marks a pixel.
                            CHANGE++;
                        }
                    }
                }
            }
            // Again a shallow copy: J and K keep the same rows, so this only reassigns the outer
            // array.
            J = K.clone();
            for (r = 1; r < H - 1; r++) {
                for (c = 1; c < W - 1; c++) {
                    if (J[r][c] == 0) {
                        P[9] = J[(r - 1)][(c - 1)];
                        P[2] = J[(r - 1)][c];
                        P[3] = J[(r - 1)][(c + 1)];
                        P[8] = J[r][(c - 1)];
                        P[1] = J[r][c];
                        P[4] = J[r][(c + 1)];
                        P[7] = J[(r + 1)][(c - 1)];
                        P[6] = J[(r + 1)][c];
                        P[5] = J[(r + 1)][(c + 1)];

                        B = 8 - (P[2] + P[3] + P[4] + P[5] + P[6] + P[7] + P[8] + P[9]); // number of zero-valued neighbours
                        A = 0;

                        if (((P[2] == 1 ? 1 : 0) & (P[3] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[3] == 1 ? 1 : 0) & (P[4] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[4] == 1 ? 1 : 0) & (P[5] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[5] == 1 ? 1 : 0) & (P[6] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[6] == 1 ? 1 : 0) & (P[7] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[7] == 1 ? 1 : 0) & (P[8] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[8] == 1 ? 1 : 0) & (P[9] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }
                        if (((P[9] == 1 ? 1 : 0) & (P[2] == 0 ? 1 : 0)) != 0) {
                            A++;
                        }

                        // Second sub-pass: (p4 and p6 background) or p2 or p8 background, which is
                        // background among p2, p4, p8 and among p2, p6, p8.
                        if (((B >= 2 ? 1 : 0) & (B <= 6 ? 1 : 0) & (A == 1 ? 1 : 0) & ((P[4] == 1 ? 1 : 0)
                                & (P[6] == 1 ? 1 : 0) | (P[2] == 1 ? 1 : 0) | (P[8] == 1 ? 1 : 0))) != 0) {
                            K[r][c] = 1;
                            CHANGE++;
                        }
                    }
                }
            }
            J = K.clone();
        }
        // The stored edge is K, whose rows are in's rows, now holding 1 at every removed pixel.
        setEdge(K);
    }

    /**
     * @return the edge
     */
    public byte[][] getEdge() {
        return edge;
    }

    /**
     * @param edge the edge to set
     */
    public void setEdge(byte[][] edge) {
        this.edge = edge;
    }

}
