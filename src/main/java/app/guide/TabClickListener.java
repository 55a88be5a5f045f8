package app.guide;

import android.view.View;

import com.callalio.main.activity.MainActivity;

/** A bottom tab's cell on the main screen: its tap shows that tab (showTab asks to sign in for the login-only ones). */
public final class TabClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int index;

    public TabClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.showTab(index);
    }
}
