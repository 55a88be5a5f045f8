/*
 * Keeps a process-wide map from string keys to resolvers; registering the same key again replaces
 * its earlier resolver.
 */
package core.registry;

import java.util.HashMap;

public final class CallbackRegistry {
    public static final HashMap registry = new HashMap();

    public static void register(String key, Resolver callback) {
        registry.put(key, callback);
    }

    public interface Resolver {
        String resolve(ConfigProvider config);
    }
}
