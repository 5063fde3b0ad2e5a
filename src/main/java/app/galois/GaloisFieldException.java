/*
 * Checked exception that carries a message for Galois field failures.
 */
package app.galois;

public final class GaloisFieldException extends Exception {
    public GaloisFieldException(String message) {
        super(message);
    }
}
