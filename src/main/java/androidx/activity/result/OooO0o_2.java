package androidx.activity.result;

/** Two parts appended to a builder and the whole returned, under the scrambled name MeMenuClickListener calls. */
public final class OooO0o_2 {
    public static String OooO00o(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
