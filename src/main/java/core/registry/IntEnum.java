/*
 * Wraps an int in a value object with five predefined constants for 0 through 4; equality and
 * hashing use only the wrapped int.
 */
package core.registry;

import java.util.Arrays;

public final class IntEnum {
    public static final IntEnum MODE_FOUR;
    public static final IntEnum MODE_ONE;
    public static final IntEnum MODE_THREE;
    public static final IntEnum MODE_TWO;
    public static final IntEnum MODE_ZERO;
    public final int value;

    static {
        IntEnum intEnum = new IntEnum(0);
        MODE_ZERO = intEnum;
        IntEnum intEnum2 = new IntEnum(1);
        MODE_ONE = intEnum2;
        IntEnum intEnum3 = new IntEnum(2);
        MODE_TWO = intEnum3;
        IntEnum intEnum4 = new IntEnum(3);
        MODE_THREE = intEnum4;
        IntEnum intEnum5 = new IntEnum(4);
        MODE_FOUR = intEnum5;
    }

    public IntEnum(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // new IntEnum(2) equals MODE_TWO even as a separate instance, since only value is
        // compared.
        if (obj != null && IntEnum.class == obj.getClass()) {
            return this.value == ((IntEnum) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, which stays consistent with equals because both read only
        // value.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value)});
    }
}
