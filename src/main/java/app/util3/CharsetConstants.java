/*
 * Holds the charset that ObjectStrings decodes bytes with. It is set once in a static initializer
 * to UTF-8, which replaces the ISO-8859-1 starting value.
 */
package app.util3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

public final class CharsetConstants{
    public static final Charset defaultCharset;
    static {
        Charset ret = StandardCharsets.ISO_8859_1;
        if(StandardCharsets.UTF_8 != null)
        ret = StandardCharsets.UTF_8;
        // An unsupported GBK charset is caught and ignored, so class initialization does not fail.
        try {   //尝试查找编码
            Charset c = Charset.forName("GBK");
        }catch (UnsupportedCharsetException ignore){}
        defaultCharset = ret;
    }
}
