/*
 * Customizes a one-key login page once its view exists: it finds a top spacer view, reads the
 * platform status_bar_height dimension through that spacer's Resources, writes the resulting pixel
 * height (or 0) into the spacer's layout params, and makes the spacer visible. The same setup
 * attaches click listeners to four views looked up by resource id. Two listeners check the
 * helper's privacyChecked flag and contain steps that show a toast, quit the login page through
 * verifyHelper, and start the primary or secondary login on thirdPartyLogin. One listener quits
 * the page and posts a FlagState(false) event, and the other quits and routes to the mobile-number
 * login screen. onViewCreated and each onClick run as a string-keyed state loop: a switch on the
 * state string's hash picks a step, the step reassigns the state and loops, and a returning step
 * ends the method.
 */
package app.login;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;

import app.login.model.FlagState;

import app.view.util.ResourcesExt;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import util.ToastUtil2;

/**
 * Custom view delegate for the one-key login page: sizes the top spacer to the
 * status bar height and wires the page's buttons.
 */
public final class LoginViewDelegate extends UMAbstractPnsViewDelegate {
    /**
     * Helper that every listener reads when a click happens, taking its activity, verifyHelper,
     * thirdPartyLogin, privacyChecked, needToScore and backType from here. Because the field is
     * final, the cached local copies in the handlers and direct owner.loginPage reads always refer
     * to the same object.
     */
    public final OneKeyLoginHelper loginPage;

    /**
     * Only stores the helper and touches no views. A null helper is accepted here, but every click
     * handler dereferences it and would then throw a NullPointerException.
     */
    public LoginViewDelegate(OneKeyLoginHelper loginPage) {
        this.loginPage = loginPage;
    }

