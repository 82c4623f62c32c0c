/*
 * Traces the outer boundary of a binary shape held in a grid and derives chain-code measures from
 * it: counts of straight and diagonal steps, perimeter, two areas and two roundness values. A
 * process call first scans the grid in raster order. That scan labels each foreground cell that
 * has a zero 4-neighbour and records it in vec and vec2, while area1 counts positive cells. It
 * then walks from the first recorded cell over unvisited boundary cells in a fixed 8-direction
 * order and closes the loop back to the start. Finally it stores the step counts, the perimeter
 * and the trapezoid-summed area2 in fields, which the getters return until the next call.
 */
package morpho;

import java.awt.Point;
import java.io.IOException;
import java.util.Vector;

import util.Print;

public class ChainCode {

    /**
     * Holds the distinct labels of boundary cells in raster order. Each process call starts this
     * list, vec2 and area1 afresh.
     */
    Vector vec = new Vector();
    /**
     * Holds each boundary cell once as a Point whose x is the row and y the column. A cell enters
     * vec and vec2 at the same moment, so index i of both lists refers to the same cell.
     */
    Vector vec2 = new Vector();
    /**
     * Steps counted as odd-numbered directions in the last process call; each weighs sqrt(2) in
     * the perimeter.
     */
    private int jumlahGanjil;
    /**
     * Steps counted as even-numbered directions in the last process call; each weighs 1 in the
     * perimeter.
     */
    private int jumlahGenap;
    private double perimeter;
    private boolean debug = true;
    /**
     * Signed area under the traced contour, summed step by step with the height of row r taken as
     * matrix.length - r.
     */
    private double area2;
    /**
     * Count of cells holding a positive value after labelling, which for 0/1 input is the
     * pixel-count area.
     */
    private double area1; 

    public ChainCode(boolean debug) {
        this.debug = debug;
        area1 = 0;
    }
    
    public void process(byte [][]biner){
        int [][] matrix = new int[biner.length][biner[0].length];
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {
                matrix [i][j] = biner[i][j];
            }
        }
        
