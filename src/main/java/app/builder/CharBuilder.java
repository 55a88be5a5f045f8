package app.builder;

// 只做一件小事：用一个 char 起头新建 StringBuilder。
public final class CharBuilder {
    /**
     * The char is appended as a character, not as its numeric code.
     */
    public static StringBuilder ofChar(char c) {
        return new StringBuilder().append(c);
    }
}
