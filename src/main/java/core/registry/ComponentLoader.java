/*
 * Loading this class first forces ClickStateHolder's static initialization by reading its DEFAULT
 * field.
 */
package core.registry;

import click.ClickStateHolder;

public abstract class ComponentLoader {
    public interface Callback {
        void onComplete();
    }

    static {
        // Forces ClickStateHolder to be initialized.
        Object holder = ClickStateHolder.DEFAULT;
    }
}
