package support;

/** Holder of the callback that IntActionRunnable's kind 0 posts its int to. */
public final class OooOo_2 {
    public interface OooO_2 {
        void OooO0Oo(int value);
    }
}
