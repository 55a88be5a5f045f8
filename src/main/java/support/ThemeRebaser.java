/*
 * Passes the theme to Resources.Theme.rebase, which reapplies its styles against the resources'
 * current configuration.
 */
package support;

import android.content.res.Resources;

public final class ThemeRebaser {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
