/*
 * Serves configuration lookups from the app context and package name, creating its reader, cipher
 * and route policy lazily on first use. translate and getMode both call initialize while the
 * reader is null, and initialize builds the reader under a lock. Lookups normalize the key to one
 * leading slash, then try the cache, a CallbackRegistry resolver and finally the reader,
 * decrypting encrypted values. Its key is a fixed string, not derived from its contents.
 */
package config;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import app.builder.CharBuilder;
import app.loader2.LoaderRegistry;

import core.registry.CallbackRegistry;
import core.registry.IntEnum;

import secure.Pair2;

public final class ConfigSource extends LoaderRegistry {
    public final String packageName;
    public final Context context;
    /**
     * Guards initialize so that the reader and cipher are created only once.
     */
    public final Object lock2;
    /**
     * Volatile so the unlocked check in initialize sees a fully published reader.
     */
    public volatile ClickStateHolder reader;
    public volatile Pair2 cipher;
    public final HashMap<String, String> cache;
    public IntEnum routePolicy;

    @Override public String translate(String key) {
        if (reader == null) {
            initialize();
        }

        // Strip leading slashes and prefix exactly one.
        int i = 0;
        if (key.length() > 0) {
            while (i < key.length() && key.charAt(i) == '/') {
                i++;
            }
        }

        // For example "//region" and "region" both become "/region", and an empty key becomes "/".
        key = CharBuilder.ofChar('/').append(key.substring(i)).toString();

        String bc = cache.get(key);
        if (bc == null) {
            final HashMap registry = CallbackRegistry.registry;
            final CallbackRegistry.ConfigResolver resolver;
            if (registry.containsKey(key)
                    && (resolver = (CallbackRegistry.ConfigResolver) registry.get(key)) != null) {
                bc = resolver.resolve(this);
            }

            // A resolver that returns null falls through to the reader.
            if (bc == null) {
                bc = reader.getString(key, null);
                if (Pair2.isEncrypted(bc)) {
                    bc = cipher.decrypt(bc, null);
                }
            }
        }

        return bc;
    }

    public ConfigSource(final Context context, final String packageName) {
        cache = new HashMap<>();
        lock2 = new Object();
        routePolicy = IntEnum.MODE_ZERO;
        this.context = context;
        this.packageName = packageName;
    }

    @Override public String getKey() {
        return "DEFAULT_INSTANCE";
    }

    @Override public IntEnum getMode() {
        if (routePolicy == null) {
            routePolicy = IntEnum.MODE_ZERO;
        }

        // Calling getMode before any lookup forces initialization, so the route reflects the
        // reader's values.
        if (routePolicy == IntEnum.MODE_ZERO && reader == null) {
            initialize();
        }

        return routePolicy != null ? routePolicy : IntEnum.MODE_ZERO;
    }

    @Override public Context getContext() {
        return context;
    }

    // Lazily creates the reader and resolves the route policy.
    public final void initialize() {
        if (reader == null) {
            synchronized (lock2) {
                if (reader == null) {
                    final ClickStateHolder holder = new ClickStateHolder(context, packageName);
                    // The cipher is assigned before the volatile reader, so a thread that sees a
                    // non-null reader also sees the cipher.
                    cipher = new Pair2(holder);
                    reader = holder;
                }

                // The route is computed only during the first initialize, since the outer check
                // skips everything once the reader exists.
                if (routePolicy == IntEnum.MODE_ZERO) {
                    final ClickStateHolder reader = this.reader;
                    if (reader != null) {
                        routePolicy = ConfigUtils.routeOf(
                            reader.getString("/region", null),
                            reader.getString("/agcgw/url", null)
                        );
                    } else {
                        Log.w("AGConnectServiceConfig", "get route fail , config not ready");
                    }
                }
            }
        }
    }
}
