package com.callalio.paper.bean;

/** One textbook version entry of the picker lists: the same fields as a textbook entry. */
public class TextbookVersionResponse extends TextbookResponse {
    public TextbookVersionResponse() {
    }

    public TextbookVersionResponse(TextbookVersionResponse other) {
        super(other);
    }
}
