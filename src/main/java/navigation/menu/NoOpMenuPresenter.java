/*
 * Implements the menu callback interface with no behaviour: every boolean method returns false and
 * every void method returns without doing anything, so each call leaves its arguments untouched.
 */
package navigation.menu;

import android.content.Context;

import androidx.appcompat.view.menu.OooOO0O_2;
import androidx.appcompat.view.menu.OooOOO_2;
import androidx.appcompat.view.menu.OooO_2;
import androidx.appcompat.view.menu.OooOo_2;

public final class NoOpMenuPresenter implements OooOOO_2 {
    @Override // androidx.appcompat.view.menu.OooOOO_2
    public boolean OooO(OooOO0O_2 menu, OooO_2 item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.OooOOO_2
    public boolean OooOO0O(OooOO0O_2 menu, OooO_2 item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.OooOOO_2
    public void OooOO0o(OooOO0O_2 menu, boolean z) {
    }

    @Override // androidx.appcompat.view.menu.OooOOO_2
    public boolean OooOOO(OooOo_2 subMenu) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.OooOOO_2
    public void OooOOO0(boolean z) {
    }

    @Override // androidx.appcompat.view.menu.OooOOO_2
    public void OooOOOO(Context context, OooOO0O_2 menu) {
    }

    @Override // androidx.appcompat.view.menu.OooOOO_2
    public boolean OooOOOo() {
        // The class has no fields, so each instance behaves identically.
        return false;
    }
}
