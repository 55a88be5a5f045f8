package transform;

import app.listeners.ColumnPageIdExtractor;

/** ColumnPageIdExtractor (a column's paper to its id) under the name the English column's tap joins PAPER_IDS with. */
public final class PaperIdMapper {
    public static final ColumnPageIdExtractor INSTANCE = ColumnPageIdExtractor.INSTANCE;

    private PaperIdMapper() {
    }
}
