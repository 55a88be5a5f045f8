package app.callback;

/** The search record's delete dialog: its cancel button only closes the dialog. */
public final class RecordClickAction implements BasketClickCallback {
    public static final RecordClickAction INSTANCE = new RecordClickAction();

    @Override
    public void onClick() {
    }
}
