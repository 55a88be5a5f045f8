/*
 * Static helper that reports whether an object is a non-null array of any element type, primitive
 * or reference.
 */
package app.util3;

import org.jetbrains.annotations.Nullable;

import app.answersheet.AppUtils;

public final class ArrayUtils extends AppUtils {

    /**
     * 检测对象是否是一个数组
     * @param obj 指定对象
     * @return 如果是一个数组，则返回true，否则返回false
     */
    public static boolean isArray2(@Nullable final Object obj) {
        return obj != null&&obj.getClass().isArray();
    }
}
