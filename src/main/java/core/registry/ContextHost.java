/*
 * Abstract holder that exposes a ConfigProvider and an Android Context.
 */
package core.registry;

import android.content.Context;

public abstract class ContextHost {
    public abstract ConfigProvider getConfig();
    public abstract Context getContext();
}
