package app.imaging;

import barcode.LuminanceSource;
import barcode.NotFoundException;

/**
 * Local thresholding binarizer. Images of at least 40x40 pixels are thresholded per 8x8 block
 * against the average black point of the surrounding 5x5 blocks; smaller images fall back to a
 * single black point taken from a luminance histogram.
 */
public final class ThresholdBinarizer extends binarize.Binarizer {
    /**
     * Zero-length placeholder, so the first row read always allocates a buffer of the real width.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * 32 buckets of 8 luminance levels each (pixel >> 3). Shared between calls and zeroed at the
     * start of each use.
     */
    public final int[] histogram;

    /**
     * Once set, getBlackMatrix returns this without reading the source again. It stays null if the
     * histogram path throws.
     */
    public BitMatrix cachedMatrix;
    /**
     * Grows to the widest row requested and is never shrunk.
     */
    public byte[] luminanceBuffer;

    public ThresholdBinarizer(LuminanceSource source) {
        super(source);
        luminanceBuffer = EMPTY_BYTES;
        histogram = new int[32];
    }

    /**
     * Buckets are 8 levels wide, so the result is a luminance in steps of 8, from 8 to 240. Throws
     * NotFoundException when the image has too little contrast or the histogram is all zeros.
     */
    public static int computeBlackPoint(int[] buckets) throws NotFoundException {
        // Find the tallest peak in the histogram.
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }

