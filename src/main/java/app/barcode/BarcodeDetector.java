package app.barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

public final class BarcodeDetector {
    public final BitMatrix image;
    public final WhiteRectangleDetector detector;

    public BarcodeDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.detector = new WhiteRectangleDetector(image);
    }

    /**
     * Orders pairs by ascending transition count. The subtraction cannot overflow because counts
     * start at 0 and only increase.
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
     * Counts how often each form occurs. A form not yet in the map is stored as 1.
     */
    public static void incrementCount(HashMap map, ResultPoint form) {
        Integer count = (Integer) map.get(form);
        map.put(form, count == null ? 1 : count + 1);
    }

    /**
     * Passes grid coordinates from 0.5 to dimension - 0.5 together with the four corner points to
     * PerspectiveTransform.quadrilateralToQuadrilateral. For a 21-wide grid, x runs from 0.5 to 20.5.
     */
    public static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight, int dimensionX, int dimensionY) throws NotFoundException {
        float dimX = dimensionX - 0.5f;
        float dimY = dimensionY - 0.5f;
        PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, dimX, 0.5f, dimX, dimY, 0.5f, dimY, topLeft.getX(), topLeft.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY(), topRight.getX(), topRight.getY());
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY, transform);
    }

    public final boolean isInside(ResultPoint point) {
        return point.getX() >= 0.0f && point.getX() < image.getWidth() && point.getY() > 0.0f && point.getY() < image.getHeight();
    }

    /**
     * Walks the integer line from `from` to `to` with Bresenham's algorithm and counts changes in
     * the value image.get returns. Coordinates are truncated to int first.
     */
    public final TransitionPair countTransitions(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // Steep lines are walked with x and y swapped, so each step moves one unit along the
        // longer axis. The image.get calls swap them back.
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
        // The error starts at -dx/2, so y steps at the middle of each run rather than at its
        // start.
        int error = (-dx) / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int y = fromY;
        int x = fromX;
        while (true) {
            // The walk stops on reaching toX, so the end pixel itself is never read.
            if (x != toX) {
                boolean isBlack = image.get(steep ? y : x, steep ? x : y);
                if (isBlack != inBlack) {
                    transitions++;
                    inBlack = isBlack;
                }
                error += dy;
                if (error > 0) {
                    // Stops early rather than stepping y past toY.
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

    public static final class TransitionPair {
        public final ResultPoint from;
        public final ResultPoint to;
        public final int transitions;

        public TransitionPair(ResultPoint from, ResultPoint to, int transitions) {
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
