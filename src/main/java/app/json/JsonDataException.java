/*
 * Unchecked error for problems with JSON data, such as nesting deeper than JsonReader allows.
 */
package app.json;

public final class JsonDataException extends RuntimeException {
    public JsonDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonDataException(String message) {
        super(message);
    }
}
