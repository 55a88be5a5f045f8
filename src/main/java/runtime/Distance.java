package runtime;

/**
 * A distance held by reference (the sheet's slide in px), which a runnable reads when it runs, as
 * BottomSheetStateRunnable takes it.
 */
public final class Distance {
    public float value;
}
