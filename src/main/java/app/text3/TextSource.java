/*
 * Serializable holder for the mutable text that a tokenizer scans.
 */
package app.text3;

public abstract class TextSource implements java.io.Serializable {

    private static final long serialVersionUID = 1L;   //定义与类有关的版本

    public CharSequence text;

}
