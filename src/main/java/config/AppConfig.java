/*
 * Builds one configuration set from an optional input stream or the app context, plus a
 * caller-supplied map of custom values, and answers key lookups from it. A lookup tries the custom
 * map first, then a resolver registered in CallbackRegistry for that key (its result cached per
 * instance), then the reader, decrypting reader values that Pair2 marks as encrypted. The route
 * policy is computed once in the constructor from the reader's "/region" and "/agcgw/url" values,
 * and the identity string is a hash of the inputs.
 */
package config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import configmodel.ConfigEntry;

import core.registry.CallbackRegistry;
import core.registry.ConfigProvider;
import core.registry.IntEnum;

import org.json.JSONObject;

import secure.Pair2;

public final class AppConfig implements ConfigProvider {
    public final Pair2 cipher;
    public final Context context;
    public final String packageName;
    public final String identity;
    public final ConfigReader reader;

    public final List<ConfigEntry> configs;
    public final HashMap customConfig;

    public final IntEnum routePolicy;
    public final HashMap<String, String> cache = new HashMap<>();

    public AppConfig(
        Context context,
        InputStream source,
        Map configMap,
        List configs
    ) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ?
            context.getApplicationContext() : context;

        this.packageName = this.context.getPackageName();
        // A non-null stream picks the stream-backed reader; otherwise the reader works from the
        // context and package name.
        this.reader = source != null ?
            new CommonSnackBarViewKt(source, this.packageName) :
            new ClickStateHolder(this.context, this.packageName);

        // The stream is closed right after the reader is built, so the reader must take what it
        // needs from it in its constructor; a failed close is only logged and construction goes
        // on.
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                Log.e("Utils", "Exception when closing the 'Closeable'.");
            }
        }

        // The cipher wraps the reader, so it has to be created after the reader is set.
        this.cipher = new Pair2(this.reader);

        routePolicy = ConfigUtils.routeOf(
            this.reader.getString("/region", null),
            this.reader.getString("/agcgw/url", null)
        );

        // Keys are normalized the same way translate normalizes its argument, so custom lookups
        // match.
        final HashMap map = new HashMap<>();
        for (final Map.Entry entry : (Set<Map.Entry>) configMap.entrySet()) {
            map.put(ConfigUtils.normalizeKey((String) entry.getKey()), entry.getValue());
        }

        this.customConfig = map;
        this.configs = configs;

        // Identity is derived from the package, route policy, reader and custom values.
        identity = String.valueOf(("{packageName='"
            + this.packageName
            + '\''
            + ", routePolicy="
            + this.routePolicy
            + ", reader="
            + this.reader.toString().hashCode()
            + ", customConfigMap="
            + new JSONObject(this.customConfig).toString().hashCode()
            + '}').hashCode()
        );
    }

    /**
     * Only keys present in the shared registry are served. A resolver's result, null included, is
     * stored in this instance's cache, so each resolver runs at most once per key per instance.
     */
    public final String getCachedValue(final String key) {
        final HashMap registry = CallbackRegistry.registry;

        if (!registry.containsKey(key)) {
            return null;
        }

        String bc;
        if (cache.containsKey(key)) {
            bc = cache.get(key);
        } else {
            final CallbackRegistry.ConfigResolver resolver = (CallbackRegistry.ConfigResolver) registry.get(key);
            if (resolver == null) {
                return null;
            }

            bc = resolver.resolve(this);
            cache.put(key, bc);
        }

        return bc;
    }

    /**
     * A null key returns null. Values in customConfig must be Strings, because they are cast on
     * lookup.
     */
    @Override public String translate(String key) {
        if (key == null) {
            return null;
        }

        key = ConfigUtils.normalizeKey(key);

        String bc = (String) customConfig.get(key);
        if (bc == null) {
            bc = getCachedValue(key);
            if (bc == null) {
                bc = reader.getString(key, null);
                // Only reader values are checked for encryption; custom and resolver values are
                // returned as they are.
                if (Pair2.isEncrypted(bc)) {
                    bc = cipher.decrypt(bc, null);
                }
            }
        }

        return bc;
    }

    @Override public String getKey() {
        return identity;
    }

    /**
     * A null policy is reported as MODE_ZERO.
     */
    @Override public IntEnum getMode() {
        final IntEnum currentMode = routePolicy;
        return currentMode == null ? IntEnum.MODE_ZERO : currentMode;
    }

    @Override public Context getContext() {
        return context;
    }
}
