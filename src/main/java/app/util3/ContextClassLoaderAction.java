/*
 * Stateless PrivilegedAction singleton that returns the calling thread's context class loader. It
 * can be run through AccessController.doPrivileged.
 */
package app.util3;

public final class ContextClassLoaderAction implements java.security.PrivilegedAction {
    public static final ContextClassLoaderAction INSTANCE = new ContextClassLoaderAction();
    @Override
    public final Object run() {
        return Thread.currentThread().getContextClassLoader();     //当前线程的上下文类加载器
    }
}
