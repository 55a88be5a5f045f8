/*
 * Tracks the selected paths up to a maximum count as one lazily created shared instance. It also
 * decides whether two paths are the same media kind by comparing MediaTypes.isVideo on each.
 */
package app.settings;

import java.util.ArrayList;

import app.imageloader.MediaTypes;

public final class SelectionManager {
    public volatile static SelectionManager instance;
    public ArrayList<String> selected;
    /**
     * Starts at 1, so with defaults only one path can be selected.
     */
    public int maxCount = 1;

    public SelectionManager() {
        this.selected = new ArrayList<>();
    }

    /**
     * A selected path is removed; an unselected one is added only while there is room. With
     * maxCount 1 and "a" selected, toggle("b") returns false and toggle("a") removes "a".
     */
    public final boolean toggle(String path) {
        if (selected.contains(path)) {
            // Matching uses equals, so two equal path strings count as the same selection.
            return selected.remove(path);
        }
        if (selected.size() < maxCount) {
            return selected.add(path);
        }
        return false;
    }

    public static boolean isSameKind(String first, String second) {
        // Returns true only when both paths are videos or both are not; "v.mp4" with "p.jpg" gives
        // false.
        if (MediaTypes.isVideo(first) && !MediaTypes.isVideo(second)) {
            return false;
        }
        if (!MediaTypes.isVideo(first) && MediaTypes.isVideo(second)) {
            return false;
        }
        return true;
    }

    /** isSameKind under the name the picker's select tap calls. */
    public static boolean isSameMediaType(String first, String second) {
        return isSameKind(first, second);
    }

    /**
     * Double-checked creation on the class monitor; the volatile field makes the published
     * instance safe to read without the lock.
     */
    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }
}
