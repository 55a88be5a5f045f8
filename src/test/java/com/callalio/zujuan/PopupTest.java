/*
 * Checks the main screen's two pop-ups against the backend data: the activity dialog with its
 * gifts, and the home tab's operating PopupWindow. Dialogs are found through the activity's
 * fragment manager; the home pop-up is the application shadow's most recent PopupWindow, so a
 * different window instance marks a new showing. The last test makes the pop-up due again by
 * moving the date stored in POPUP_HOME back one day.
 */
package com.callalio.zujuan;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.callalio.common.activity.WebActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.dialog.UserActivityDialog;
import com.callalio.main.dialog.UserActivityReceiveDialog;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The activity pop-up of the main screen and the operating pop-up of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest extends AppTest {

    /** The showing dialog of the activity's dialog fragment of that type, or null. */
    private static Dialog shown(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // Keeps fragments of the given type whose dialog exists and is showing, and returns the
        // first or null, so a dismissed dialog reads as absent.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .map(f -> ((DialogFragment) f).getDialog()).filter(d -> d != null && d.isShowing()).findFirst().orElse(null);
    }

    @Test
    public void aSignedInUserIsOfferedTheActivityWhoseGiftsOpenTheirPages() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the activity pop-up", () -> shown(main, UserActivityDialog.class) != null);
        // Confirming the activity pop-up is what leads to the gifts dialog.
        shown(main, UserActivityDialog.class).findViewById(R.id.ivActivitySure).performClick();
        await("the gifts", () -> shown(main, UserActivityReceiveDialog.class) != null);
        Dialog gifts = shown(main, UserActivityReceiveDialog.class);
        JsonArray configs = backend.data().getAsJsonObject("activity").getAsJsonArray("configs");
        // The first gift's label is the first config's configKey.
        assertEquals(configs.get(0).getAsJsonObject().get("configKey").getAsString(),
                ((TextView) gifts.findViewById(R.id.tvFirstReceive)).getText().toString());
        gifts.findViewById(R.id.ivSecondReceive).performClick();
        Intent page = awaitStarted();
        assertEquals(WebActivity.class.getName(), started(page));
        // The second gift opens WebActivity with the second config's value as its URL.
        assertEquals(configs.get(1).getAsJsonObject().get("value").getAsString(), page.getStringExtra("URL"));
    }

    @Test
    public void theActivityIsNotOfferedWhenTheServerHoldsItBack() throws Exception {
        // Set before signing in and launching, so the first activity reply already carries
        // popUpWindow false.
        backend.data().getAsJsonObject("activity").addProperty("popUpWindow", false);
        signIn(60, 60 * 24);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the view model's reply rather than for a dialog makes the null check run
        // after the decision; otherwise it could pass only because the reply had not come yet.
        await("the activity reply", () -> main.getViewModel().getUserActivityLiveData().getValue() != null);
        assertNull(shown(main, UserActivityDialog.class));
    }

    private static PopupWindow popup() {
        // The shadow keeps returning the same object after a dismiss, so callers check isShowing
        // as well.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The main screen, past the agreement and the guide, once its home pop-up shows. */
    private static PopupWindow launchAndAwaitHomePopup() throws InterruptedException {
        // Both flags off so the agreement and the guide do not stand in front of the home screen.
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putBoolean2("SHOW_GUIDE_VIEW", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the home pop-up", () -> popup() != null && popup().isShowing());
        return popup();
    }

    @Test
    public void theHomePopupShowsTheServersImageAndOpensItsLink() throws Exception {
        PopupWindow window = launchAndAwaitHomePopup();
        ImageView image = window.getContentView().findViewById(R.id.imageUrl);
        await("its image", () -> image.getDrawable() != null);
        image.performClick();
        Intent page = awaitStarted();
        assertEquals(WebActivity.class.getName(), started(page));
        assertEquals("https://www.example.com/activity/summer", page.getStringExtra("URL"));
        // Opening the link also closes the pop-up.
        await("the pop-up to close", () -> !window.isShowing());
    }

    @Test
    public void aClosedHomePopupComesBackOnlyOnAnotherDay() throws Exception {
        PopupWindow first = launchAndAwaitHomePopup();
        first.getContentView().findViewById(R.id.imageColse).performClick();
        await("the pop-up to close", () -> !first.isShowing());

        // Emptying the operating list and waiting for it to fill again shows the second launch has
        // fetched its slots before the absence of a new pop-up is checked.
        BaseApplication.getInstance().getOperatingList().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the operating slots", () -> !BaseApplication.getInstance().getOperatingList().isEmpty());
        // The latest window is still the first instance, so no new pop-up was made.
        assertSame("not twice a day", first, popup());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Yesterday is 86,400,000 ms (24 hours) before now, formatted as yyyy-MM-dd like today.
        String today = day.format(new Date()), yesterday = day.format(new Date(System.currentTimeMillis() - 86_400_000L));
        // Rewriting today's date as yesterday's in POPUP_HOME makes the stored last showing look a
        // day old.
        PrefsHelper.putString2("POPUP_HOME", PrefsHelper.getString2("POPUP_HOME").replace(today, yesterday));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A different showing window instance means the pop-up came back on the new day.
        await("the pop-up of a new day", () -> popup() != first && popup().isShowing());
    }
}
