/*
 * Checked error for malformed JSON; syntaxError appends the reader's path to the message.
 */
package app.json;

import java.io.IOException;

public final class JsonEncodingException extends IOException {
    public JsonEncodingException(String message) {
        super(message);
    }
}