        process(matrix);
    }
    /**
     * Writes labels into the given matrix, so the caller's array is changed. Needs at least one
     * boundary cell, since tracing starts at vec2.get(0).
     */
    public void process(int[][] matrix) {        
        vec = new Vector();
        vec2 = new Vector();
        this.area1 = 0;
        
        // inc rises once per cell in raster order, so cell (i, j) gets label i * columns + j + 1
        // and no two cells share one; in a 9-column grid, cell (1, 2) gets 12.
        int inc = 1;
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {

                // Out-of-grid neighbours are not checked, so a cell on the grid edge counts only
                // if an inside neighbour is zero. Relabelling keeps the cell nonzero, so the later
                // checks of the same cell still run.
                if (i - 1 >= 0) {
                    if (matrix[i][j] != 0) {
                        if (matrix[i - 1][j] == 0) {
                            matrix[i][j] = inc;
                            addVector(matrix[i][j]);
                            addVector2(new Point(i, j));
                        }
                    }
                }
                if (i + 1 < matrix.length) {
                    if (matrix[i][j] != 0) {
                        if (matrix[i + 1][j] == 0) {
                            matrix[i][j] = inc;
                            addVector(matrix[i][j]);
                            addVector2(new Point(i, j));
                        }

                    }
                }
                if (j - 1 >= 0) {
                    if (matrix[i][j] != 0) {
                        if (matrix[i][j - 1] == 0) {
                            matrix[i][j] = inc;
                            addVector(matrix[i][j]);
                            addVector2(new Point(i, j));
                        }

                    }
                }
                if (j + 1 < matrix[0].length) {
                    if (matrix[i][j] != 0) {
                        if (matrix[i][j + 1] == 0) {
                            matrix[i][j] = inc;
                            addVector(matrix[i][j]);
                            addVector2(new Point(i, j));
                        }
                    }
                }
                if(matrix[i][j] > 0) {
                    this.area1++;
                }
                inc++;
            }

        }


        if (debug) {
            System.out.println("\n[A]");
            Print.print(matrix);
        }

        // b marks boundary cells with 1, and each visited cell is reset to 0, so b also serves as
        // the set of cells not yet visited. c records the visit order for the debug print.
        int[][] b = new int[matrix.length][matrix[0].length];
        int[][] c = new int[matrix.length][matrix[0].length];
        if (debug) {
            System.out.println("\nnilai \t--> lokasi baris , kolom");
        }
        for (int i = 0; i < vec2.size(); i++) {
            Point buff = (Point) vec2.get(i);
            if (debug) {
                System.out.print(vec.get(i) + " \t--> " + buff.x + " " + buff.y + "\n");
            }

            b[buff.x][buff.y] = 1;
        }
        // The first boundary cell in raster order is the leftmost one on the topmost row that has
        // any, so the walk starts on the upper edge.
        Point buff = (Point) vec2.get(0);
        int tracing = 0;
        int row = buff.x;
        int col = buff.y;
        inc = 1;

        int genap = 0;
        int ganjil = 0;

        this.area2 = 0;

        // Row r has height panjangY - r in the area sum; in the 7-row demo, row 1 has height 6.
        int panjangY = matrix.length;
        if (debug) {
            System.out.println("arah ke lokasi ");
        }
        // Runs vec.size() + 1 times. At the top of each pass b[row][col] is 1, because the walk
        // only moves onto cells still marked 1, so a test passes only for an unvisited boundary
        // neighbour. Neighbours are tried east first, then clockwise on screen (0, 7, 6, 5, 4, 3,
        // 2, 1). A pass where none matches changes nothing. Neighbours are read without bounds
        // checks, so each cell reached needs all eight neighbours inside the grid.
        for (; tracing <= vec.size(); tracing++) {
            if (b[row][col] - b[row][col + 1] == 0) {
                if (debug) {
                    System.out.println("arah 0 untuk " + matrix[row][col] + " ke " + matrix[row][col + 1] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (panjangY - row));
                }
                // An east step adds height panjangY - row and a west step subtracts it. On a
                // clockwise walk the upper edge adds more than the lower edge removes, so area2
                // ends positive.
                genap++;
                //arah 0   
                this.area2 = this.area2 + ((panjangY - row) * 1);
                // Clearing the cell before moving keeps the walk from stepping back onto it.
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                col++;
            } else if (b[row][col] - b[row + 1][col + 1] == 0) {
                if (debug) {
                    System.out.println("arah 7 untuk " + matrix[row][col] + " ke " + matrix[row + 1][col + 1] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + ((panjangY - row - 0.5) * 1));
                }

                // A down-right step spans heights panjangY - row and one less, so the trapezoid
                // adds their mean; from row 3 of 7 rows this adds 3.5.
                ganjil++;
                //arah 7
                this.area2 = this.area2 + ((panjangY - row - 0.5) * 1);
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                row++;
                col++;
            } else if (b[row][col] - b[row + 1][col] == 0) {
                if (debug) {
                    System.out.println("arah 6 untuk " + matrix[row][col] + " ke " + matrix[row + 1][col] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (0));
                }

                // Vertical steps cover no width, so they add nothing to area2.
                genap++;
                //arah 6  

                this.area2 = this.area2 + 0;
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                row++;

            } else if (b[row][col] - b[row + 1][col - 1] == 0) {
                if (debug) {
                    System.out.println("arah 5 untuk " + matrix[row][col] + " ke " + matrix[row + 1][col - 1] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (-1 * (panjangY - row - 0.5)));
                }

                ganjil++;
                //arah 5  
                this.area2 = this.area2 - ((panjangY - row - 0.5) * 1);
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                row++;
                col--;
            } else if (b[row][col] - b[row][col - 1] == 0) {
                if (debug) {
                    System.out.println("arah 4 untuk " + matrix[row][col] + " ke " + matrix[row][col - 1] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (-1 * (panjangY - row)));
                }

                genap++;
                //arah 4                
                this.area2 = this.area2 - ((panjangY - row) * 1);
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                col--;
            } else if (b[row][col] - b[row - 1][col - 1] == 0) {
                if (debug) {
                    System.out.println("arah 3 untuk " + matrix[row][col] + " ke " + matrix[row - 1][col - 1] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (-1 * (panjangY - row + 0.5)));
                }
                ganjil++;
                //arah 3           
                this.area2 = this.area2 - ((panjangY - row + 0.5) * 1);
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                row--;
                col--;
            } else if (b[row][col] - b[row - 1][col] == 0) {
                if (debug) {
                    System.out.println("arah 2 untuk " + matrix[row][col] + " ke " + matrix[row - 1][col] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (0));
                }
                genap++;
                //arah 2           
                this.area2 = this.area2 + 0;
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                row--;
            } else if (b[row][col] - b[row - 1][col + 1] == 0) {
                if (debug) {
                    System.out.println("arah 1 untuk " + matrix[row][col] + " ke " + matrix[row - 1][col + 1] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + ((panjangY - row + 0.5) * 1));
                }
                // An up-right step adds the mean of panjangY - row and one more; from row 4 of 7
                // rows this adds 3.5.
                ganjil++;
                //arah 1
                this.area2 = this.area2 + ((panjangY - row + 0.5) * 1);
                b[row][col] = 0;
                c[row][col] = inc;
                inc++;
                row--;
                col++;
            }
        }
        // The cell where the walk stopped has not been numbered yet, so it takes the next number
        // here.
        c[row][col] = inc;
        inc++;
        buff = (Point) vec2.get(0);
        // x and y give the stopping cell's offset from the start, so the closing step runs the
        // opposite way. For example, x = 0, y = -1 means the start lies one column east, which is
        // a direction 0 step. If the two cells are not 8-adjacent, no branch matches and no
        // closing step is counted.
        int x = row - buff.x;
        int y = col - buff.y;
        //awal titik
        if (x == 0 && y == -1) {
            if (debug) {
                System.out.println("arah 0 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (panjangY - row));
            }
            genap++;
            //arah 0   
            this.area2 = this.area2 + ((panjangY - row) * 1);

        } // arah 7
        else if (x == -1 && y == -1) {

            if (debug) {
                System.out.println("arah 7 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + ((panjangY - row - 0.5) * 1));
            }
            ganjil++;
            //arah 7
            this.area2 = this.area2 + ((panjangY - row - 0.5) * 1);

        } //arah 6 
        else if (x == -1 && y == 0) {
            genap++;
            //arah 6  

            this.area2 = this.area2 + 0;
            if (debug) {
                System.out.println("arah 6 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (panjangY - row + 0.5));
            }


        } //arah 5
        else if (x == -1 && y == 1) {
            genap++;
            //arah 5  
            this.area2 = this.area2 - ((panjangY - row - 0.5) * 1);
            if (debug) {
                System.out.println("arah 5 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (-1 * (panjangY - row - 0.5)));
            }

        } //arah 4
        else if (x == 0 && y == 1) {
            genap++;
            //arah 4                
            this.area2 = this.area2 - ((panjangY - row) * 1);
            if (debug) {
                System.out.println("arah 4 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (-1 * (panjangY - row)));
            }

        } //arah 3
        else if (x == 1 && y == 1) {
            ganjil++;
            //arah 3                
            this.area2 = this.area2 - ((panjangY - row + 0.5) * 1);
            if (debug) {
                System.out.println("arah 3 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + (-1 * (panjangY - row + 0.5)));
            }

        } //arah 2
        else if (x == 1 && y == 0) {
            genap++;
            if (debug) {
                System.out.println("arah 2 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + 0);
            }

            //arah 2                
            this.area2 = this.area2 + 0;

        } else if (x == 1 && y == -1) {
            ganjil++;
            if (debug) {
                System.out.println("arah 1 untuk " + matrix[row][col] + " ke " + matrix[buff.x][buff.y] + " posisi " + row + " - " + col + " posisiArea " + (panjangY - row) + " area " + ((panjangY - row + 0.5) * 1));
            }
            //arah 1
            this.area2 = this.area2 + ((panjangY - row + 0.5) * 1);

        }


        setJumlahGanjil(ganjil);
        setJumlahGenap(genap);
        // For example, 10 straight and 4 diagonal steps give 10 + 4 * 1.414, about 15.66.
        setPerimeter(genap + ganjil * Math.sqrt(2));
        setArea2(area2);
        if (debug) {
            System.out.println("\njumlah boundary " + ((tracing - 1)));
            Print.print(c);
        }
    }

    /**
     * Runs the trace on a 7 by 9 demo grid and prints each measure. The lone cell at row 1, column
     * 7 has no foreground neighbour, so it is listed as a boundary cell and counts in area1, but
     * the walk from (1, 2) cannot reach it.
     */
    public static void main(String[] args) throws IOException {

        int[][] matrix = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 1, 1, 1, 0, 0, 1, 0},
            {0, 0, 1, 1, 1, 1, 0, 0, 0},
            {0, 1, 1, 1, 1, 1, 1, 0, 0},
            {0, 1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0}};

        System.out.println("input");
        Print.print(matrix);

        ChainCode b = new ChainCode(true);
        b.process(matrix);

        System.out.println("genap " + b.getJumlahGenap());
        System.out.println("ganjil " + b.getJumlahGanjil());
        System.out.println("perimeter " + b.getPerimeter());
        System.out.println("area1 " + b.getArea1());
        System.out.println("area2 " + b.getArea2());
        System.out.println("R1 " + b.getRoundness1());
        System.out.println("R2 " + b.getRoundness2());
    }

    /**
     * Removes Current from data, using Point equality on x and y. Returns the index of the nearest
     * remaining point at a nonzero distance of at most 20, or 0 if none qualifies. data must still
     * hold a point after the removal, or data.get(0) throws.
     */
    public int compare(Point Current, Vector data, Vector data2) {
        data.remove(Current);
        Point buff = (Point) data.get(0);
        // Starting at 20 caps the search radius, and the >= test lets a later point at equal
        // distance replace an earlier one.
        double buffHasil = 20;
        double hasil = 0;
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            buff = (Point) data.get(i);
            hasil = Math.pow(Current.x - buff.x, 2) + Math.pow(Current.y - buff.y, 2);
            hasil = Math.sqrt(hasil);

            if (hasil != 0) {
                if (buffHasil >= hasil) {


                    index = i;
                    buffHasil = hasil;
                }
            }

        }
        return index;
    }

    /**
     * Appends the label only if it is absent, checked by a linear scan, so a cell with several
     * zero neighbours is listed once.
     */
    private Vector addVector(int variabel) {
        boolean ada = false;

        for (int i = 0; i < vec.size(); i++) {
            if (((Integer) vec.get(i)).intValue() == variabel) {
                ada = true;
                break;
            } else {
                ada = false;
            }

        }
        if (ada == false) {
            vec.add(variabel);
        }
        return vec;
    }

    /**
     * Same check for points, matching on both x and y.
     */
    private Vector addVector2(Point point) {
        boolean ada = false;

        for (int i = 0; i < vec2.size(); i++) {
            Point buff = (Point) vec2.get(i);
            if (buff.x - point.x == 0) {
                if (buff.y - point.y == 0) {
                    ada = true;
                    break;
                }
            } else {
                ada = false;
            }

        }
        if (ada == false) {
            vec2.add(point);
        }
        return vec2;
    }


    /**
     * @return the debug
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * @param debug the debug to set
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * @return the jumlahGanjil
     */
    public int getJumlahGanjil() {
        return jumlahGanjil;
    }

    /**
     * @param jumlahGanjil the jumlahGanjil to set
     */
    private void setJumlahGanjil(int jumlahGanjil) {
        this.jumlahGanjil = jumlahGanjil;
    }

    /**
     * @return the jumlahGenap
     */
    public int getJumlahGenap() {
        return jumlahGenap;
    }

    /**
     * @param jumlahGenap the jumlahGenap to set
     */
    private void setJumlahGenap(int jumlahGenap) {
        this.jumlahGenap = jumlahGenap;
    }

    /**
     * @return the perimeter
     */
    public double getPerimeter() {
        return perimeter;
    }

    /**
     * @param perimeter the perimeter to set
     */
    private void setPerimeter(double perimeter) {
        this.perimeter = perimeter;
    }

    public double getArea2() {
        return area2;
    }

    public void setArea2(double area) {
        this.area2 = area;
    }

    public double getArea1() {
        return area1;
    }

    /**
     * 12.56 is 4π rounded, so a disc scores near 1 and elongated or ragged shapes score lower.
     * Before any process call, area1 and perimeter are both 0, and the double division gives NaN.
     */
    public double getRoundness1() {
       return (12.56*this.area1)/(this.perimeter*this.perimeter);
    }

    /**
     * Same ratio, using the traced area2 instead of the pixel count.
     */
    public double getRoundness2() {
       return (12.56*this.area2)/(this.perimeter*this.perimeter);
    }
     /**
      * Returns this instance's own list, not a copy; the next process call starts a new one.
      */
     public Vector getBoundary(){
         return vec2;
    }
}
