/*
 * Holds one boolean flag fixed at construction; the second constructor also takes a Configuration
 * but keeps only the flag.
 */
package app.compat;

import android.content.res.Configuration;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean z) {
        this.enabled = z;
    }

    public FlagHolder(boolean z, Configuration configuration) {
        this(z);
    }
}
