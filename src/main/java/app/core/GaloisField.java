/*
 * Builds exponent and logarithm tables for a binary finite field from a reduction polynomial and a
 * size, which must be a power of two. Multiplication then works through these tables by adding
 * logarithms. The static block builds several fields, but only the QR code field is kept in a
 * constant.
 */
package app.core;

/**
 * Arithmetic over a finite field.
 */
public final class GaloisField {

    public static final GaloisField QR_CODE_FIELD_256; // x^8 + x^4 + x^3 + x^2 + 1
    public final GaloisPolynomial zeroPoly;
    public final int primitivePoly;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;

    static {
        // Only the 0x011D field is kept; the other fields are built and discarded
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(0x011D, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitivePoly, int size, int b) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];
        // Each step doubles x. When x reaches size, it is reduced by XOR with the polynomial and
        // masked to size - 1. For size 16 and polynomial 19, 8 doubles to 16, then 16 ^ 19 = 3 and
        // 3 & 15 = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2; // we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitivePoly;
                x &= size - 1;
            }
        }
        // Only the first size - 1 powers are indexed. logTable[0] keeps its default 0, which is
        // not a real logarithm.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zeroPoly = new GaloisPolynomial(this, new int[]{0});
    }

    /**
     * Multiplies two values
     */
    public final int multiply(int a, int b) {
        // Zero must be caught here because logTable[0] would otherwise be read as exponent 0.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents are summed modulo size - 1. With size 256, logs 200 and 100 give 300 % 255 =
        // 45.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        // The hex polynomial and the decimal size are joined with no separator, so 0x011D and 256
        // give "11d256".
        return "" + Integer.toHexString(primitivePoly) + "" + size + "";
    }
}
