/*
 * TextSource that TextTokenizer splits on a single delimiter character. The delimiter is fixed at
 * '/' and is matched case-sensitively.
 */
package app.text3;

public final class DelimiterText extends TextSource{

    private static final long serialVersionUID = 1L;

    /**
     * 分隔符标志
     */
    public final char delimiter;
    /**
     * 是否忽略大小写
     */
    public final boolean ignoreCase;

    public DelimiterText() {
        super();
        this.delimiter = '/';
        this.ignoreCase = false;
    }
}
