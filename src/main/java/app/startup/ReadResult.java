/*
 * Holds the result of a read: a validity flag, an int code and a payload array, stored as passed.
 */
package app.startup;

public final class ReadResult {
    public final int code;
    public final byte[] payload;
    public final boolean isValid;

    public ReadResult(boolean isValid, int code, byte[] payload) {
        this.code = code;
        this.payload = payload;
        this.isValid = isValid;
    }
}
