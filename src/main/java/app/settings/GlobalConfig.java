/*
 * Holds picker settings as one lazily created shared instance, with defaults for preview, rotation
 * and a single selection.
 */
package app.settings;

import app.imageloader.ImageLoader;

public final class GlobalConfig {
    public volatile static GlobalConfig instance;
    public String title;
    public boolean multiSelect;
    public boolean showCamera;
    public ImageLoader imageLoader;
    public boolean previewEnabled = true;
    public boolean rotateEnabled = true;
    public int maxSelectCount = 1;
    
    public GlobalConfig() {}

    /**
     * Fails with a checked Exception until a caller has set imageLoader, rather than returning
     * null.
     */
    public final ImageLoader getImageLoader() throws Exception {
        if (imageLoader == null) {
            throw new Exception("imageLoader is null");
        }
        return imageLoader;
    }

    /**
     * Double-checked creation: volatile on the field makes sure a thread that skips the lock sees
     * a fully built object.
     */
    public static GlobalConfig getInstance() {
        if (instance == null) {
            // This locks SelectionManager.class, the same monitor SelectionManager.getInstance
            // uses.
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new GlobalConfig();
                }
            }
        }
        return instance;
    }
}
