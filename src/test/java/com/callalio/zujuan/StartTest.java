/*
 * Robolectric tests that follow the app's start path: the splash (launched from the launcher, a
 * view link or, for the push case, a transfer screen), its agreement dialog, the promo page and
 * the main screen, then on to a web or paper page. Each test first sets shared state (the
 * agreement flag in PrefsHelper, the backend's JSON data) and only then launches, because the
 * splash acts on that state during setup. Each test then follows the chain by hand: it takes the
 * next started intent and builds the activity it names from that intent, so each step runs only
 * when the test builds it.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callalio.common.activity.WebActivity;
import com.callalio.common.dialog.UserAgreementDialog;
import com.callalio.common.view.SwipeRecyclerView;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.PropagandaActivity;
import com.callalio.main.activity.SplashActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The agreement, the splash and its promo page, a web link, a push notification. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * setup() runs create, start and resume, so the splash's start logic has already run when this
     * returns, and the given intent is the one the splash reads as its launch intent.
     */
    private static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * The intent a tap on the launcher icon sends; the link tests pass an ACTION_VIEW intent
     * instead.
     */
    private static SplashActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Searches the splash's fragments for the agreement dialog and returns null when none was
     * added; a null result is how a later launch shows that it asked nothing.
     */
    private static UserAgreementDialog agreement(FragmentActivity activity) {
        return (UserAgreementDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserAgreementDialog).findFirst().orElse(null);
    }

    /**
     * Disables every slot in the backend's "operating" array so that no promo image is offered;
     * the tests call it before launching.
     */
    private void withoutPromo() {
        for (JsonElement slot : backend.data().getAsJsonArray("operating")) {
            slot.getAsJsonObject().addProperty("enable", false);
        }
    }

    @Test
    public void agreeingOnFirstLaunchGoesOnAndIsRemembered() throws Exception {
        SplashActivity splash = launch();
        UserAgreementDialog dialog = agreement(splash);
        assertNotNull("the first launch asks for the agreement", dialog);
        // The button is looked up in the dialog's own view, not the activity's, because the dialog
        // fragment holds its own window.
        dialog.getDialog().findViewById(com.callalio.common.R.id.btn_accept).performClick();
        // The default passed here is true, so the assert passes only if accepting actually stored
        // false.
        assertFalse(PrefsHelper.getBoolean2("SHOW_USER_AGREEMENT", true));
        assertEquals(PropagandaActivity.class.getName(), started(awaitStarted()));
        // A fresh launch finds no dialog because the stored false is read back.
        assertTrue(agreement(launch()) == null);
    }

    @Test
    public void refusingLeavesAndAsksAgainNextTime() throws Exception {
        SplashActivity splash = launch();
        agreement(splash).getDialog().findViewById(com.callalio.common.R.id.btn_reject).performClick();
        // The confirmation does not appear in the same step as the click, so the test waits for
        // its text before tapping it.
        await("the confirmation", () -> withText(splash, splash.getString(com.callalio.common.R.string.dialog_agreement_reject_confirm)) != null);
        withText(splash, splash.getString(com.callalio.common.R.string.dialog_agreement_reject_confirm)).performClick();
        await("the app to leave", splash::isFinishing);
        // The default here is false, so the assert passes only if refusing left true stored, which
        // makes the next launch ask again.
        assertTrue(PrefsHelper.getBoolean2("SHOW_USER_AGREEMENT", false));
    }

    @Test
    public void theSplashOpensThePromoPageWhichCountsDownToTheMainScreen() throws Exception {
        // With the flag already false, the splash shows no agreement and goes straight on.
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        launch();
        Intent promo = awaitStarted();
        assertEquals(PropagandaActivity.class.getName(), started(promo));
        assertTrue(promo.getStringExtra("IMAGE_URL").endsWith("static/splash.png"));
        // The promo page gets a display time of 3 seconds, which the skip label below counts down
        // from.
        assertEquals(3, promo.getIntExtra("IMAGE_DISPLAY_TIME", 0));
        // The splash stores a subject on its way; any positive id passes.
        assertTrue("the first subject is chosen", PrefsHelper.getInt2("SUBJECT_ID") > 0);

        Activity page = Robolectric.buildActivity(PropagandaActivity.class, promo).setup().get();
        TextView skip = page.findViewById(com.callalio.main.R.id.tv_skip);
        // The label shows the remaining seconds right after setup; awaitStarted then waits through
        // the countdown until it starts the main screen, at which point the label reads 0.
        assertEquals("跳过 3", skip.getText().toString());
        assertEquals(MainActivity.class.getName(), started(awaitStarted()));
        assertEquals("跳过 0", skip.getText().toString());
    }

    @Test
    public void thePromoImageOpensItsLinkAndSkipGoesOn() throws Exception {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        launch();
        Intent promo = awaitStarted();
        Activity page = Robolectric.buildActivity(PropagandaActivity.class, promo).setup().get();
        // A tap on the image passes the image's jump URL to the main screen as M_WEB_URI, and the
        // main screen forwards the same string to WebActivity as URL.
        page.findViewById(com.callalio.main.R.id.propaganda_iv).performClick();
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertEquals(promo.getStringExtra("IMAGE_JUMP_URL"), main.getStringExtra("M_WEB_URI"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent web = awaitStarted();
        assertEquals(WebActivity.class.getName(), started(web));
        assertEquals(promo.getStringExtra("IMAGE_JUMP_URL"), web.getStringExtra("URL"));
        Robolectric.buildActivity(WebActivity.class, web).setup();
        assertTrue("the page shows its loading dialog", ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(com.callalio.common.R.id.loading_gif));

        // A second promo page is built from the same intent so that the skip button is checked
        // separately from the image tap.
        Activity again = Robolectric.buildActivity(PropagandaActivity.class, promo).setup().get();
        again.findViewById(com.callalio.main.R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void aPromoImageWithoutALinkOpensNoPage() throws Exception {
        // Removing url from the first slot leaves the image without a link, so the main screen
        // gets no M_WEB_URI extra.
        backend.data().getAsJsonArray("operating").get(0).getAsJsonObject().remove("url");
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        launch();
        Activity page = Robolectric.buildActivity(PropagandaActivity.class, awaitStarted()).setup().get();
        page.findViewById(com.callalio.main.R.id.propaganda_iv).performClick();
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertFalse(main.hasExtra("M_WEB_URI"));
    }

    @Test
    public void skippingThePromoOpensTheMainScreenOnce() throws Exception {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        launch();
        Activity page = Robolectric.buildActivity(PropagandaActivity.class, awaitStarted()).setup().get();
        page.findViewById(com.callalio.main.R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), started(awaitStarted()));
        // Idling five seconds lets the countdown run out; if skipping had not stopped it, a second
        // start would now be queued and the assert would find it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(org.robolectric.Shadows.shadowOf(page.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutAPromoImageTheSplashGoesStraightToTheMainScreen() throws Exception {
        withoutPromo();
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        launch();
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertFalse(main.hasExtra("IS_FROM_M_WEB"));
        // Each shown dialog is searched for the app_tips5 text, so reaching the main screen
        // without a promo counts as success and not as a failed load.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNull("no failure is shown", withText(shown.getWindow().getDecorView(), shown.getContext().getString(com.callalio.main.R.string.app_tips5)));
        }
    }

    @Test
    public void aWebLinkOpensItsPageFromTheMainScreen() throws Exception {
        withoutPromo();
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        // An appscheme link naming a target screen, a paperId and a subjectId; the splash passes
        // the whole link to the main screen with IS_FROM_M_WEB set.
        Uri link = Uri.parse("appscheme://native?target=/paper/PaperDetailActivity&paperId=70004&subjectId=21");
        launch(new Intent(Intent.ACTION_VIEW, link));
        Intent main = awaitStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        assertTrue(main.getBooleanExtra("IS_FROM_M_WEB", false));
        assertEquals(link.toString(), main.getStringExtra("M_WEB_URI"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent page = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(page));
        assertEquals(70004, page.getIntExtra("PAPER_ID", 0));
        // Opening the paper also switches the stored subject to the link's subjectId, 21.
        assertEquals(21, PrefsHelper.getInt2("SUBJECT_ID"));
        // The main screen sets up its tabs once, so the link opens its page once.
        Thread.sleep(1000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The main screen is singleTask: a link tapped while it shows goes through the splash and its promo page to it, as its new intent. */
    @Test
    public void aLinkTappedWhileTheMainScreenShowsOpensItsPage() throws Exception {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        // The main screen already runs before the link arrives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // The promo slots are left on here, so the link goes through the promo page before
        // reaching the main screen.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://native?target=/paper/PaperDetailActivity&paperId=70004&subjectId=21")));
        Intent promo = awaitStarted();
        assertEquals(PropagandaActivity.class.getName(), started(promo));
        Robolectric.buildActivity(PropagandaActivity.class, promo).setup();
        Intent again = awaitStarted();
        assertEquals(MainActivity.class.getName(), started(again));
        // The existing main screen receives the intent through newIntent rather than being built
        // again, and it opens the paper from that intent.
        main.newIntent(again);
        Intent page = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(page));
        assertEquals(70004, page.getIntExtra("PAPER_ID", 0));
    }

    @Test
    public void aLinkOfAnotherAppOpensNothing() throws Exception {
        withoutPromo();
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        // A link with a scheme the app does not handle; after two seconds of waiting and idling
        // nothing has started.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("otherscheme://native?x=1")));
        Thread.sleep(2000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPushNotificationLandsOnItsTarget() throws Exception {
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        // The push payload is JSON whose actionBody holds a native link; TransferActivity reads it
        // from the "payload" extra and starts the target it names.
        Intent push = new Intent().putExtra("payload", "{\"actionBody\":\"zujuan://native?target=/main/MessageCenterActivity\"}");
        Activity transfer = Robolectric.buildActivity(com.callalio.common.activity.TransferActivity.class, push).setup().get();
        Intent target = awaitStarted();
        assertEquals("com.callalio.main.activity.MessageCenterActivity", started(target));
        // The transfer screen only routes: it finishes itself once the target is started.
        assertTrue(transfer.isFinishing());
    }

    /** A swipe list made for a screen is a view of that screen. */
    @Test
    public void aSwipeListIsMadeForItsScreen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The context handed to the constructor is the one the list reports back.
        assertEquals(screen, new SwipeRecyclerView(screen) {}.getContext());
    }
}
