/*
 * Thins foreground pixels (value 1) in channel 0 of a 3D byte image, in place. Each round runs two
 * sub-passes. Each sub-pass scans the interior pixels with getA and getB, collects deletable
 * points in one list, and zeroes them only after the scan, so every decision sees the image as it
 * was before that sub-pass. Rounds repeat until one deletes nothing.
 */
package cv;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class ThinningService {

    /**
     * Channel 0 must hold only 0 or 1; the argument itself is modified and returned.
     */
    public byte[][][] doZhangSuenThinning(byte[][][] binaryImage) {
        List pointsToChange = new LinkedList();
        boolean hasChange;
        do {
            hasChange = false;
            // Border rows and columns are never tested or changed, which keeps every neighbour
            // index in range.
            for (int y = 1; y + 1 < binaryImage.length; y++) {
                for (int x = 1; x + 1 < binaryImage[y].length; x++) {
                    int a = getA(binaryImage, y, x);
                    int b = getB(binaryImage, y, x);
                    // Deletes a foreground pixel that has 2 to 6 foreground neighbours and one
                    // 0-to-1 transition, with background among p2, p4, p6 and among p4, p6, p8
                    // (zero products). Example: with only p2 and p3 set, B=2, A=1 and p4=0, so the
                    // pixel goes.
                    if (binaryImage[y][x][0] == 1 && 2 <= b && b <= 6 && a == 1 && binaryImage[y - 1][x][0] * binaryImage[y][x + 1][0] * binaryImage[y + 1][x][0] == 0 && binaryImage[y][x + 1][0] * binaryImage[y + 1][x][0] * binaryImage[y][x - 1][0] == 0) {
                        pointsToChange.add(new Point(x, y));
                        hasChange = true;
                    }
                }
            }
            Iterator it = pointsToChange.iterator();
            while (it.hasNext()) {
                Point point = (Point) it.next();
                binaryImage[point.getY()][point.getX()][0] = 0;
            }
            pointsToChange.clear();
            // Same B and A rules, but background must lie among p2, p4, p8 and among p2, p6, p8.
            for (int y = 1; y + 1 < binaryImage.length; y++) {
                for (int x = 1; x + 1 < binaryImage[y].length; x++) {
                    int a = getA(binaryImage, y, x);
                    int b = getB(binaryImage, y, x);
                    if (binaryImage[y][x][0] == 1 && 2 <= b && b <= 6 && a == 1 && binaryImage[y - 1][x][0] * binaryImage[y][x + 1][0] * binaryImage[y][x - 1][0] == 0 && binaryImage[y - 1][x][0] * binaryImage[y + 1][x][0] * binaryImage[y][x - 1][0] == 0) {
                        pointsToChange.add(new Point(x, y));
                        hasChange = true;
                    }
                }
            }
            Iterator it1 = pointsToChange.iterator();
            while (it1.hasNext()) {
                Point point = (Point) it1.next();
                binaryImage[point.getY()][point.getX()][0] = 0;
            }
            pointsToChange.clear();
        } while (hasChange);
        return binaryImage;
    }

    /**
     * Column x and row y of a pixel queued for deletion.
     */
    class Point {

        private int x;
        private int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    /**
     * Counts 0-to-1 steps while walking the neighbours clockwise from p2, the pixel above, back to
     * p2.
     */
    private int getA(byte[][][] binaryImage, int y, int x) {
        int count = 0;
        //p2 p3
        if (binaryImage[y - 1][x][0] == 0 && binaryImage[y - 1][x + 1][0] == 1) {
            count++;
        }
        //p3 p4
        if (binaryImage[y - 1][x + 1][0] == 0 && binaryImage[y][x + 1][0] == 1) {
            count++;
        }
        //p4 p5
        if (binaryImage[y][x + 1][0] == 0 && binaryImage[y + 1][x + 1][0] == 1) {
            count++;
        }
        //p5 p6
        if (binaryImage[y + 1][x + 1][0] == 0 && binaryImage[y + 1][x][0] == 1) {
            count++;
        }
        //p6 p7
        if (binaryImage[y + 1][x][0] == 0 && binaryImage[y + 1][x - 1][0] == 1) {
            count++;
        }
        //p7 p8
        if (binaryImage[y + 1][x - 1][0] == 0 && binaryImage[y][x - 1][0] == 1) {
            count++;
        }
        //p8 p9
        if (binaryImage[y][x - 1][0] == 0 && binaryImage[y - 1][x - 1][0] == 1) {
            count++;
        }
        //p9 p2
        if (binaryImage[y - 1][x - 1][0] == 0 && binaryImage[y - 1][x][0] == 1) {
            count++;
        }
        return count;
    }

    /**
     * Foreground-neighbour count, correct only when values are 0 or 1.
     */
    private int getB(byte[][][] binaryImage, int y, int x) {
        return binaryImage[y - 1][x][0] + binaryImage[y - 1][x + 1][0]
                + binaryImage[y][x + 1][0] + binaryImage[y + 1][x + 1][0]
                + binaryImage[y + 1][x][0] + binaryImage[y + 1][x - 1][0]
                + binaryImage[y][x - 1][0] + binaryImage[y - 1][x - 1][0];
    }
}
