/*
 * Loads a drawable by id under an optional theme, trying the compat loader first and otherwise
 * reading it straight from the context's resources. The shared flag switches the first path off
 * for all later calls once a class turns out to be missing. For a context from another package, an
 * IllegalStateException sends the load through ResourceAccess instead.
 */
package app.drawable;

import app.compat.DrawableResourceCompat;
import app.content.ResourceAccess;
import app.view.ThemedContextWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import support.ResourceCompat;

public final class ThemedDrawableLoader {
    /**
     * Volatile so a switch-off made on one thread is seen by later calls on any thread.
     */
    public static volatile boolean resourcesEnabled = true;

    public static Drawable getDrawable(Context appContext, Context context, int id, Resources.Theme theme) {
        try {
            if (resourcesEnabled) {
                // Wraps the context only when a theme is given, so theme attributes resolve
                // against that theme.
                Context newContext = theme != null ? new ThemedContextWrapper(context, theme) : context;
                return DrawableResourceCompat.getDrawable(newContext, id);
            }
        } catch (NoClassDefFoundError e) {
            resourcesEnabled = false;
        } catch (IllegalStateException e) {
            // Errors for the app's own package are rethrown; only contexts from other packages get
            // the alternate loader.
            if (appContext.getPackageName().equals(context.getPackageName())) {
                throw e;
            }
            Object lock = ResourceAccess.LOCK;
            return ResourceAccess.DrawableFactory.getDrawable(context, id);
        } catch (Resources.NotFoundException ignored) {
            // fall back to loading the drawable from the resources directly
        }
        // Reached when disabled, after NoClassDefFoundError or after NotFoundException; without a
        // passed theme the context's own theme is used.
        Resources.Theme themeToUse = theme == null ? context.getTheme() : theme;
        ThreadLocal<TypedValue> typedValue = ResourceCompat.TYPED_VALUE;
        return ResourceCompat.DrawableLoader.getDrawable(context.getResources(), id, themeToUse);
    }
}
