package app.di;

import javax.inject.Provider;

/**
 * Memoizing Provider: the wrapped provider is called at most once, and its result is returned on
 * every later get().
 */
public final class LazyProvider<T> implements Provider<T> {
    // Sentinel marking that no instance has been created yet.
    public static final Object UNSET = new Object();
    public volatile Object instance = UNSET;
    public volatile Provider<T> provider;

    public LazyProvider(Provider<T> provider2) {
        this.provider = provider2;
    }

    public static <P extends Provider<T>, T> Provider<T> wrap(P p) {
        // An existing LazyProvider is returned as is, so wrapping twice adds no second cache.
        if (p instanceof LazyProvider) {
            return p;
        }
        return new LazyProvider<>(p);
    }

    /** wrap, under the name the app view model calls. */
    public static <P extends Provider<T>, T> Provider<T> of(P p) {
        return wrap(p);
    }

    public static <P extends Provider<T>, T> Provider<T> create(P p) {
        return wrap(p);
    }

    public static Object checkSameResult(Object first, Object second) {
        if (first != UNSET && first != second) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + first + " & " + second + ". This is likely due to a circular dependency.");
        }
        return second;
    }

    @Override // inject.Provider
    public final T get() {
        Object result = this.instance;
        if (result == UNSET) {
            // Re-reading under the lock keeps two threads from both calling the provider; the
            // volatile read above skips the lock once set.
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.provider.get();
                    // Throws if a recursive get() from provider.get() already stored a different
                    // instance.
                    checkSameResult(this.instance, result);
                    this.instance = result;
                    // Dropped after use so the provider can be garbage collected.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