        // Find the second-tallest peak which is somewhat far from the tallest peak.
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            // The tallest peak scores 0 here. A bucket of 10 that is 5 away (250) beats a bucket
            // of 40 that is 2 away (160).
            int distanceToBiggest = x - firstPeak;
            // Encourage more distant second peaks by multiplying by square of distance.
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }

        // Make sure firstPeak corresponds to the black peak.
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }

        // Too little contrast in the image to pick a meaningful black point.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            // With 32 buckets the two peaks must be at least 3 buckets apart. An all-zero
            // histogram also ends here, because both peaks stay at 0.
            throw NotFoundException.INSTANCE;
        }

        // Find a valley between them that is low and closer to the white peak.
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        // Walks only the buckets strictly between the peaks. If there are none, bestValley stays
        // secondPeak - 1.
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            // For peaks at 2 and 11, an equally low bucket scores 36*3=108 at 8 but 9*6=54 at 5,
            // so the valley leans toward the white peak.
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }

        // Bucket index to luminance: bucket 12 gives 96.
        return bestValley << 3;
    }

    @Override
    public final BitMatrix getBlackMatrix() throws NotFoundException {
        if (cachedMatrix != null) {
            return cachedMatrix;
        }
        LuminanceSource source = (LuminanceSource) this.source;
        int width = source.width;
        int height = source.height;
        // Blocks are 8x8 pixels and thresholds average 5x5 blocks, hence the 40 pixel minimum.
        if (width >= 40 && height >= 40) {
            // 40 pixels is 5 blocks of 8, the smallest grid that holds one full 5x5 window in
            // populateMatrix.
            byte[] luminances = source.getMatrix();
            // Rounded up so partial edge blocks count: a width of 45 gives 6 blocks.
            int subWidth = width >> 3;
            if ((width & 0x07) != 0) {
                subWidth++;
            }
            int subHeight = height >> 3;
            if ((height & 0x07) != 0) {
                subHeight++;
            }

            int[][] blackPointsArray = computeThresholds(luminances, subWidth, subHeight,
                    width, height);

            BitMatrix newMatrix = populateMatrix(luminances, subWidth, subHeight, width, height,
                    blackPointsArray);
            cachedMatrix = newMatrix;
        } else {
            // If the image is too small, fall back to the global histogram approach.
            BitMatrix newMatrix = new BitMatrix(width, height);
            if (luminanceBuffer.length < width) {
                luminanceBuffer = new byte[width];
            }
            for (int i = 0; i < 32; i++) {
                histogram[i] = 0;
            }
            int x;
            // Samples the rows at 1/5 to 4/5 of the height and the middle three fifths of each
            // row. For a height of 30 that is rows 6, 12, 18 and 24.
            for (int y = 1; y < 5; y++) {
                int row = height * y / 5;
                byte[] localLuminances = source.getRow(row, luminanceBuffer);
                int right = (width << 2) / 5;
                for (x = width / 5; x < right; x++) {
                    int pixel = localLuminances[x] & 0xff;
                    histogram[pixel >> 3]++;
                }
            }
            // Throws on low contrast before anything is cached, so a later call retries.
            int blackPoint = computeBlackPoint(histogram);

            byte[] localLuminances = source.getMatrix();
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (x = 0; x < width; x++) {
                    int pixel = localLuminances[offset + x] & 0xff;
                    // Strictly below the black point is black here, while populateMatrix uses <=.
                    if (pixel < blackPoint) {
                        newMatrix.set(x, y);
                    }
                }
            }
            cachedMatrix = newMatrix;
        }
        return cachedMatrix;
    }

    @Override
    public final BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        LuminanceSource source = (LuminanceSource) this.source;
        int width = source.width;
        // A row that is missing or too short is replaced. A row that is long enough is reused and
        // all of its words are cleared.
        if (row == null || row.size < width) {
            row = new BitArray(width);
        } else {
            int length = row.bits.length;
            for (int i = 0; i < length; i++) {
                row.bits[i] = 0;
            }
        }

        if (luminanceBuffer.length < width) {
            luminanceBuffer = new byte[width];
        }
        byte[] localLuminances = source.getRow(y, luminanceBuffer);
        int right;
        for (int i = 0; i < 32; i++) {
            histogram[i] = 0;
        }
        for (int x = 0; x < width; x++) {
            int pixel = localLuminances[x] & 0xff;
            histogram[pixel >> 3]++;
        }
        // The black point comes from this one row alone, so rows of one image can get different
        // thresholds.
        int blackPoint = computeBlackPoint(histogram);

        if (width < 3) {
            // Too few pixels to sharpen; threshold them directly.
            for (int x = 0; x < width; x++) {
                if ((localLuminances[x] & 0xff) < blackPoint) {
                    row.set(x);
                }
            }
        } else {
            // Sharpen the row before comparing it with the black point.
            int left = localLuminances[0] & 0xff;
            int center = localLuminances[1] & 0xff;
            // The first and last pixels are never set in this branch.
            for (int x = 1; x < width - 1; x++) {
                right = localLuminances[x + 1] & 0xff;
                // A simple -1 4 -1 box filter with a weight of 2.
                int average = ((center << 2) - left - right) / 2;
                // The -1 4 -1 kernel sums to 2, so halving keeps flat areas unchanged: 80,80,80
                // gives 80. A dark centre between bright neighbours is pushed darker.
                if (average < blackPoint) {
                    row.set(x);
                }
                left = center;
                center = right;
            }
        }
        return row;
    }

    @Override
    public final ThresholdBinarizer createBinarizer(LuminanceSource source) {
        return new ThresholdBinarizer(source);
    }

    /**
     * Computes one black point per 8x8 block. Edge blocks are moved inward so they overlap the
     * previous block instead of reading past the image, which needs width and height of at least
     * 8.
     */
    private static int[][] computeThresholds(byte[] luminances, int subWidth, int subHeight,
                                             int width, int height) {
        int[][] blackPoints = new int[subHeight][subWidth];
        for (int y = 0; y < subHeight; y++) {
            int yoffset = y << 3;
            int top = yoffset;
            // With a height of 45, block row 5 would start at 40. It is moved to start at 37 so
            // its 8 rows end at 44.
            if (yoffset > height - 8) {
                top = height - 8;
            }
            for (int x = 0; x < subWidth; x++) {
                int xoffset = x << 3;
                int left = xoffset;
                if (xoffset > width - 8) {
                    left = width - 8;
                }
                int sum = 0;
                int min = 255;
                int max = 0;
                for (int yy = 0, offset = top * width + left; yy < 8; yy++, offset += width) {
                    for (int xx = 0; xx < 8; xx++) {
                        int pixel = luminances[offset + xx] & 0xFF;
                        sum += pixel;
                        // still looking for good contrast
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // short-circuit min/max tests once dynamic range is met
                    if (max - min > 24) {
                        // finish the rest of the rows quickly
                        for (yy++, offset += width; yy < 8; yy++, offset += width) {
                            // Past a range of 24, min and max stop updating and the rest of the
                            // rows are only summed. This also ends the outer loop, because yy
                            // reaches 8.
                            for (int xx = 0; xx < 8; xx++) {
                                sum += luminances[offset + xx] & 0xFF;
                            }
                        }
                    }
                }

                // The default estimate is the average of the values in the block.
                int average = sum >> 6;
                // sum >> 6 divides by the 64 pixels of the block.
                if (max - min <= 24) {
                    // Low contrast block: use half the minimum of the block.
                    average = min / 2;

                    // min / 2 lies below every pixel in the block. Only blocks with upper and left
                    // neighbours can be raised to the neighbour value, so the first block row and
                    // first block column keep min / 2.
                    if (y > 0 && x > 0) {
                        // Use the weighted average of the neighbouring black points instead when
                        // the block's minimum lies below it.
                        int averageNeighborBlackPoint =
                                (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        // The left neighbour is counted twice, so the four weights sum to 4.
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    /**
     * Each block is thresholded at the mean of the 25 black points around it. Pixels in
     * overlapping edge blocks are only ever set, never cleared, so either block can make them
     * black.
     */
    private static BitMatrix populateMatrix(byte[] luminances, int subWidth, int subHeight,
                                            int width, int height, int[][] blackPoints) {
        BitMatrix matrix = new BitMatrix(width, height);
        for (int y = 0; y < subHeight; y++) {
            int yoffset = y << 3;
            int top = yoffset;
            if (yoffset > height - 8) {
                top = height - 8;
            }
            // The window centre is clamped to [2, subHeight - 3] so all five rows exist. With 6
            // block rows, rows 0 and 1 use 2, and rows 4 and 5 use 3.
            int sny = y < 2 ? 2 : y > subHeight - 3 ? subHeight - 3 : y;
            for (int x = 0; x < subWidth; x++) {
                int xoffset = x << 3;
                int left = xoffset;
                if (xoffset > width - 8) {
                    left = width - 8;
                }
                int snx = x < 2 ? 2 : x > subWidth - 3 ? subWidth - 3 : x;
                int sum = 0;
                for (int z = -2; z <= 2; z++) {
                    int[] blackRow = blackPoints[sny + z];
                    sum += blackRow[snx - 2] + blackRow[snx - 1] + blackRow[snx] + blackRow[snx + 1]
                            + blackRow[snx + 2];
                }
                int average = sum / 25;
                for (int yy = 0, offset = top * width + left; yy < 8; yy++, offset += width) {
                    for (int xx = 0; xx < 8; xx++) {
                        int pixel = luminances[offset + xx] & 0xFF;
                        if (pixel <= average) {
                            matrix.set(left + xx, top + yy);
                        }
                    }
                }
            }
        }
        return matrix;
    }
}
