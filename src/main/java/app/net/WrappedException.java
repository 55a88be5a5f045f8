/*
 * Checked exception that carries another throwable as its cause.
 */
package app.net;

public final class WrappedException extends Exception {
    /**
     * 包装其他异常。
     *
     * @param throwable 异常
     */
    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
