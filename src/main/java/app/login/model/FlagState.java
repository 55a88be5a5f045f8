package app.login.model;

/**
 * Mutable holder for one boolean; enabled is public and reassignable.
 */
public final class FlagState {
    public boolean enabled;

    /** The flag as its readers name it. */
    public boolean getSelected() {
        return enabled;
    }

    /** The flag as the profile tab reads it (LoginEvent): signed in or out. */
    public boolean getLoggedIn() {
        return enabled;
    }

    /** The flag as the paper preview reads it: signed in or out. */
    public boolean isLoggedIn() {
        return enabled;
    }

    /** The flag as the mobile sign-in screen reads it. */
    public boolean isEnabled() {
        return enabled;
    }

    /** The flag as the English reading detail and the paper selection read it. */
    public boolean getFlag() {
        return enabled;
    }

    /** The flag as the share helper reads it (isFlagState). */
    public boolean isFlagState() {
        return enabled;
    }

    /** The flag as the question compilation page reads it (isflag). */
    public boolean getIsflag() {
        return enabled;
    }

    public FlagState(final boolean enabled) {
        this.enabled = enabled;
    }
}
