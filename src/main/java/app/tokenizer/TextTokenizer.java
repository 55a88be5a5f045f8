/*
 * Splits a string into segments at each delimiter character of a DelimiterText. The constructor
 * stores the string and also writes it into the matcher. nextSegment then returns one segment per
 * call, searching matcher.text and slicing this.text, and returns null once the input is used up.
 * mapTokens drains the inherited iterator, maps each token and collects the results. This
 * constructor fixes maxTokens at Integer.MAX_VALUE and ignoreEmpty at false, so the token-limit
 * and empty-skipping branches stay inactive here.
 */
package app.tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.iteration.AbstractTokenIterator;

import app.captcha.CaptchaDragListener;

import app.text3.TextSource;
import app.text3.DelimiterText;

public final class TextTokenizer extends AbstractTokenIterator<String> implements java.io.Serializable {

    private static final long serialVersionUID = 1L;   //定义与类有关的版本

    public final String text;
    public final TextSource matcher;
    public final boolean ignoreEmpty;
    public final int maxTokens;
    public int tokenCount;        //切出来的片段数量
    public int position;

    public TextTokenizer(CharSequence text, TextSource matcher) {
        super();
        CaptchaDragListener.checkNotNull(text, "Text must be not null!");
        this.text = text.toString();
        this.position = 0;
        this.tokenCount = 0;
        // This overwrites the matcher's text, so a matcher shared between tokenizers is bound to
        // the last text given.
        matcher.text = text ;//寻找的文本
        this.matcher = matcher;
        this.maxTokens = Integer.MAX_VALUE;
        this.ignoreEmpty = false;
    }

    @Override
    @Nullable
    public final String nextSegment() {
        CaptchaDragListener.checkNotNull(this.text,"Text to find must be not null!");
        // The test is > rather than >=, so that a trailing empty segment at position == length can
        // still be returned. For example, "a/" yields "a" and then "".
        if(this.tokenCount >= this.maxTokens || this.position > this.text.length()) {
            return null;
        }

        //最后一段，返回后续所有内容
        if(this.tokenCount == (this.maxTokens -1)) {
            if(this.ignoreEmpty && (this.position == this.text.length())) {
                return null;
            }
            this.tokenCount++;
            return this.text.substring(this.position);
        }

        //从当前位置起查找下一个分隔符
        final DelimiterText delimiterText = (DelimiterText) this.matcher;
        CaptchaDragListener.checkNotNull(delimiterText.text, "Text to find must be not null!");
        final int length = delimiterText.text.length();
        int end = -1;       //获取下个位置
        for (int i = this.position; i < length; i++) {
            char c = delimiterText.text.charAt(i);
            boolean matched = delimiterText.ignoreCase
                    ? Character.toLowerCase(delimiterText.delimiter) == Character.toLowerCase(c)
                    : delimiterText.delimiter == c;
            if (matched) {
                end = i;
                break;
            }
        }
        // No delimiter remains, so the rest of the text is returned. For example, "a//b" yields
        // "a", "", then "b".
        if(end < 0) {
            if(this.position > this.text.length()){
                return null;
            }
            String rest = this.text.substring(this.position);
            if(this.ignoreEmpty && rest.isEmpty()) {
                return null;
            }
            // Integer.MAX_VALUE marks the input as used up, so the next call returns null at the
            // first check.
            this.position = Integer.MAX_VALUE;
            return rest;
        }
        // The next search starts just past the delimiter that was found.
        int newPos = end >= 0 ? end + 1 : -1;      //获取下个开始点的Index
        String part = this.text.substring(this.position,end);
        this.position = newPos;
        if(this.ignoreEmpty && part.isEmpty()) {
            // When ignoreEmpty is set, an empty piece between adjacent delimiters is skipped by
            // recursing to the next segment.
            return this.nextSegment();
        }
        this.tokenCount++;
        return part;
    }

    @NotNull
    public final <T> List<T> mapTokens(@NotNull Function<String, T> mapper) {
        ArrayList<T> list = new ArrayList<>();

        while(this.hasNext()){
            String text2 = this.next();
            T elt = mapper.apply(text2);
            boolean skip = false;
            // With ignoreEmpty, mapped results that are null or are zero-length CharSequences are
            // dropped.
            if (this.ignoreEmpty) {
                boolean isEmpty = false;
                if (elt == null) {
                    isEmpty = true;
                } else if (elt instanceof CharSequence && ((CharSequence) elt).length() == 0) {
                    isEmpty = true;
                } else {
                    skip = false;
                }
                if (isEmpty) {
                    skip = true;
                }
            }
            if (skip) {
                continue;
            }
            list.add(elt);
        }
        // When nothing was kept, a new empty ArrayList is returned.
        if (list.isEmpty()) {
            Object emptyList = new ArrayList<>(0);
            return (List<T>) emptyList;
        }
        List<T> result = list;
        return result;
    }
}
