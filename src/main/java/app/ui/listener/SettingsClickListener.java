/*
 * Handles two settings-screen buttons chosen by an action code. Code 0 opens a chat screen through
 * the Sobot library and leaves this activity open. Any other code signs out by clearing the
 * session, posting a FlagState(false) event and finishing the activity.
 */
package app.ui.listener;

import android.view.View;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.me.activity.SettingsActivity;

import app.login.model.FlagState;

import app.playback.SessionKt;

import app.event.EventDispatcher;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // Open the customer service chat
                Information information = new Information();
                information.setApp_key("YOUR_SOBOT_APP_KEY");
                // This branch does not finish the activity, so the user returns to settings after
                // the chat.
                ZCSobotApi.openZCChat(this.activity, information);
                return;
            }
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                // Clear the stored session, broadcast the change and close the screen
                SessionKt.clearSession();
                // clearSession runs before the post, so by the time any subscriber receives the
                // false flag the session is already cleared; finish comes last.
                EventDispatcher.getInstance().post(new FlagState(false));
                this.activity.finish();
                return;
        }
    }
}
