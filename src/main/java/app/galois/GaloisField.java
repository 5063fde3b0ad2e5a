/*
 * Builds exponent and logarithm tables for a binary finite field from a reduction polynomial.
 * Multiplying and inverting nonzero elements then become table lookups. Shared instances are
 * created once. GaloisPolynomial calls multiply on its field and reads zero and logTable from it.
 */
package app.galois;

/**
 * Implements the arithmetic needed for Galois Field error correction.
 */
public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1024 = new GaloisField(0x409,  1024, 1); // x^10 + x^3 + 1
    public static final GaloisField FIELD_64   = new GaloisField(0x43,   64,   1); // x^6 + x + 1
    public static final GaloisField FIELD_16   = new GaloisField(0x13,   16,   1); // x^4 + x + 1
    public static final GaloisField FIELD_256_BASE0 = new GaloisField(0x11D,  256,  0); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField FIELD_256       = new GaloisField(0x12D,  256,  1); // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField DEFAULT_FIELD   = FIELD_256;
    public static final GaloisField DEFAULT_FIELD_64 = FIELD_64;

    /**
     * expTable[i] is the generator raised to the power i. logTable is its inverse for nonzero
     * values, and logTable[0] stays 0.
     */
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        // Each step doubles x. Once x reaches size, the primitive is XORed in and the result
        // masked to size-1, which requires size to be a power of two. In FIELD_16 the values run
        // 1, 2, 4, 8, then 16 becomes 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops before size-1 because that entry wraps back to 1 and would overwrite logTable[1] =
        // 0.
        for (int i = 0; i < size-1 ; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    public final GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }

        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    /**
     * Uses a^-1 = g^(size-1-log a). For example, in FIELD_16, 2 has log 1, so its inverse is
     * expTable[14].
     */
    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }

        // Adds logarithms modulo size-1, the order of the multiplicative group.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
