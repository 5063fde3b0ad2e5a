/*
 * Measures straight lines between points in an image by counting how often the boolean pixel value
 * changes along them. countTransitions returns a TransitionPair, which TransitionComparator orders
 * by count. incrementCount tallies how often a point is seen in a HashMap. sampleGrid resamples
 * the image into a fixed-size grid from four corner points.
 */
package app.barcode;

import detection.FinderDetector;

import app.imaging.b_2;
import app.imaging.f_2;

import formatting.CurrencyFormatter;

import geometry.DataPlanForm;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

import x9.j_2;

public final class BarcodeDetector {
    public final b_2 image;
    public final FinderDetector detector;

    public BarcodeDetector(b_2 image) throws j_2 {
        this.image = image;
        this.detector = new FinderDetector(image);
    }

    /**
     * Orders TransitionPairs by ascending transition count, so a sort puts the lines with the
     * fewest changes first.
     */
    public static final class TransitionComparator implements Comparator, Serializable {
        @Override
        public final int compare(Object o1, Object o2) {
            TransitionPair p1 = (TransitionPair) o1;
            TransitionPair p2 = (TransitionPair) o2;
            return p1.transitions - p2.transitions;
        }
    }

    /**
     * Counts occurrences per point: an absent key starts at 1, otherwise the stored count is
     * incremented, so two calls with the same point leave 2.
     */
    public static void incrementCount(HashMap map, DataPlanForm form) {
        Integer count = (Integer) map.get(form);
        map.put(form, count == null ? 1 : count + 1);
    }

    /**
     * Passes the grid corners (0.5,0.5), (dimX,0.5), (dimX,dimY) and (0.5,dimY) to f_2.a, together
     * with the points in the order topLeft, bottomRight, bottomLeft, topRight; dimensionX 10 gives
     * grid x from 0.5 to 9.5, the centres of the cells.
     */
    public static b_2 sampleGrid(b_2 image, DataPlanForm topLeft, DataPlanForm topRight, DataPlanForm bottomLeft, DataPlanForm bottomRight, int dimensionX, int dimensionY) throws j_2 {
        float dimX = dimensionX - 0.5f;
        float dimY = dimensionY - 0.5f;
        f_2 transform = f_2.a(0.5f, 0.5f, dimX, 0.5f, dimX, dimY, 0.5f, dimY, topLeft.x, topLeft.y, bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, topRight.x, topRight.y);
        return CurrencyFormatter.sampleGrid(image, dimensionX, dimensionY, transform);
    }

    /**
     * Accepts x from 0 inclusive and y strictly above 0, each kept below image.r and image.s
     * respectively.
     */
    public final boolean isInside(DataPlanForm point) {
        return point.x >= 0.0f && point.x < image.r && point.y > 0.0f && point.y < image.s;
    }

    public final TransitionPair countTransitions(DataPlanForm from, DataPlanForm to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        int toY = (int) to.y;
        // When the line is steeper than 45 degrees the axes are swapped, so the loop always steps
        // one pixel at a time along the longer axis; the steep ternaries swap them back when
        // reading pixels.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            int temp2 = toX;
            toX = toY;
            toY = temp2;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Integer Bresenham error term; starting at minus half of dx centres the rounding, so y
        // advances once the accumulated dy passes the midpoint.
        int error = (-dx) / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        // Seeds the current value from the start pixel, so the first iteration re-reads that pixel
        // and never counts a change there.
        boolean inBlack = image.b(steep ? fromY : fromX, steep ? fromX : fromY);
        int y = fromY;
        int x = fromX;
        // Example from (0,0) to (4,1): dx 4, dy 1, error -2. Pixels x 0, 1 and 2 are read at y 0,
        // and error reaching 1 at x 2 moves y up. x 3 is then read at y 1, and the loop stops when
        // x reaches 4 without reading the end pixel.
        while (true) {
            if (x != toX) {
                boolean isBlack = image.b(steep ? y : x, steep ? x : y);
                if (isBlack != inBlack) {
                    transitions++;
                    inBlack = isBlack;
                }
                error += dy;
                if (error > 0) {
                    // Stops early if y is already on the end row when another y step would be
                    // taken.
                    if (y == toY) {
                        break;
                    }
                    y += ystep;
                    error -= dx;
                }
                x += xstep;
            } else {
                break;
            }
        }
        return new TransitionPair(from, to, transitions);
    }

    /**
     * Immutable record of a walked line: its two endpoints and the count found; toString joins
     * them with slashes.
     */
    public static final class TransitionPair {
        public final DataPlanForm from;
        public final DataPlanForm to;
        public final int transitions;

        public TransitionPair(DataPlanForm from, DataPlanForm to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        @Override
        public final String toString() {
            return from + "/" + to + '/' + transitions;
        }
    }
}
