/*
 * Base for pull-style JSON readers: subclasses implement the token methods, while this class keeps
 * a stack of scope codes with a parallel name and index per level so errors can report a path like
 * $.items[2]. Subclasses call push when entering a scope, and the three arrays grow together by
 * doubling up to 256 levels. Options pre-encodes a fixed set of names into escaped, quoted byte
 * form and builds a trie over them for selectOption.
 */
package app.json;

import app.builder.CharBuilder;

import app.io.Buffer2;
import app.io.OptionsTrie;
import app.io.Buffer3;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

public abstract class JsonReader implements Closeable {
    /**
     * Escape text for each ASCII code; a null entry means the char is written as is.
     */
    public static final String[] REPLACEMENT_CHARS = new String[128];
    /**
     * Per-level current array index, read by getPath for array scopes.
     */
    public int[] pathIndices;
    /**
     * Per-level property name for object scopes; it may be null before a name has been read.
     */
    public String[] pathNames;
    /**
     * Number of live levels shared by scopes, pathNames and pathIndices.
     */
    public int stackSize;
    /**
     * Scope code per level; getPath treats 1 and 2 as arrays and 3 to 5 as objects.
     */
    public int[] scopes = new int[32];

    public abstract void beginArray() throws IOException;

    public abstract void beginObject() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void endObject() throws IOException;

    public abstract boolean hasNext() throws IOException;

    public abstract boolean nextBoolean() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract int nextInt() throws IOException;

    public abstract String nextName() throws IOException;

    public abstract String nextString() throws IOException;

    public abstract int peek() throws IOException;

    public abstract void skipName() throws IOException;

    public abstract void skipValue() throws IOException;

    public abstract int selectOption(Options options) throws IOException;

    static {
        for (int i = 0; i <= 31; i++) {
            REPLACEMENT_CHARS[i] = String.format("\\u%04x", Integer.valueOf(i));
        }
        String[] replacements = REPLACEMENT_CHARS;
        // 34 is the double quote and 92 the backslash; the rest are control chars with short
        // escapes.
        replacements[34] = "\\\"";
        replacements[92] = "\\\\";
        replacements[9] = "\\t";
        replacements[8] = "\\b";
        replacements[10] = "\\n";
        replacements[13] = "\\r";
        replacements[12] = "\\f";
    }

    public JsonReader() {
        // Starts at 32 levels to match scopes, so push can grow all three arrays together.
        this.pathNames = new String[32];
        this.pathIndices = new int[32];
    }

    public static final class Options {
        public final String[] strings;
        public final OptionsTrie trie;

        /**
         * Example: the name a<tab>b is written as a quoted string with the tab as \t, and the trie
         * receives the bytes a\tb" after the opening quote is dropped.
         */
        public static Options of(String... names) {
            try {
                Buffer3[] encoded = new Buffer3[names.length];
                Buffer2 buffer = new Buffer2();
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    String[] replacements = JsonReader.REPLACEMENT_CHARS;
                    // Each name is stored as its quoted, escaped JSON form without the leading quote.
                    buffer.writeByte(34);
                    int length = name.length();
                    int last = 0;
                    for (int index = 0; index < length; index++) {
                        char charAt = name.charAt(index);
                        // ASCII chars use the table; U+2028 and U+2029 are escaped too, as they
                        // are line terminators in JavaScript; all other chars pass through.
                        String replacement = charAt < 128 ? replacements[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
                        if (replacement != null) {
                            // Flushes the plain run before a replacement; for a<tab>b it writes a,
                            // then \t, and last moves to 2 so b is written after the loop.
                            if (last < index) {
                                buffer.writeUtf8(name, last, index);
                            }
                            buffer.writeUtf8(replacement);
                            last = index + 1;
                        }
                    }
                    if (last < length) {
                        buffer.writeUtf8(name, last, length);
                    }
                    buffer.writeByte(34);
                    // Consumes the opening quote so readBytes returns only the rest.
                    buffer.readByte();
                    encoded[i] = buffer.readBytes();
                }
                // Cloned so later changes to the caller's array leave the options unchanged;
                // strings[i] lines up with encoded[i].
                return new Options(names.clone(), OptionsTrie.Companion.of(encoded));
            } catch (IOException e) {
                // An IOException from the in-memory buffer is rethrown unchecked as an
                // AssertionError.
                throw new AssertionError(e);
            }
        }

        public Options(String[] strings, OptionsTrie trie) {
            this.strings = strings;
            this.trie = trie;
        }
    }

    /**
     * Example: scopes [3, 1] with pathNames[0] = items and pathIndices[1] = 2 give $.items[2]; an
     * object level with no name yet adds only a dot.
     */
    public final String getPath() {
        int size = this.stackSize;
        int[] scopes = this.scopes;
        String[] names = this.pathNames;
        int[] indices = this.pathIndices;
        StringBuilder builder = CharBuilder.ofChar('$');
        for (int i = 0; i < size; i++) {
            int scope = scopes[i];
            if (scope == 1 || scope == 2) {
                builder.append('[');
                builder.append(indices[i]);
                builder.append(']');
            } else if (scope == 3 || scope == 4 || scope == 5) {
                builder.append('.');
                if (names[i] != null) {
                    builder.append(names[i]);
                }
            }
        }
        return builder.toString();
    }

    public final void push(int scope) {
        int size = this.stackSize;
        int[] scopes = this.scopes;
        // When full, the arrays double below 256 levels (32, 64, 128, 256); at exactly 256 it
        // throws, so depth never passes 256.
        if (size == scopes.length) {
            if (size != 256) {
                this.scopes = Arrays.copyOf(scopes, scopes.length * 2);
                String[] names = this.pathNames;
                this.pathNames = Arrays.copyOf(names, names.length * 2);
                int[] indices = this.pathIndices;
                this.pathIndices = Arrays.copyOf(indices, indices.length * 2);
            } else {
                throw new JsonDataException("Nesting too deep at " + getPath());
            }
        }
        int[] newScopes = this.scopes;
        int index = this.stackSize;
        this.stackSize = index + 1;
        newScopes[index] = scope;
    }

    /**
     * Always throws and never returns normally.
     */
    public final JsonEncodingException syntaxError(String message) throws JsonEncodingException {
        throw new JsonEncodingException(message + " at path " + getPath());
    }
}
