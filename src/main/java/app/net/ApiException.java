/*
 * Unchecked exception keeping its error text in the public message field, not the superclass
 * message.
 */
package app.net;

public final class ApiException extends RuntimeException {
    public ApiException(String message) {
        super();
        this.message=message;
    }
    /**
     * 错误信息
     */
    public String message;
}
