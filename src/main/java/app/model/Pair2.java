package app.model;

/** Two values handed back together (the request signer's timestamp and sign). */
public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
