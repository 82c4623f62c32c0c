package ext;

public class CoG {
    private double x;
    private double y;
    private double area;

    public CoG() {
    }

    /**
     * Coordinates are 1-based and weighted by cell value. Example: {{0,1},{1,0}} gives sumX 3,
     * sumY 3 and area 2, so x = y = 1.5. An empty array throws; an all-zero one gives NaN for x
     * and y.
     */
    public void process(int[][] data) {
        int rows = data.length;
        int cols = data[0].length;

        // The int sums wrap silently on overflow when the image is large or the values are high.
        int tmpSumArea = 0;
        int sumX = 0;
        int sumY = 0;
        int sumArea = 0;

        //Sum the weighted X and Y positions of all components
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                int tmpSumX = (j + 1) * data[i][j];
                sumX = sumX + tmpSumX;

                int tmpSumY = (i + 1) * data[i][j];
                sumY = sumY + tmpSumY;

                tmpSumArea = tmpSumArea + data[i][j];
                sumArea = tmpSumArea;
            }
        }

        //Calculate the center of mass X
        x = ((double) sumX / (double) sumArea);

        //Calculate the center of mass Y
        y = ((double) sumY / (double) sumArea);

        area = sumArea;
    }

    public void process(int[][] data, int value) {
        int rows = data.length;
        int cols = data[0].length;

        int tmpSumArea = 0;
        int sumX = 0;
        int sumY = 0;
        int sumArea = 0;

        //Sum the weighted X and Y positions of all components
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                int valueData = 0;
                // Only cells equal to value contribute, each weighted by value, so area equals the
                // match count times value.
                if ((data[i][j] == 0) || (data[i][j] == value)) {
                    valueData = data[i][j];
                }

                int tmpSumX = (j + 1) * valueData;
                sumX = sumX + tmpSumX;

                int tmpSumY = (i + 1) * valueData;
                sumY = sumY + tmpSumY;

                tmpSumArea = tmpSumArea + valueData;
                sumArea = tmpSumArea;
            }
        }

        //Calculate the center of mass X
        x = ((double) sumX / (double) sumArea);

        //Calculate the center of mass Y
        y = ((double) sumY / (double) sumArea);

        area = sumArea;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getArea() {
        return area;
    }
}
