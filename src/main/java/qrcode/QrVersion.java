/*
 * Holds a fixed table of thirty symbol versions, each with its overall size, data region size and
 * error-correction block layout. Lookups go through the static VERSIONS array, whose entry at
 * index i has version number i + 1. The constructor derives totalCodewords from the block layout
 * once, so every table entry carries it precomputed.
 */
package qrcode;

public final class QrVersion {

    /**
     * Entries 1 to 24 are square, with width equal to height; entries 25 to 30 have different
     * width and height.
     */
    public static final QrVersion[] VERSIONS = {
            new QrVersion(1, 10, 10, 8, 8, new ECBlocks(5, new BlockSpec(1, 3))),
            new QrVersion(2, 12, 12, 10, 10, new ECBlocks(7, new BlockSpec(1, 5))),
            new QrVersion(3, 14, 14, 12, 12, new ECBlocks(10, new BlockSpec(1, 8))),
            new QrVersion(4, 16, 16, 14, 14, new ECBlocks(12, new BlockSpec(1, 12))),
            new QrVersion(5, 18, 18, 16, 16, new ECBlocks(14, new BlockSpec(1, 18))),
            new QrVersion(6, 20, 20, 18, 18, new ECBlocks(18, new BlockSpec(1, 22))),
            new QrVersion(7, 22, 22, 20, 20, new ECBlocks(20, new BlockSpec(1, 30))),
            new QrVersion(8, 24, 24, 22, 22, new ECBlocks(24, new BlockSpec(1, 36))),
            new QrVersion(9, 26, 26, 24, 24, new ECBlocks(28, new BlockSpec(1, 44))),
            new QrVersion(10, 32, 32, 14, 14, new ECBlocks(36, new BlockSpec(1, 62))),
            new QrVersion(11, 36, 36, 16, 16, new ECBlocks(42, new BlockSpec(1, 86))),
            new QrVersion(12, 40, 40, 18, 18, new ECBlocks(48, new BlockSpec(1, 114))),
            new QrVersion(13, 44, 44, 20, 20, new ECBlocks(56, new BlockSpec(1, 144))),
            new QrVersion(14, 48, 48, 22, 22, new ECBlocks(68, new BlockSpec(1, 174))),
            new QrVersion(15, 52, 52, 24, 24, new ECBlocks(42, new BlockSpec(2, 102))),
            new QrVersion(16, 64, 64, 14, 14, new ECBlocks(56, new BlockSpec(2, 140))),
            new QrVersion(17, 72, 72, 16, 16, new ECBlocks(36, new BlockSpec(4, 92))),
            new QrVersion(18, 80, 80, 18, 18, new ECBlocks(48, new BlockSpec(4, 114))),
            new QrVersion(19, 88, 88, 20, 20, new ECBlocks(56, new BlockSpec(4, 144))),
            new QrVersion(20, 96, 96, 22, 22, new ECBlocks(68, new BlockSpec(4, 174))),
            new QrVersion(21, 104, 104, 24, 24, new ECBlocks(56, new BlockSpec(6, 136))),
            new QrVersion(22, 120, 120, 18, 18, new ECBlocks(68, new BlockSpec(6, 175))),
            new QrVersion(23, 132, 132, 20, 20, new ECBlocks(62, new BlockSpec(8, 163))),
            new QrVersion(24, 144, 144, 22, 22,
                    new ECBlocks(new BlockSpec(8, 156), new BlockSpec(2, 155))),
            new QrVersion(25, 8, 18, 6, 16, new ECBlocks(7, new BlockSpec(1, 5))),
            new QrVersion(26, 8, 32, 6, 14, new ECBlocks(11, new BlockSpec(1, 10))),
            new QrVersion(27, 12, 26, 10, 24, new ECBlocks(14, new BlockSpec(1, 16))),
            new QrVersion(28, 12, 36, 10, 16, new ECBlocks(18, new BlockSpec(1, 22))),
            new QrVersion(29, 16, 36, 14, 16, new ECBlocks(24, new BlockSpec(1, 32))),
            new QrVersion(30, 16, 48, 14, 22, new ECBlocks(28, new BlockSpec(1, 49)))
    };

    public final int width;
    public final int height;
    public final int dataWidth;
    public final int dataHeight;

    public final int version;
    public final ECBlocks blocks;
    /**
     * The sum over all block groups of blockCount times the data plus error-correction codewords
     * per block.
     */
    public final int totalCodewords;

    public QrVersion(final int version, final int width, final int height,
                     final int dataWidth, final int dataHeight, final ECBlocks blocks) {
        this.version = version;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.blocks = blocks;
        int total = 0;
        BlockSpec[] groups = blocks.groups;
        // For version 1: 1 × (3 + 5) = 8. For version 24, with 62 error codewords per block: 8 ×
        // (156 + 62) + 2 × (155 + 62) = 1744 + 434 = 2178.
        for (final BlockSpec spec : groups) {
            total += spec.blockCount * (spec.codewordsPerBlock + blocks.ecCodewordsPerBlock);
        }
        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        // Returns only the version number, so version 12 prints as "12".
        return String.valueOf(version);
    }

    /**
     * One group of equally sized blocks: how many blocks there are, and how many data codewords
     * each holds.
     */
    public static final class BlockSpec {

        public final int blockCount;
        public final int codewordsPerBlock;

        public BlockSpec(final int count, final int dataCodewords) {
            blockCount = count;
            codewordsPerBlock = dataCodewords;
        }
    }

    public static final class ECBlocks {

        /**
         * One or two groups; every group shares the same error-correction codeword count per
         * block.
         */
        public final BlockSpec[] groups;
        public final int ecCodewordsPerBlock;

        public ECBlocks(final int ecCodewords, final BlockSpec specs) {
            ecCodewordsPerBlock = ecCodewords;
            // The single-group layout, used by every table entry except version 24.
            groups = new BlockSpec[]{specs};
        }

        public ECBlocks(final BlockSpec specs1, final BlockSpec specs2) {
            // The error-correction count is fixed at 62 here rather than passed in; version 24 is
            // the only entry built this way.
            ecCodewordsPerBlock = 62;
            groups = new BlockSpec[]{specs1, specs2};
        }
    }
}
