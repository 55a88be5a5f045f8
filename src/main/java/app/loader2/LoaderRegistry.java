/*
 * Keeps one cached ConfigProvider per package name and builds a ConfigSource on first request.
 * getInstance turns the caller's context into the application context and then looks it up by that
 * context's package name. A shared lock guards the map, so concurrent first calls for the same
 * package get the same object.
 */
package app.loader2;

import android.content.Context;

import java.util.HashMap;

import core.registry.ConfigProvider;

import config.ConfigSource;

@Deprecated
public abstract class LoaderRegistry implements ConfigProvider {
    /**
     * Maps package name to its registry; a raw map, so callers cast on every lookup.
     */
    public static final HashMap instances = new HashMap();
    public static final Object lock = new Object();

    public static LoaderRegistry getInstance(Context context) {
        // The application context is used where there is one; if it is null, the context passed in
        // is kept.
        Context app = context.getApplicationContext();
        if (app != null) {
            context = app;
        }
        String packageName = context.getPackageName();
        return getOrCreate(context, packageName);
    }

    public static LoaderRegistry getOrCreate(Context context, String packageName) {
        LoaderRegistry loaderRegistry;
        // The lookup and the insert run under one lock so that two threads cannot both create a
        // ConfigSource for the same package.
        synchronized(lock) {
            loaderRegistry = (LoaderRegistry)instances.get(packageName);
            if (loaderRegistry == null) {
                // The context is used only on this first creation; later calls with another
                // context get the cached object back.
                loaderRegistry = new ConfigSource(context, packageName);
                instances.put(packageName, loaderRegistry);
            }
        }
        return loaderRegistry;
    }
}
