/*
 * Abstract base for ConfigReader implementations that keep an Android Context and a name.
 */
package config;

import android.content.Context;

public abstract class ContextConfigReader implements ConfigReader {
    public final Context context;
    public final String name;

    public ContextConfigReader(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
