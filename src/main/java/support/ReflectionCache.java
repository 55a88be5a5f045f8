/*
 * Static slots for a lock, an initialized flag and a reflected Method; no code here reads or sets
 * them.
 */
package support;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final Object lock = new Object();
    public static boolean initialized;
    public static Method method;
}
