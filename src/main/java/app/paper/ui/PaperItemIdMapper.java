package app.paper.ui;

/** PaperIdMapper (a paper item to its id text) under the name the essay list's tap joins ids with. */
public final class PaperItemIdMapper {
    public static final app.adapter2.PaperIdMapper INSTANCE = app.adapter2.PaperIdMapper.INSTANCE;

    private PaperItemIdMapper() {
    }
}
