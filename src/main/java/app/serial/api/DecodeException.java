/*
 * Unchecked decoding error; because it extends IllegalArgumentException, handlers for that type
 * also catch it.
 */
package app.serial.api;

public class DecodeException extends IllegalArgumentException {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
