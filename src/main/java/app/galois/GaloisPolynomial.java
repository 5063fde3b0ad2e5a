/*
 * Stores a polynomial over a GaloisField as coefficients ordered from highest degree down to the
 * constant. The constructor normalises them so the leading coefficient is nonzero unless the
 * polynomial is zero. Addition is coefficient-wise XOR, while scaling, multiplication and
 * evaluation use the field's table-based multiply. Results are built through the normalising
 * constructor, except trivial cases that return an operand or the field's zero. isZero and
 * getCoefficient both rely on that normalisation.
 */
package app.galois;

/**
 * Represents a polynomial whose coefficients are elements of a GF.
 * Instances of this class are immutable.
 */
public final class GaloisPolynomial {
    public final GaloisField field;
    /**
     * Index 0 holds the highest-degree term, e.g. {3, 0, 1} means 3x^2 + 1. An input array that
     * needs no trimming is kept as is, not copied.
     */
    public final int[] coefficients;

    /**
     * @param field   the GF instance representing the field to use.
     * @param coefficients   coefficients as ints representing elements of GF(size)
     */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {

        // An empty array describes no polynomial at all and is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            // Skips leading zeros: {0, 0, 5, 1} keeps {5, 1}, and all-zero input collapses to {0}.
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * @return evaluation of this polynomial at a given point
     */
    public final int evaluateAt(int a) {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0);
        }
        if (a == 1) {
            // Just the sum of the coefficients
            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule from the leading coefficient: for {3, 0, 1} at a, the running value is 3,
        // then 3a, then 3a·a + 1, with XOR as addition.
        int result = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    /**
     * Degree counts from the constant end, so getCoefficient(0) is the last element. A degree
     * above the polynomial's degree throws rather than returning 0.
     */
    public  final int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * Correct only because the constructor strips leading zeros, leaving {0} as the sole zero
     * form.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

     /**
     * @param scalar a scalar value
     * @return a scalar multiple of this.
     */
    public final GaloisPolynomial scale(int scalar) {
        final GaloisField f = this.field;
        if (scalar == 0) {
            return f.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = f.multiply(coefficients[i], scalar);
        }
        return new GaloisPolynomial(f,product);
    }

    public final GaloisPolynomial add(GaloisPolynomial other) {

        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // If either operand is zero, the other is returned unchanged, without a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // Orders the operands by length so the shorter one aligns against the low-order end of the
        // longer one.
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            final int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        // In characteristic 2, addition and subtraction are both XOR. Equal leading terms cancel,
        // and the constructor trims the zeros this leaves.
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new GaloisPolynomial(field, sumDiff);
    }

    public final GaloisPolynomial multiply(GaloisPolynomial other) {

        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // The product's degree is the sum of the degrees, hence aLength + bLength - 1 slots. Each
        // pair of terms is multiplied in the field and XORed into slot i + j.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] ^= field.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GaloisPolynomial(field,product);
    }

    public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        final GaloisField f = this.field;
        if (coefficient == 0) {
            return f.zero;
        }
        int size = coefficients.length;
        // The extra degree slots at the end stay 0, shifting every term up. For example, {2, 1}
        // times 3x^2 gives {2·3, 1·3, 0, 0}.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = f.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(f,product);
    }

    @Override
    public String toString() {
        // Prints terms from the highest degree down, writing each nonzero coefficient as a power
        // of the generator via logTable.
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
            for (int degree = coefficients.length - 1; degree >= 0; degree--) {
                int coefficient = getCoefficient(degree);
                if (coefficient != 0) {
                    if (coefficient < 0) {
                        result.append(" - ");
                        coefficient = -coefficient;
                    } else {
                        if (result.length() > 0) {
                            result.append(" + ");
                        }
                    }
                    // A coefficient of 1 is implied on non-constant terms, while the constant term
                    // always prints.
                    if (degree == 0 || coefficient != 1) {
                        int alphaPower = field.logTable[coefficient];
                        if (alphaPower == 0) {
                            result.append('1');
                        } else if (alphaPower == 1) {
                            result.append('a');
                        } else {
                            result.append("a^");
                            result.append(alphaPower);
                        }
                    }
                    if (degree != 0) {
                        if (degree == 1) {
                            result.append('x');
                        } else {
                            result.append("x^");
                            result.append(degree);
                        }
                    }
                }
            }
        return result.toString();
    }
}
