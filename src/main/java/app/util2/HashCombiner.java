/*
 * Mixes a list's hash with two ints as (hash + a) * b, with int overflow wrapping silently.
 */
package app.util2;

import java.util.List;

/**
 * hashCode 合并辅助类。
 */
public final class HashCombiner {
    public static int combineHash(List<?> list, int a, int b) {
        return (list.hashCode() + a) * b;
    }
}
