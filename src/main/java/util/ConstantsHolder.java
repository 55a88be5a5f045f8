package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A copy of a collection to walk while the original may change, as the lifecycle dispatcher notifies its listeners. */
public final class ConstantsHolder {
    public static <T> List<T> snapshot(Collection<T> other) {
        return new ArrayList<>(other);
    }
}
