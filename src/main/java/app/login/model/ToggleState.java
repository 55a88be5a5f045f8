package app.login.model;

/**
 * Mutable holder for one boolean; enabled can change after construction.
 */
public final class ToggleState {
    public ToggleState(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean enabled;

    /** enabled, as the basket's listeners read it: the question went into the basket. */
    public boolean isAdded() {
        return enabled;
    }

    /** enabled, as the search page's cart tap reads it. */
    public boolean isSelected() {
        return enabled;
    }

    /** enabled, as the elite album reads the current question's basket state. */
    public boolean isCollect() {
        return enabled;
    }
}