    /**
     * The view parameter is not read. Lookups go through the inherited findViewById instead, and
     * the locals below carry results from one loop step to the next.
     */
    @Override
    public final void onViewCreated(View view) {
        // These locals start as null or 0 because the steps that fill them run in separate
        // iterations of the loop. A step that dereferences topSpaceView, layoutParams or res
        // depends on the step that assigns that variable having run first.
        View topSpaceView = null;
        ViewGroup.LayoutParams layoutParams = null;
        Resources res = null;
        int statusBarResId = 0;
        int barHeight = 0;
        int topHeight = 0;
        // Starting state of the loop. Its hash, XORed with the constants in the switch, selects
        // the first step to run.
        String state = "\u06ec\u06e8\u06e4\u06dc\u06d6\u06d8\u06e4\u06d7\u06eb\u06db\u06e2\u06e7\u06e1\u06da\u06e6\u06d8\u06d9\u06e5\u06d7\u06e1\u06e2\u06dc\u06d8\u06d8\u06e2\u06ec\u06e7\u06e6\u06d9\u06ec\u06da\u06d6\u06e4\u06e2\u06d8\u06d8\u06e8\u06df\u06d6\u06e7\u06d6\u06db\u06ec\u06df\u06e8";
        // The loop is labeled so that the nested decision loops further down can set state and
        // resume this dispatcher directly with continue dispatch.
        dispatch: while (true) {
            // The case key is the string's hashCode XORed with four fixed ints. A key that matches
            // no case reaches default, which re-enters the loop with the state unchanged.
            switch (state.hashCode() ^ 0x32a ^ 0x4e ^ 0x3be ^ 0x81a200cc) {
                // Reads the spacer's existing params object so its height can be changed in place.
                // topSpaceView must already be assigned, and the params must be non-null for the
                // later height assignment to succeed.
                case -1851407272:
                    layoutParams = topSpaceView.getLayoutParams();
                    state = "\u06eb\u06e8\u06e6\u06d8\u06da\u06ec\u06eb\u06db\u06d6\u06da\u06d6\u06d8\u06e7\u06e4\u06e4\u06db\u06e2\u06e8\u06db\u06e8\u06d8\u06d8\u06d6\u06e4\u06e6\u06d9\u06e1\u06ec\u06e8\u06d7\u06eb\u06eb\u06df\u06d9\u06e6\u06dc\u06ec\u06db\u06dc\u06d8\u06e0\u06d7\u06d7";
                    continue;
                // This is a transition-only step that moves to another state and performs no
                // action.
                case -1742835633:
                    state = "\u06d9\u06df\u06d9\u06e1\u06d7\u06e2\u06e4\u06d8\u06db\u06d9\u06db\u06d6\u06d8\u06e1\u06eb\u06e5\u06e7\u06dc\u06d6\u06d8\u06d7\u06d6\u06e8\u06d8\u06e2\u06e4\u06df\u06da\u06ec\u06e7\u06e0\u06ec\u06db\u06e4\u06e7\u06e1\u06d8\u06e1\u06d9\u06e0";
                    continue;
                // Zero-height outcome for the spacer. The other outcome, further down, copies
                // barHeight instead, and the result feeds the layoutParams.height assignment.
                case -1467392692:
                    state = "\u06e1\u06dc\u06e7\u06d8\u06e5\u06e8\u06e0\u06e2\u06e5\u06d8\u06eb\u06d9\u06d6\u06e8\u06eb\u06db\u06d6\u06dc\u06d8\u06d7\u06e8\u06d7\u06e6\u06e1\u06e4\u06e1\u06e8\u06e7\u06d8\u06d6\u06e0\u06dc\u06d8\u06dc\u06e1\u06ec\u06d7\u06df\u06ec\u06e0\u06e7\u06d9\u06e5\u06e2\u06dc\u06e4\u06e5\u06d8\u06d8\u06dc\u06da";
                    topHeight = 0;
                    continue;
                // Kotlin's Intrinsics throws a NullPointerException naming topSpaceView if the
                // lookup found nothing. A layout without the spacer therefore fails with a named
                // parameter rather than at a later getLayoutParams call.
                case -1435496070:
                    Intrinsics.checkNotNullParameter(topSpaceView, "topSpaceView");
                    state = "\u06e6\u06d9\u06d6\u06d6\u06dc\u06d8\u06e5\u06db\u06ec\u06eb\u06d9\u06e6\u06d9\u06ec\u06d6\u06d8\u06dc\u06da\u06ec\u06dc\u06d7\u06e1\u06e4\u06eb\u06eb\u06e5\u06e5\u06e5\u06d8\u06e7\u06d8\u06dc\u06d8";
                    continue;
                // Passing the params back, even the same object, makes the view request a new
                // layout so the changed height is measured. Setting layoutParams.height alone
                // would not trigger that.
                case -1393698571:
                    topSpaceView.setLayoutParams(layoutParams);
                    state = "\u06df\u06d9\u06da\u06df\u06e1\u06da\u06dc\u06da\u06df\u06e6\u06e5\u06d9\u06db\u06e4\u06ec\u06e1\u06dc\u06e5\u06d8\u06d9\u06dc\u06e1\u06d6\u06eb\u06db\u06dc\u06e7\u06eb\u06da\u06e1\u06d7\u06d7\u06e1\u06e0\u06df\u06e6\u06d8\u06da\u06ec\u06d8\u06e5\u06ec\u06d8";
                    continue;
                // Attaches the listener that holds the privacy check and the primary-login step to
                // the view with this id. findViewById must find it, or setOnClickListener throws a
                // NullPointerException.
                case -1078579680:
                    findViewById(2131299135).setOnClickListener(new View.OnClickListener() {
                        // Outer instance captured at construction. Every click reads
                        // owner.loginPage afresh rather than a value saved at wiring time.
                        public final LoginViewDelegate owner;

                        {
                            owner = LoginViewDelegate.this;
                        }

                        // Runs a separate state loop of its own. Its steps record the click, copy
                        // the helper, branch on privacyChecked, show a toast from the helper's
                        // activity, quit the login page, and start the primary login. Which of
                        // these run, and in what order, is set by the state each step assigns.
                        @Override
                        public final void onClick(View view) {
                            // This local is filled by the step that copies owner.loginPage. The
                            // toast, quit and privacy steps all dereference it, so they rely on
                            // that copy having happened earlier in the loop.
                            OneKeyLoginHelper helper = null;
                            String state = "\u06e5\u06da\u06e4\u06da\u06ec\u06e1\u06d8\u06d7\u06dc\u06e5\u06d6\u06d9\u06e8\u06da\u06e0\u06d8\u06e2\u06e5\u06e7\u06d9\u06dc\u06e1\u06df\u06d9\u06e1\u06d8\u06e6\u06db\u06e1\u06d8\u06e5\u06db\u06d6\u06d8\u06e0\u06e4\u06d6\u06d9\u06e2\u06d7";
                            dispatch: while (true) {
                                // These constants differ from onViewCreated's, so the same state
                                // string would map to different keys in the two loops.
                                switch (state.hashCode() ^ 0x1c1 ^ 0x2e3 ^ 0x15 ^ 0xd7b9cc94) {
                                    case -1919677192:
                                        // Shows a toast with text from a string resource of the
                                        // helper's activity. helper.activity must be non-null for
                                        // the getString call.
                                        ToastUtil2.show(helper.activity.getString(2131821146));
                                        state = "\u06df\u06dc\u06e1\u06d8\u06db\u06da\u06dc\u06d8\u06e4\u06d8\u06e2\u06d9\u06e2\u06d9\u06d8\u06e7\u06db\u06da\u06e6\u06e5\u06e0\u06dc\u06e5\u06d6\u06d7\u06d9\u06e2\u06d8\u06e5\u06d8\u06d8\u06e6\u06df\u06e5\u06d6\u06e8\u06d8\u06db\u06e1\u06e8\u06e8\u06d9\u06e8\u06d8\u06db\u06e0\u06e8\u06df\u06e6\u06e1\u06d8\u06e8\u06eb\u06e2";
                                        continue;
                                    // Both keys end the handler. Reaching either is the only way
                                    // out of this loop.
                                    case -1738111768:
                                    case -590830458:
                                        return;
                                    case -912073292:
                                        // Caches the helper so the later steps can use it without
                                        // going back through owner.
                                        helper = owner.loginPage;
                                        state = "\u06e2\u06e8\u06e4\u06da\u06da\u06d6\u06d8\u06e5\u06ec\u06e0\u06e1\u06e4\u06e4\u06e6\u06e2\u06d9\u06da\u06e6\u06e7\u06d8\u06e7\u06e5\u06d9\u06df\u06e5\u06d6\u06d8\u06e7\u06dc\u06d9\u06e0\u06e0\u06dc\u06db\u06e4\u06d6\u06da\u06d6\u06d7\u06da\u06e8\u06e7\u06d8\u06e2\u06e1\u06e0\u06e6\u06d6\u06ec\u06ec\u06d6\u06d9\u06e4\u06ec\u06df\u06e7\u06df\u06d6";
                                        continue;
                                    case -472564155:
                                        // Reads owner.loginPage directly instead of the cached
                                        // helper. Since loginPage is final, both name the same
                                        // helper.
                                        owner.loginPage.thirdPartyLogin.startPrimaryLogin();
                                        state = "\u06d6\u06d7\u06dc\u06dc\u06eb\u06d8\u06df\u06e5\u06d9\u06d8\u06d6\u06e0\u06df\u06d8\u06dc\u06e8\u06e4\u06e0\u06d6\u06d9\u06e8\u06e1\u06e7\u06d8\u06e8\u06eb\u06e5\u06e1\u06da\u06e1\u06e2\u06e4\u06d7\u06d7\u06eb\u06e6\u06d8\u06df\u06eb\u06db\u06da\u06e8\u06da\u06d8\u06eb\u06e4\u06df\u06e6\u06e7\u06da\u06dc\u06dc\u06dc\u06d8\u06eb";
                                        continue;
                                    case 708237158:
                                        state = "\u06db\u06d6\u06e5\u06d8\u06d8\u06e5\u06db\u06db\u06d6\u06e8\u06d8\u06e4\u06d7\u06e6\u06e0\u06ec\u06e5\u06e1\u06dc\u06e4\u06e2\u06d9\u06e4\u06e4\u06ec\u06e7\u06e1\u06e8\u06d8\u06d8\u06e2\u06e2\u06e1\u06eb\u06e4\u06eb\u06d6\u06da\u06d9\u06e8\u06e1\u06e8\u06dc\u06e0";
                                        continue;
                                    case 908060975:
                                        // Asks the helper's verifyHelper to close the one-key
                                        // login page.
                                        helper.verifyHelper.quitLoginPage();
                                        state = "\u06e2\u06da\u06e7\u06da\u06eb\u06e1\u06d7\u06e5\u06ec\u06df\u06e5\u06d8\u06e2\u06d9\u06d7\u06d8\u06d9\u06d6\u06e2\u06e2\u06e7\u06db\u06df\u06e5\u06e6\u06d7\u06e8\u06d6\u06e7\u06d7\u06df\u06eb\u06db\u06d7\u06e8\u06d8\u06df\u06e4\u06e8\u06d7\u06e5\u06d8\u06d8\u06d9\u06e6\u06e0\u06db\u06e0\u06d8";
                                        continue;
                                    // Opens a nested decision loop whose exits set the outer state
                                    // and jump back to the click dispatcher with continue
                                    // dispatch.
                                    case 919357286:
                                        {
                                            String state2 = "\u06dc\u06e8\u06e4\u06e1\u06eb\u06ec\u06e7\u06ec\u06dc\u06d8\u06e0\u06e1\u06d7\u06e8\u06db\u06d7\u06db\u06ec\u06e2\u06d8\u06d7\u06dc\u06d8\u06e8\u06d8\u06d8\u06eb\u06e4\u06ec\u06dc\u06df\u06e7\u06e2\u06d8\u06d8\u06e7\u06dc\u06d7\u06d6\u06e6\u06d7\u06eb\u06e6\u06e7\u06d8\u06d7\u06ec\u06d6\u06d8\u06e0\u06e0\u06d6\u06eb\u06d8\u06d9\u06e1\u06dc\u06db";
                                            nested: while (true) {
                                                // Uses its own single XOR constant, so keys here are
                                                // computed independently of the outer switch.
                                                switch (state2.hashCode() ^ 0x699d050f) {
                                                    case -2138405641:
                                                        state = "\u06df\u06e5\u06da\u06e0\u06e1\u06e7\u06df\u06db\u06df\u06eb\u06e2\u06dc\u06e0\u06da\u06dc\u06da\u06d9\u06d8\u06d8\u06db\u06db\u06e1\u06d8\u06da\u06df\u06e4\u06e7\u06d6\u06e1\u06d8\u06db\u06d9\u06d6\u06da\u06e6\u06d6\u06db\u06e4\u06dc\u06d8\u06e5\u06d9\u06e5\u06d8\u06e8\u06d8\u06db";
                                                        continue dispatch;
                                                    case -386702582:
                                                        state = "\u06e2\u06e5\u06da\u06db\u06eb\u06e5\u06d8\u06d7\u06ec\u06eb\u06e0\u06e1\u06e1\u06d8\u06d6\u06d8\u06d7\u06e5\u06e0\u06e5\u06e6\u06e6\u06da\u06d7\u06d7\u06e8\u06d8\u06da\u06d9\u06d6\u06d7\u06d8\u06e6\u06d8\u06db\u06e2\u06db\u06eb\u06ec\u06e6\u06eb\u06df\u06e6\u06d6\u06d8\u06d9\u06dc\u06dc\u06d8\u06e0\u06e2\u06d6";
                                                        continue dispatch;
                                                    case 1043672837:
                                                        state2 = "\u06ec\u06eb\u06e6\u06dc\u06e8\u06db\u06d9\u06e2\u06d6\u06d8\u06e2\u06e8\u06e7\u06d8\u06e5\u06df\u06e7\u06d7\u06db\u06da\u06db\u06db\u06df\u06eb\u06e1\u06dc\u06db\u06e7\u06d9\u06db\u06d9\u06d6";
                                                        continue;
                                                    case 1624301833:
                                                        {
                                                            // Innermost loop. It evaluates the privacy flag, and
                                                            // its exits set state2 and return to the nested loop
                                                            // with continue nested.
                                                            String state3 = "\u06df\u06e7\u06d6\u06d8\u06ec\u06ec\u06e5\u06d6\u06e5\u06e4\u06e1\u06eb\u06dc\u06d8\u06db\u06e5\u06e6\u06d9\u06e1\u06dc\u06d8\u06e0\u06e5\u06d8\u06d9\u06df\u06df\u06e8\u06e5\u06e0\u06d7\u06e4\u06e5\u06d6\u06e6\u06df\u06d9\u06e8\u06e0\u06eb\u06e2\u06d6\u06d8\u06d7\u06e8\u06e4";
                                                            while (true) {
                                                                switch (state3.hashCode() ^ 0xa286462b) {
                                                                    case -1950524864:
                                                                        state2 = "\u06e7\u06e8\u06d8\u06d8\u06e6\u06dc\u06e8\u06d8\u06e1\u06ec\u06e2\u06eb\u06e2\u06e2\u06e0\u06da\u06e8\u06e2\u06e0\u06db\u06e4\u06d9\u06d6\u06d8\u06d9\u06d7\u06d9\u06eb\u06e1\u06dc\u06d8\u06d7\u06ec\u06eb";
                                                                        continue nested;
                                                                    case -949016783:
                                                                        state3 = "\u06dc\u06d8\u06e8\u06db\u06d8\u06d9\u06e2\u06e7\u06e6\u06d8\u06ec\u06e8\u06da\u06e2\u06dc\u06e6\u06d8\u06d9\u06df\u06e5\u06e2\u06e2\u06e5\u06d8\u06d9\u06da\u06e7\u06ec\u06dc\u06e8\u06d8\u06e7\u06dc\u06e0\u06df\u06e7\u06dc\u06d8\u06e5\u06e1\u06e1\u06d8";
                                                                        continue;
                                                                    case -927069982:
                                                                        state2 = "\u06e7\u06e5\u06e2\u06ec\u06d8\u06e5\u06d8\u06e4\u06e0\u06e7\u06e1\u06e0\u06dc\u06d8\u06db\u06e0\u06d8\u06e1\u06d9\u06e5\u06d8\u06df\u06e8\u06e5\u06e8\u06eb\u06d9\u06e6\u06e4\u06ec\u06eb\u06e7\u06e5\u06d8\u06d6\u06e8\u06e8\u06e1\u06da\u06df";
                                                                        continue nested;
                                                                    case 769031990:
                                                                        // This is the privacy branch. An unchecked flag and
                                                                        // a checked flag produce different state strings,
                                                                        // which lead to different later steps of the
                                                                        // handler.
                                                                        state3 = !helper.privacyChecked
                                                                                ? "\u06d7\u06e1\u06df\u06d7\u06e6\u06d6\u06d8\u06da\u06e1\u06e0\u06d6\u06d8\u06da\u06e0\u06e7\u06dc\u06d8\u06d7\u06ec\u06e0\u06d7\u06da\u06df\u06d6\u06da\u06d8\u06d8\u06dc\u06df\u06ec\u06db\u06d6\u06db\u06d7\u06e4\u06e6\u06ec\u06d6\u06d6\u06d8\u06ec\u06e4\u06d8\u06eb\u06db\u06d9"
                                                                                : "\u06ec\u06d8\u06e8\u06d8\u06e7\u06eb\u06df\u06e4\u06eb\u06d6\u06e5\u06db\u06df\u06e2\u06e5\u06d8\u06d8\u06eb\u06eb\u06e8\u06e6\u06e5\u06e5\u06d8\u06e5\u06e4\u06e8\u06ec\u06e4\u06dc\u06db\u06e6\u06e1\u06d8\u06da\u06e7\u06d9\u06d9\u06e2\u06d6\u06d8\u06db\u06eb\u06da\u06e1\u06db\u06e6O\u06e6\u06dc\u06d6\u06d8";
                                                                        continue;
                                                                    default:
                                                                        continue;
                                                                }
                                                            }
                                                        }
                                                    // Reached only by a nested key that matches no case.
                                                    // The block above leaves its loop solely through
                                                    // continue nested, so it never falls through to
                                                    // here.
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case 1403084227:
                                        state = "\u06e1\u06e8\u06dc\u06d8\u06dc\u06e1\u06d7\u06e5\u06db\u06e5\u06e6\u06e1\u06e1\u06d8\u06d9\u06e0\u06e6\u06d8\u06df\u06d9\u06e7\u06e2\u06e2\u06e1\u06e2\u06d6\u06e1\u06e0\u06df\u06e6\u06db\u06da\u06e6\u06d8\u06e1\u06e2\u06e6\u06d8\u06d9\u06d7\u06d9\u06db\u06e6\u06d8\u06d8\u06e4\u06e2\u06ec";
                                        continue;
                                    case 1850551011:
                                        // Reports the clicked view to DataAutoTrackHelper. This
                                        // step does not depend on the helper local.
                                        DataAutoTrackHelper.trackViewOnClick(view);
                                        state = "\u06ec\u06e7\u06e5\u06db\u06e2\u06e6\u06d8\u06e5\u06e8\u06d8\u06eb\u06d6\u06e4\u06e7\u06e7\u06d9\u06e7\u06dc\u06d7\u06e0\u06e8\u06e8\u06d8\u06db\u06d7\u06e7\u06e1\u06d8\u06dc\u06dc\u06e4\u06e5\u06df\u06e7\u06e8\u06d8\u06d8\u06db\u06d6\u06dc\u06e5\u06ec\u06da\u06eb\u06d9\u06d7\u06eb\u06d6\u06d8\u06e1\u06eb\u06dc";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    });
                    state = "\u06d8\u06e4\u06e0\u06dc\u06dc\u06e8\u06da\u06eb\u06d8\u06d8\u06dc\u06d8\u06e7\u06e6\u06e7\u06d6\u06d8\u06ec\u06d7\u06d6\u06d8\u06e2\u06dc\u06dc\u06d8\u06d6\u06eb\u06d9\u06e5\u06ec\u06e6\u06e7\u06e2\u06d6\u06d8";
                    continue;
                case -742705016:
                    // Attaches the second privacy-gated listener. It mirrors the first handler but
                    // calls startSecondaryLogin, and it uses its own resource id and state
                    // constants.
                    findViewById(2131297663).setOnClickListener(new View.OnClickListener() {
                        public final LoginViewDelegate owner;

                        {
                            owner = LoginViewDelegate.this;
                        }

                        // Same shape as the primary-login handler: it records the click, copies
                        // the helper, branches on privacyChecked, and contains toast, quit and
                        // secondary-login steps. The state transitions decide which of them run.
                        @Override
                        public final void onClick(View view) {
                            // Assigned by the step that copies owner.loginPage. The privacy check,
                            // toast and quit steps dereference it.
                            OneKeyLoginHelper helper = null;
                            String state = "\u06da\u06e6\u06eb\u06ec\u06eb\u06e1\u06db\u06ec\u06d9\u06d9\u06e2\u06eb\u06eb\u06ec\u06e4\u06ec\u06e8\u06d8\u06eb\u06e0\u06e5\u06d8\u06e2\u06d9\u06e8\u06da\u06e4\u06d7\u06e6\u06ec\u06df\u06eb\u06e6\u06e6\u06d8\u06e8\u06df\u06d9\u06e5\u06e8\u06e6\u06e0\u06e0\u06d6";
                            dispatch: while (true) {
                                switch (state.hashCode() ^ 0x1e7 ^ 0x3f7 ^ 0x3df ^ 0x46db68dc) {
                                    case -1889215783:
                                        {
                                            // Nested decision loop. Two of its exits write the
                                            // outer state and resume the click dispatcher.
                                            String state2 = "\u06db\u06e1\u06ec\u06d9\u06e1\u06d8\u06da\u06d7\u06eb\u06e8\u06da\u06e7\u06e0\u06e2\u06e8\u06d8\u06e7\u06ec\u06d8\u06ec\u06e4\u06d8\u06e4\u06e7\u06e7\u06ec\u06e2\u06e5\u06d7\u06e6\u06d6\u06d8";
                                            nested: while (true) {
                                                switch (state2.hashCode() ^ 0xf62bea85) {
                                                    case -1956092923:
                                                        state = "\u06e0\u06e1\u06e7\u06e6\u06e8\u06e2\u06e6\u06df\u06e2\u06e2\u06d9\u06d7\u06ec\u06d8\u06e0\u06e8\u06e4\u06dc\u06e0\u06e7\u06d6\u06d8\u06d9\u06da\u06e2\u06dc\u06d9\u06e8\u06e7\u06db\u06dc\u06dc\u06ec\u06dc\u06d8\u06dc\u06da\u06ec\u06ec\u06e4\u06e1\u06dc\u06dc\u06d6\u06df\u06e8\u06d8\u06da\u06d9\u06db\u06e8\u06e5\u06e4\u06dc\u06eb\u06da";
                                                        continue dispatch;
                                                    case -1425015351:
                                                        {
                                                            // Innermost loop, which evaluates privacyChecked and
                                                            // then hands a new state2 back to the nested loop.
                                                            String state3 = "\u06db\u06d9\u06e8\u06d8\u06e7\u06e5\u06e6\u06e6\u06d7\u06e8\u06d8\u06d9\u06e1\u06df\u06e2\u06e5\u06d7\u06d6\u06dc\u06e1\u06e8\u06db\u06d6\u06e4\u06e0\u06d6\u06e4\u06e0\u06d9\u06d6\u06d6\u06e8\u06d8\u06d8\u06da\u06df\u06e1\u06da\u06dc";
                                                            while (true) {
                                                                switch (state3.hashCode() ^ 0x7aaab98a) {
                                                                    case -959799548:
                                                                        state3 = "\u06e4\u06e2\u06e6\u06d8\u06db\u06e2\u06d6\u06d8\u06d6\u06d8\u06eb\u06df\u06e4\u06e6\u06e1\u06ec\u06dc\u06d8\u06e0\u06e8\u06df\u06d6\u06df\u06d6\u06ec\u06e2\u06e2\u06e6\u06e2\u06e4\u06ec\u06da\u06e2";
                                                                        continue;
                                                                    case -497901933:
                                                                        // The privacy branch for this handler. The two flag
                                                                        // values select different state strings and so
                                                                        // different follow-up steps.
                                                                        state3 = !helper.privacyChecked
                                                                                ? "\u06d8\u06d8\u06dc\u06d8\u06eb\u06d9\u06dc\u06d9\u06dc\u06df\u06e8\u06e6\u06d8\u06ec\u06df\u06e1\u06e0\u06e5\u06d9\u06e6\u06d8\u06d6\u06d9\u06e0\u06d6\u06dc\u06e1\u06dc\u06d8\u06e8\u06dc\u06e6\u06d8\u06d7\u06da\u06df\u06ec\u06e2\u06e4\u06d8\u06e4\u06e1\u06eb\u06d6\u06da\u06eb\u06df\u06e8\u06df\u06db\u06e4\u06e8\u06ec\u06d6\u06e6\u06e6\u06d8"
                                                                                : "\u06e4\u06e4\u06ec\u06d7\u06db\u06e5\u06d8\u06df\u06e1\u06e8\u06e5\u06e6\u06dc\u06d8\u06e2\u06e7\u06d6\u06e8\u06d8\u06e2\u06d9\u06e1\u06d8\u06d9\u06d9\u06eb\u06e4\u06e4\u06d9\u06e6\u06e6\u06d9\u06eb\u06d6\u06eb\u06e5\u06eb\u06db\u06e8\u06e1\u06db\u06d8\u06d6\u06e8\u06d8";
                                                                        continue;
                                                                    case 404822357:
                                                                        state2 = "\u06e1\u06d7\u06df\u06e7\u06e2\u06d8\u06d8\u06e2\u06e2\u06d6\u06e6\u06d6\u06e8\u06d8\u06db\u06e4\u06eb\u06e4\u06e7\u06e8\u06ec\u06e7\u06eb\u06d8\u06d7\u06e7\u06e7\u06e1\u06df\u06e2\u06ec\u06df\u06e8\u06e2\u06e8\u06d7\u06da\u06d8\u06e0\u06e6\u06d8\u06d7\u06da\u06e5\u06d8\u06e6\u06e1\u06df\u06eb\u06e8\u06e0";
                                                                        continue nested;
                                                                    case 1383175328:
                                                                        state2 = "\u06d6\u06e7\u06dc\u06e4\u06d8\u06e5\u06db\u06e5\u06e8\u06d8\u06d8\u06d6\u06df\u06dc\u06d7\u06d6\u06d6\u06e8\u06d8\u06eb\u06df\u06dc\u06d8\u06e0\u06d7\u06e8\u06d8\u06e6\u06e2\u06d9\u06e2\u06dc\u06ec\u06e6\u06d6\u06d8\u06d7\u06e6\u06e6\u06d8\u06db\u06d6\u06e5\u06d8\u06eb\u06e8\u06e1\u06d7\u06e7\u06da\u06d8\u06e2\u06df";
                                                                        continue nested;
                                                                    default:
                                                                        continue;
                                                                }
                                                            }
                                                        }
                                                    // This exit leaves the nested loops entirely by
                                                    // continuing the labeled click dispatcher.
                                                    case -461083930:
                                                        state = "\u06d6\u06d6\u06d6\u06e2\u06e0\u06d7\u06eb\u06e5\u06da\u06e2\u06e7\u06dc\u06d8\u06db\u06d6\u06d7\u06e8\u06e2\u06e8\u06d8\u06e6\u06ec\u06e7\u06d9\u06e0\u06d9\u06eb\u06d6\u06d8\u06ec\u06da\u06d6\u06e4\u06db\u06e1\u06d8\u06d8\u06db\u06db\u06dc\u06e6\u06e1\u06e4\u06d9\u06e2\u06d9\u06e5\u06df\u06e1\u06dc\u06df";
                                                        continue dispatch;
                                                    case -371892619:
                                                        state2 = "\u06df\u06e7\u06e5\u06d8\u06e0\u06e4\u06d8\u06d8\u06e8\u06e2\u06e8\u06e5\u06db\u06db\u06e5\u06d8\u06e0\u06e5\u06e7\u06e1\u06d8\u06db\u06eb\u06ec\u06df\u06d7\u06e8\u06d7\u06db\u06d6\u06d8\u06df\u06eb\u06d6\u06eb\u06df\u06d7\u06e7\u06e4";
                                                        continue;
                                                    default:
                                                        continue;
                                                }
                                            }
                                        }
                                    case -1741753777:
                                        // Records the click with DataAutoTrackHelper.
                                        DataAutoTrackHelper.trackViewOnClick(view);
                                        state = "\u06ec\u06ec\u06eb\u06e6\u06d6\u06e4\u06dc\u06d9\u06e0\u06e4\u06db\u06e4\u06df\u06d6\u06ec\u06e2\u06e8\u06e5\u06d8\u06eb\u06d9\u06d8\u06d8\u06e1\u06e2\u06e4\u06d6\u06e0\u06d7\u06e8\u06dc\u06da\u06e8\u06db\u06d8\u06e2\u06d9\u06e2\u06d7\u06e6\u06eb\u06d7\u06e6\u06d8\u06e8\u06db\u06ec\u06e2\u06d6\u06dc";
                                        continue;
                                    case -1690698246:
                                        state = "\u06ec\u06da\u06e7\u06e8\u06dc\u06e7\u06d9\u06e0\u06da\u06d9\u06d9\u06d9\u06da\u06e6\u06d6\u06d8\u06e5\u06e4\u06d7\u06da\u06ec\u06da\u06ec\u06e0\u06db\u06e2\u06d9\u06e5\u06e1\u06df\u06e5\u06d8";
                                        continue;
                                    // Both keys end this handler.
                                    case -1280645377:
                                    case 477543269:
                                        return;
                                    case -1167196859:
                                        // Starts the secondary login through the helper's
                                        // thirdPartyLogin. It reads owner.loginPage, which is the
                                        // same object as the cached helper.
                                        owner.loginPage.thirdPartyLogin.startSecondaryLogin();
                                        state = "\u06e6\u06d7\u06e4\u06d7\u06e4\u06e2\u06d6\u06d8\u06e5\u06d8\u06e4\u06d7\u06e6\u06d8\u06e2\u06e7\u06dc\u06da\u06dc\u06df\u06df\u06e5\u06e1\u06df\u06e8\u06e1\u06d8\u06da\u06e6\u06e4\u06e5\u06dc\u06d8\u06d8";
                                        continue;
                                    case -1098240507:
                                        state = "\u06e1\u06db\u06d6\u06e0\u06e4\u06dc\u06d8\u06e7\u06d7\u06df\u06db\u06da\u06dc\u06d8\u06e2\u06e5\u06d8\u06d8\u06df\u06e4\u06dc\u06d8\u06df\u06e8\u06e8\u06e2\u06e0\u06e7\u06e6\u06db\u06e6\u06e8\u06e6\u06d8\u06e7\u06e8\u06e5\u06d8\u06e7\u06e4\u06e5\u06e8\u06e8\u06da\u06d9\u06d9\u06e7";
                                        continue;
                                    case 503514235:
                                        // Shows a toast using the same string resource id as the
                                        // primary-login handler, read through the helper's
                                        // activity.
                                        ToastUtil2.show(helper.activity.getString(2131821146));
                                        state = "\u06e6\u06e8\u06e5\u06d8\u06db\u06ec\u06e7\u06d6\u06db\u06ec\u06e2\u06e2\u06e8\u06d8\u06e8\u06d9\u06e4\u06da\u06da\u06dc\u06e2\u06df\u06dc\u06d8\u06df\u06d9\u06da\u06e5\u06e1\u06d8\u06db\u06d8\u06e7\u06e6\u06e7\u06df\u06dc\u06e4\u06e6\u06e5\u06ec\u06e5\u06eb\u06df\u06e8";
                                        continue;
                                    case 756674350:
                                        // Closes the one-key login page through verifyHelper.
                                        helper.verifyHelper.quitLoginPage();
                                        state = "\u06e0\u06df\u06d6\u06d8\u06da\u06eb\u06e5\u06d8\u06d7\u06eb\u06d8\u06d8\u06e4\u06e2\u06d6\u06e1\u06d6\u06e6\u06df\u06db\u06e6\u06e0\u06db\u06e4\u06eb\u06d9\u06e5\u06eb\u06d9\u06e2\u06e2\u06e5\u06d8\u06e2\u06e6\u06e4\u06e6\u06d9\u06e2";
                                        continue;
                                    case 1208844486:
                                        // Caches the helper for the steps that follow.
                                        helper = owner.loginPage;
                                        state = "\u06e1\u06e8\u06e2\u06d6\u06e1\u06e0\u06eb\u06dc\u06da\u06ec\u06e6\u06eb\u06e5\u06da\u06e8\u06d8\u06d6\u06ec\u06e7\u06e7\u06d9\u06e7\u06d6\u06e4\u06d8\u06db\u06e2\u06e4\u06e4\u06dc\u06e0";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    });
                    state = "\u06da\u06ec\u06db\u06e2\u06d7\u06e0\u06e4\u06e7\u06e8\u06d8\u06e6\u06ec\u06e5\u06d8\u06e8\u06ec\u06da\u06da\u06df\u06d8\u06d9\u06eb\u06df\u06d8\u06e8\u06d8\u06e2\u06d9\u06e2\u06e0\u06df\u06e6\u06d8";
                    continue;
                case -632695012:
                    // Looks up the platform's status_bar_height dimension by name. getIdentifier
                    // returns 0 when no such resource exists, and the positive-id check below
                    // treats that 0 as meaning no status bar height.
                    statusBarResId = res.getIdentifier("status_bar_height", "dimen", "android");
                    state = "\u06d6\u06d6\u06d6\u06e1\u06d6\u06e2\u06eb\u06df\u06d9\u06e1\u06e8\u06dc\u06d8\u06d6\u06d9\u06d6\u06d8\u06df\u06e7\u06df\u06e5\u06d6\u06e1\u06d8\u06da\u06eb\u06e2\u06df\u06d7\u06dc\u06e4\u06d7\u06d8\u06d6\u06d8\u06ec\u06d9\u06d6\u06d8";
                    continue;
                case -627556130:
                    // Attaches the listener that closes the page and posts an event. Unlike the
                    // two login handlers, it has no privacy check.
                    findViewById(2131296477).setOnClickListener(new View.OnClickListener() {
                        public final LoginViewDelegate owner;

                        {
                            owner = LoginViewDelegate.this;
                        }

                        // Its steps record the click, post FlagState(false) on the default
                        // EventBus, and quit the login page through the helper's verifyHelper. It
                        // declares no helper local and reads owner.loginPage directly.
                        @Override
                        public final void onClick(View view) {
                            String state = "\u06e6\u06e4\u06e4\u06e0\u06dc\u06d7\u06e0\u06db\u06d8\u06d9\u06d8\u06e4\u06e8\u06e1\u06e6\u06db\u06e7\u06dc\u06d8\u06eb\u06d8\u06d8\u06ec\u06ec\u06da\u06d6\u06e2\u06e2\u06e4\u06e2\u06e1\u06d8\u06d7\u06d6\u06e8\u06d8\u06e4\u06dc\u06d8";
                            while (true) {
                                switch (state.hashCode() ^ 0x290 ^ 0x3c0 ^ 0x3c3 ^ 0xac9ebaa8) {
                                    case -1015221834:
                                        state = "\u06e4\u06eb\u06e8\u06d8\u06df\u06db\u06ec\u06d9\u06dc\u06d9\u06e4\u06e6\u06e8\u06d8\u06eb\u06dc\u06e1\u06d8\u06da\u06df\u06eb\u06dc\u06e7\u06e1\u06df\u06e8\u06e8\u06d8\u06da\u06e8\u06eb\u06e4\u06e0\u06e8";
                                        continue;
                                    case -496741836:
                                        state = "\u06e4\u06d8\u06d6\u06ec\u06db\u06e8\u06dc\u06dc\u06eb\u06e4\u06d8\u06eb\u06e8\u06ec\u06e5\u06d8\u06e8\u06da\u06d8\u06d6\u06e8\u06e8\u06d8\u06eb\u06d8\u06eb\u06e7\u06e0\u06dc\u06d8\u06e6\u06e1\u06d8\u06dc\u06e4\u06e1\u06e5\u06e5\u06dc\u06d8\u06ec\u06dc\u06d8\u06d8\u06d8\u06d6\u06e5\u06df\u06d8\u06e1\u06d8\u06e2\u06e7\u06d7";
                                        continue;
                                    case -419018925:
                                        DataAutoTrackHelper.trackViewOnClick(view);
                                        state = "\u06df\u06e4\u06d6\u06e8\u06e1\u06e1\u06d8\u06d9\u06e2\u06d6\u06d9\u06ec\u06e8\u06d8\u06db\u06ec\u06d8\u06e5\u06ec\u06e7\u06e6\u06e1\u06e6\u06dc\u06df\u06e7\u06e8\u06db\u06da\u06e2\u06e1\u06d6\u06e2\u06e8\u06d9\u06e5\u06e4\u06e4\u06e1\u06eb\u06db\u06d6\u06d9\u06ec\u06e7\u06e2\u06e6\u06e7\u06e2\u06e6\u06db\u06dc\u06e1\u06d8\u06d6\u06db\u06ec";
                                        continue;
                                    case 476988888:
                                        return;
                                    case 1394671721:
                                        // Closes the one-key login page through verifyHelper.
                                        owner.loginPage.verifyHelper.quitLoginPage();
                                        state = "\u06e4\u06e5\u06ec\u06d9\u06e7\u06db\u06d9\u06e7\u06d9\u06d8\u06e7\u06da\u06e2\u06e6\u06e5\u06d8\u06eb\u06e0\u06df\u06eb\u06d9\u06e8\u06d8\u06db\u06e1\u06e2\u06d8\u06ec\u06d7\u06e7\u06e6\u06d8\u06d7\u06ec\u06e8\u06eb\u06db\u06e5\u06e5\u06ec\u06d7\u06d6\u06db\u06e5\u06d8";
                                        continue;
                                    case 2068310639:
                                        // Delivers a new FlagState built with false to every
                                        // subscriber registered for that type on the default
                                        // EventBus.
                                        EventBus.getDefault().post(new FlagState(false));
                                        state = "\u06dc\u06da\u06d7\u06e6\u06d7\u06e5\u06d8\u06e6\u06d8\u06e1\u06d8\u06db\u06ec\u06d6\u06e4\u06e6\u06d8\u06da\u06eb\u06e5\u06dc\u06da\u06e1\u06e8\u06d6\u06e1\u06e8\u06e4\u06d8\u06e7\u06eb\u06e5";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    });
                    state = "\u06dc\u06d6\u06e5\u06db\u06da\u06db\u06ec\u06db\u06e6\u06d9\u06dc\u06d8\u06e6\u06d6\u06df\u06e6\u06e7\u06d8\u06e7\u06e8\u06eb\u06e0\u06df\u06e0\u06e5\u06dc\u06e7\u06d8\u06e4\u06d6\u06e8\u06d8\u06d9\u06d7\u06dc\u06d8\u06d9\u06e8\u06d6\u06d8\u06e1\u06db\u06e8\u06d8\u06db\u06e0\u06e5\u06d8\u06ec\u06d6\u06df\u06df\u06e6\u06e6\u06d9\u06e7\u06d9\u06e2\u06e7\u06d6\u06d8";
                    continue;
                // VISIBLE lets the spacer take part in layout at whatever height was stored. With
                // GONE, even a non-zero height would reserve no space.
                case -584653062:
                    // The spacer is shown even when its height ends up 0.
                    topSpaceView.setVisibility(View.VISIBLE);
                    state = "\u06d6\u06d7\u06e0\u06ec\u06e8\u06e4\u06d6\u06e4\u06e6\u06d8\u06d9\u06e5\u06e1\u06d8\u06e8\u06e7\u06e4\u06d9\u06e2\u06da\u06e5\u06dc\u06e6\u06d8\u06e5\u06db\u06db\u06dc\u06dc\u06e5\u06da\u06e5\u06dc\u06d8\u06d7\u06e1\u06d7\u06e7\u06e7\u06e0\u06d8\u06e6\u06d7\u06d7\u06dc\u06e4\u06db\u06e6\u06da\u06d8\u06e7\u06d6\u06d8\u06d7\u06d8\u06ec\u06da\u06e8\u06d8";
                    continue;
                // Applies the chosen height in pixels. For example, a 24dp status bar at density
                // 2.75 gives 66 from getDimensionPixelSize, so the spacer becomes 66 px tall. A
                // failed lookup leaves it at 0 px.
                case -561431534:
                    layoutParams.height = topHeight;
                    state = "\u06d8\u06e6\u06ec\u06e4\u06d6\u06e0\u06e2\u06df\u06e6\u06d8\u06e0\u06ec\u06dc\u06d8\u06d7\u06db\u06d7\u06dc\u06e5\u06da\u06ec\u06df\u06e1\u06d8\u06da\u06e0\u06d7\u06db\u06eb\u06e8\u06d8\u06db\u06e1\u06eb";
                    continue;
                case -534409998:
                    // Finds the spacer inside the delegate's view. The null check, resource
                    // lookup, params and visibility steps all use this reference.
                    topSpaceView = findViewById(2131298514);
                    state = "\u06e1\u06ec\u06da\u06e8\u06e8\u06e7\u06d8\u06d6\u06ec\u06e6\u06da\u06e6\u06e7\u06d8\u06d8\u06e6\u06eb\u06df\u06e6\u06e4\u06eb\u06e7\u06d6\u06dc\u06df\u06e5\u06d8\u06e1\u06d9\u06d6\u06d8\u06e5\u06d6\u06d8\u06e6\u06d8\u06dc\u06df\u06e2\u06e5\u06e4\u06e6\u06db\u06d6\u06d6\u06dc\u06d8\u06d8\u06e1\u06e1\u06d8\u06e0\u06e8\u06e7\u06d8";
                    continue;
                case -496702816:
                    // Converts the dimension to whole pixels for the current density. This call
                    // needs a valid id: with 0, Resources.getDimensionPixelSize throws
                    // Resources.NotFoundException.
                    barHeight = res.getDimensionPixelSize(statusBarResId);
                    state = "\u06d7\u06dc\u06e6\u06d8\u06d7\u06e6\u06d9\u06d9\u06e2\u06e6\u06df\u06d7\u06e6\u06d8\u06e1\u06eb\u06d8\u06e5\u06d7\u06e8\u06d6\u06e5\u06e0\u06dc\u06e7\u06d8\u06da\u06e2\u06e1\u06e7\u06ec\u06d8\u06d8\u06e6\u06e6\u06e7\u06e0\u06d6\u06e5\u06d8\u06db\u06d9\u06e0\u06d7\u06e0";
                    continue;
                case -23602544:
                    state = "\u06e8\u06da\u06e2\u06e2\u06dc\u06eb\u06d7\u06e2\u06da\u06df\u06e7\u06e7\u06e1\u06dc\u06d8\u06df\u06e7\u06e5\u06d8\u06e5\u06e5\u06ec\u06db\u06d9\u06e1\u06d8\u06e1\u06e8\u06da\u06eb\u06d8\u06d6\u06e2\u06dc\u06d7\u06e5\u06e2\u06e2\u06e8\u06d7\u06e8\u06e5\u06db\u06eb\u06d6\u06e8\u06e6\u06eb\u06d9\u06d8\u06dc\u06dc\u06dc\u06e0\u06e5\u06e7\u06d8";
                    continue;
                // Nested decision loop for the spacer height. Its exits set the outer state and
                // resume the main dispatcher with continue dispatch.
                case 164825694:
                    {
                        // Only a positive status bar resource id yields a height; otherwise the spacer stays 0.
                        String state2 = "\u06dc\u06e8\u06df\u06e8\u06d6\u06e2\u06dc\u06e8\u06e8\u06e8\u06e8\u06d7\u06da\u06dc\u06dc\u06e6\u06ec\u06db\u06eb\u06e7\u06e8\u06d8\u06e5\u06ec\u06e6\u06d8\u06e4\u06ec\u06e8\u06d8\u06d9\u06df\u06e5\u06e2\u06e7\u06e4\u06eb\u06d9\u06e1\u06d8\u06e1\u06d7\u06eb\u06e4\u06da\u06d9\u06d7\u06e0\u06df\u06e4\u06d9\u06da\u06e2\u06e1\u06d9\u06dc\u06db\u06e7";
                        nested: while (true) {
                            switch (state2.hashCode() ^ 0x1e7aa015) {
                                case -1614556534:
                                    state2 = "\u06e0\u06d7\u06e0\u06e7\u06d6\u06db\u06d7\u06da\u06d7\u06e7\u06e5\u06e5\u06ec\u06d8\u06e0\u06e8\u06e4\u06e4\u06ec\u06eb\u06e6\u06d8\u06d6\u06e8\u06ec\u06eb\u06e7\u06d6\u06d8\u06db\u06dc\u06e6\u06d8\u06e7\u06e0\u06d8\u06d8\u06db\u06ec\u06e5\u06d8\u06e5\u06dc\u06d9\u06e4\u06e4\u06dc\u06e1\u06e1\u06e7\u06df\u06d8\u06e6\u06d8\u06e0\u06e2\u06e5\u06dc\u06dc\u06e7\u06d8";
                                    continue;
                                case 484909404:
                                    state = "\u06e7\u06d9\u06d6\u06d8\u06e7\u06e7\u06e1\u06dc\u06d7\u06e6\u06e2\u06e8\u06e5\u06db\u06d9\u06e4\u06e5\u06e6\u06e5\u06e1\u06e2\u06da\u06e0\u06d6\u06d8\u06ec\u06da\u06dc\u06d8\u06e8\u06e8\u06e1\u06e4\u06d8\u06e5\u06d8\u06e7\u06e1\u06d6\u06e6\u06e2\u06ec\u06ec\u06e1\u06eb\u06e4\u06e1\u06eb\u06d8\u06d9\u06d9";
                                    continue dispatch;
                                case 891988177:
                                    {
                                        // Innermost loop, which evaluates the resource id test and
                                        // returns a new state2 to the nested loop.
                                        String state3 = "\u06e0\u06e6\u06ec\u06db\u06e6\u06e1\u06ec\u06e6\u06e1\u06e0\u06da\u06d8\u06dc\u06e5\u06db\u06db\u06d8\u06eb\u06e0\u06dc\u06d8\u06e6\u06e6\u06d8\u06e7\u06dc\u06e4\u06d9\u06e8\u06df\u06d7\u06e6\u06e5\u06df\u06ec\u06d6\u06d8\u06e5\u06e5\u06e1\u06d8\u06e2\u06e7\u06e6\u06d8\u06ec\u06ec\u06e5\u06e0\u06e0";
                                        while (true) {
                                            switch (state3.hashCode() ^ 0x9b0c0955) {
                                                case -1748806626:
                                                    state3 = "\u06e0\u06d8\u06d6\u06e1\u06e8\u06e0\u06e7\u06d6\u06e6\u06db\u06eb\u06d8\u06db\u06db\u06da\u06d7\u06dc\u06e5\u06d8\u06eb\u06e1\u06e6\u06d8\u06e4\u06dc\u06e1\u06db\u06dc\u06e4\u06df\u06d6\u06e5\u06e0\u06e6\u06e1\u06e8\u06eb\u06e1\u06d8\u06e4\u06e1\u06d6\u06d8\u06e4\u06db\u06e0";
                                                    continue;
                                                case -1176256121:
                                                    // Tests the id found by getIdentifier. The two
                                                    // results pick different state strings, and so steer
                                                    // toward different height outcomes.
                                                    state3 = statusBarResId > 0
                                                            ? "\u06ec\u06d9\u06e7\u06e8\u06e5\u06d6\u06d8\u06e8\u06e6\u06e6\u06d8\u06d8\u06e1\u06e0\u06d8\u06e0\u06e4\u06e0\u06eb\u06e6\u06d8\u06df\u06d9\u06ec\u06e4\u06d9\u06e7\u06e2\u06da\u06d6\u06d8\u06df\u06dc\u06e6\u06d8\u06e0\u06e6\u06e0\u06d8\u06d7\u06dc\u06db\u06d8\u06da\u06e2\u06d6\u06e7\u06d8"
                                                            : "\u06d7\u06e8\u06dc\u06d7\u06e6\u06d9\u06e7\u06db\u06db\u06e1\u06e0\u06d9\u06dc\u06db\u06e4\u06e1\u06db\u06dc\u06e5\u06d9\u06da\u06dc\u06e5\u06ec\u06db\u06e5\u06e6\u06d8\u06e8\u06d8\u06d6\u06d8\u06e8\u06e6\u06da\u06e5\u06e8\u06df";
                                                    continue;
                                                case 1181992814:
                                                    state2 = "\u06d9\u06e0\u06d7\u06e6\u06dc\u06dc\u06d8\u06df\u06e0\u06db\u06e1\u06ec\u06e7\u06df\u06d7\u06d8\u06d8\u06e5\u06d9\u06e6\u06da\u06e6\u06e6\u06d8\u06e6\u06e2\u06d7\u06d7\u06e8\u06e7\u06db\u06e2\u06e0\u06eb\u06e0\u06dc\u06e0\u06e1\u06db\u06d8\u06d8\u06e0\u06dc\u06e2\u06da\u06eb\u06e8\u06d7\u06dc\u06db\u06df\u06ec\u06da\u06e8\u06e2\u06d8\u06d8";
                                                    continue nested;
                                                case 1808035631:
                                                    state2 = "\u06d7\u06d9\u06d6\u06d8\u06e4\u06e8\u06e2\u06d9\u06e7\u06d6\u06d8\u06df\u06e7\u06e1\u06e4\u06dc\u06e8\u06d8\u06d9\u06eb\u06e1\u06e8\u06e8\u06e6\u06d8\u06eb\u06eb\u06d7\u06eb\u06ec\u06e1\u06e5\u06e7\u06d7\u06ec\u06e7\u06df\u06d8\u06d8\u06e6\u06d8\u06eb\u06dc\u06d7\u06da\u06e8\u06e6\u06d7\u06e4\u06e8\u06d8\u06db\u06d9\u06d9\u06eb\u06db\u06e8\u06e7\u06dc\u06d7";
                                                    continue nested;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1146998967:
                                    state = "\u06e0\u06db\u06db\u06e7\u06df\u06e2\u06d8\u06db\u06d6\u06d8\u06e7\u06e1\u06e8\u06e1\u06e0\u06dc\u06e8\u06e7\u06d9\u06ec\u06dc\u06dc\u06d8\u06eb\u06eb\u06da\u06e4\u06e0\u06e1\u06d8\u06e2\u06d7\u06e1\u06e8\u06e1\u06e4\u06e7\u06d7\u06e6\u06d8\u06e8\u06d8\u06e0\u06da\u06e6\u06d8\u06e6\u06e5\u06e8\u06e0\u06e6\u06e1\u06d8";
                                    continue dispatch;
                                default:
                                    continue;
                            }
                        }
                    }
                case 199723482:
                    // Gets the Resources used for the status bar lookup from ResourcesExt, given
                    // the spacer view; the string argument is passed as given. Both getIdentifier
                    // and getDimensionPixelSize go through res, so they need this step first.
                    res = ResourcesExt.getResources(topSpaceView, "topSpaceView.context");
                    state = "\u06d7\u06e5\u06da\u06d8\u06d7\u06ec\u06d9\u06e4\u06d8\u06d8\u06e1\u06eb\u06e6\u06da\u06e2\u06d6\u06e6\u06d8\u06e8\u06d8\u06df\u06ec\u06e4\u06e1\u06d9\u06d6\u06d8\u06d6\u06e7\u06e6\u06d9\u06eb\u06e0";
                    continue;
                // Status-bar outcome, which copies the measured pixel height into topHeight. With
                // the 66 px example above, the spacer's height becomes 66.
                case 518814807:
                    state = "\u06e0\u06db\u06db\u06e7\u06df\u06e2\u06d8\u06db\u06d6\u06d8\u06e7\u06e1\u06e8\u06e1\u06e0\u06dc\u06e8\u06e7\u06d9\u06ec\u06dc\u06dc\u06d8\u06eb\u06eb\u06da\u06e4\u06e0\u06e1\u06d8\u06e2\u06d7\u06e1\u06e8\u06e1\u06e4\u06e7\u06d7\u06e6\u06d8\u06e8\u06d8\u06e0\u06da\u06e6\u06d8\u06e6\u06e5\u06e8\u06e0\u06e6\u06e1\u06d8";
                    topHeight = barHeight;
                    continue;
                case 827095189:
                    // Attaches the listener that leaves for the mobile-number login screen. It has
                    // no privacy check.
                    findViewById(2131298941).setOnClickListener(new View.OnClickListener() {
                        public final LoginViewDelegate owner;

                        {
                            owner = LoginViewDelegate.this;
                        }

                        // Its steps record the click, navigate with ARouter to the mobile login
                        // path, and quit the one-key page through verifyHelper. Each step reads
                        // owner.loginPage directly.
                        @Override
                        public final void onClick(View view) {
                            String state = "\u06e6\u06d6\u06e8\u06d8\u06d7\u06d6\u06e4\u06d8\u06e2\u06eb\u06e8\u06dc\u06e7\u06e4\u06e0\u06e5\u06df\u06d8\u06d8\u06e8\u06ec\u06d9\u06e4\u06df\u06df\u06db\u06df\u06d9\u06e0\u06e4\u06ec\u06e2\u06d6\u06da\u06e8\u06e5\u06e8\u06db\u06dc\u06e6\u06d8\u06e2\u06e7\u06e2\u06eb\u06d7\u06dc\u06da\u06d8\u06d9";
                            while (true) {
                                switch (state.hashCode() ^ 0xb4 ^ 0x3b7 ^ 0x184 ^ 0xf71ef0de) {
                                    case -1903006964:
                                        owner.loginPage.verifyHelper.quitLoginPage();
                                        state = "\u06db\u06d6\u06e5\u06e7\u06e0\u06e4\u06d6\u06e6\u06e1\u06e4\u06e0\u06dc\u06d6\u06df\u06e2\u06da\u06d9\u06e6\u06d8\u06e7\u06dc\u06d8\u06ec\u06e5\u06e8\u06d8\u06e2\u06dc\u06d8\u06e4\u06e6\u06e8";
                                        continue;
                                    case -1052385507:
                                        {
                                            // Builds the route with two extras taken from the
                                            // helper at click time, NEED_TO_SCORE as a boolean and
                                            // BACK_TYPE as an int. The target screen must read
                                            // these same keys to receive the values.
                                            ARouter.getInstance().build("/login/LoginByMobileActivity")
                                                    .withBoolean("NEED_TO_SCORE", owner.loginPage.needToScore)
                                                    .withInt("BACK_TYPE", owner.loginPage.backType).navigation();
                                            state = "\u06e0\u06e4\u06ec\u06da\u06e4\u06d7\u06d6\u06dc\u06d8\u06d8\u06e5\u06e4\u06e0\u06e5\u06e5\u06dc\u06db\u06e7\u06d8\u06d8\u06df\u06dc\u06d7\u06ec\u06e1\u06e8\u06d8\u06d6\u06d7\u06ec\u06e1\u06d8\u06e8\u06d6\u06eb\u06e0\u06da\u06da\u06e8\u06d8\u06eb\u06db\u06d7\u06eb\u06d9\u06e0\u06e0\u06e2\u06e8\u06d6\u06d8";
                                            continue;
                                        }
                                    case -951908264:
                                        state = "\u06e8\u06d8\u06df\u06ec\u06e7\u06da\u06e4\u06ec\u06d8\u06d7\u06e6\u06e2\u06eb\u06e0\u06eb\u06eb\u06e8\u06e0\u06df\u06e2\u06df\u06e1\u06d7\u06eb\u06e5\u06e4\u06e5\u06d8\u06e7\u06db\u06d9\u06ec\u06ec\u06e0\u06e7\u06e1\u06dc\u06db\u06da\u06e1\u06d8\u06d9\u06e5\u06e6\u06e2\u06e1\u06e0\u06da\u06d7\u06e0\u06db\u06e7\u06e4\u06e2\u06dc\u06e2";
                                        continue;
                                    case 407782403:
                                        state = "\u06db\u06e2\u06d6\u06d9\u06e7\u06d8\u06ec\u06e8\u06e5\u06e0\u06e7\u06e8\u06e0\u06e5\u06d7\u06d8\u06e0\u06e0\u06df\u06eb\u06db\u06e4\u06d8\u06e6\u06d8\u06e8\u06e8\u06e5\u06d8";
                                        continue;
                                    case 1215045443:
                                        // This is the only exit from this handler's loop.
                                        return;
                                    case 1641473462:
                                        // Records the click with DataAutoTrackHelper.
                                        DataAutoTrackHelper.trackViewOnClick(view);
                                        state = "\u06eb\u06da\u06da\u06e5\u06db\u06e0\u06df\u06dc\u06db\u06d7\u06e8\u06d9\u06eb\u06d8\u06d8\u06d8\u06d9\u06d6\u06e7\u06d8\u06e2\u06ec\u06e0\u06e7\u06d9\u06e4\u06e6\u06eb\u06ec\u06e4\u06e2\u06e5\u06e6\u06d6\u06e5\u06d8\u06da\u06e6\u06d7\u06ec\u06e4\u06e0\u06e4";
                                        continue;
                                    default:
                                        continue;
                                }
                            }
                        }
                    });
                    state = "\u06d7\u06e4\u06e5\u06d8\u06e8\u06e6\u06d7\u06db\u06ec\u06e6\u06d8\u06d7\u06ec\u06dc\u06d8\u06e1\u06e7\u06db\u06e8\u06e5\u06eb\u06e1\u06e8\u06d6\u06d8\u06e5\u06dc\u06e2\u06d8\u06d9\u06e6\u06d6\u06d6\u06e1\u06d8\u06e0\u06e8\u06e0\u06df\u06e0\u06d7";
                    continue;
                case 1519798928:
                    state = "\u06e2\u06ec\u06df\u06d8\u06e4\u06e8\u06d8\u06df\u06e1\u06dc\u06d8\u06e0\u06df\u06d6\u06da\u06db\u06e8\u06e6\u06dc\u06e8\u06e8\u06e5\u06e8\u06d8\u06d6\u06db\u06dc\u06d8\u06e7\u06e7\u06e1\u06d8\u06e6\u06d6\u06e1\u06df\u06dc\u06dc\u06d8\u06da\u06e4\u06e8";
                    continue;
                case 1888547656:
                    // The only return in onViewCreated, so spacer sizing and listener wiring both
                    // finish within the loop before this point.
                    return;
                default:
                    continue;
            }
        }
    }
}
