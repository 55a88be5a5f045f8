/*
 * Sets up the UMVerify one-tap login page and reacts to clicks on it. setUpLoginPage is a state
 * loop: each state string's hash selects one step, and that step assigns the string for the next.
 * The steps clear earlier registrations on the inherited verifyHelper, register an XML layout
 * backed by a LoginViewDelegate, pick a screen orientation with an Android 8.0 check, build the UI
 * config and install a click listener. Across clicks, the listener keeps the privacy checkbox
 * state in privacyChecked and shows a toast on a login click while it is unchecked.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.callalio.common.base.BaseActivity;

import androidx.core.content.ContextCompat;

import util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the helper through the verifyHelper, context and activity members it inherits from
 * VerifyController, so the superclass constructor has to run before any setup step uses them.
 */
public final class OneKeyLoginHelper extends VerifyController {
    /**
     * Holds the same BaseActivity that is passed to the superclass. It is public, so code holding
     * this helper, such as the LoginViewDelegate created in setUpLoginPage, can reach it without
     * going through VerifyController.
     */
    public BaseActivity activity2;
    /**
     * Stored as given and kept boxed, so it may be null.
     */
    public Boolean needToScore;
    /**
     * Tracks the auth page's privacy checkbox as last reported to this helper. setUpLoginPage
     * resets it to false, the click listener overwrites it from the SDK's isChecked payload, and
     * the same listener reads it to decide whether a login click gets the toast.
     */
    public boolean privacyChecked;
    /**
     * Holds the unboxed copy of the constructor argument.
     */
    public int backType;

    /**
     * backType and needToScore are handed on by LoginViewDelegate when the user switches to the
     * SMS login page. backType is unboxed, so a null argument throws NullPointerException here.
     */
    public OneKeyLoginHelper(BaseActivity baseActivity, UMVerifyHelper uMVerifyHelper, Integer backType, Boolean needToScore) {
        super(baseActivity, uMVerifyHelper);
        this.needToScore = needToScore;
        this.backType = backType.intValue();
        this.activity2 = baseActivity;
    }

    /**
     * Configures the auth page on verifyHelper by stepping through the state loop until the state
     * whose case returns is reached. The custom layout, UI config and click listener are all
     * registered on the same verifyHelper instance, so calling it again changes settings shared
     * with any page already built from that helper.
     */
    public final void setUpLoginPage() {
        // Starts as null and gets its value only from the step that copies this.context.
        // ContextCompat.getDrawable needs a non-null context, so the drawable step relies on that
        // copy having run first.
        Context context = null;
        // Flattened control flow: the hash of each state string selects the next step.
        String str = "\u06e5\u06e2\u06d8\u06d8\u06e0\u06e7\u06e0\u06d9\u06e5\u06d9\u06d8\u06e6\u06e5\u06e2\u06d7\u06df\u06e4\u06db\u06d8\u06da\u06d9\u06eb\u06df\u06d7\u06e6\u06d8\u06e6\u06d8\u06e4\u06df\u06dc\u06e8\u06d8\u06d7\u06e8\u06d8\u06e0\u06dc\u06e0\u06ec\u06e2\u06d7\u06e2\u06ec\u06d8\u06e0\u06d9\u06e4\u06da\u06e1\u06d6\u06d8\u06e2\u06dc\u06df\u06eb\u06ec";
        // Holds 7 once its step has run, as the comment at that assignment notes.
        int portraitOrientation = 0;
        // The value passed to setScreenOrientation when the UI config is built. It keeps its
        // initial 0 unless one of the two copy steps runs first, one taking behindOrientation and
        // the other portraitOrientation.
        int orientation = 0;
        // Holds 3 once its step has run. It only matters when the step that copies it into
        // orientation runs after that assignment.
        int behindOrientation = 0;
        // The labelled loop lets the nested state machines below jump straight back here with
        // continue outer after changing str.
        outer: while (true) {
            // The hash of the current str is mixed with fixed XOR constants and matched against
            // the cases. The default branch leaves str unchanged, so every string assigned in this
            // loop must mix to one of the listed values.
            switch (str.hashCode() ^ 0x251 ^ 0xbf ^ 0x3ac ^ 0x715cf21) {
                case -2021638248:
                    // Builds the complete auth page look in one builder chain, using the
                    // orientation computed above. White (-1 as ARGB is 0xFFFFFFFF) is used for the
                    // status bar and the login button text, and -7829368 is 0xFF888888, the grey
                    // for the plain privacy text. setPrivacyState(false) shows the checkbox
                    // unchecked, which agrees with the privacyChecked reset.
                    // setLogBtnToastHidden(true) turns off the SDK's own toast, so the listener's
                    // toast is the feedback for an unchecked login click.
                    this.verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder().setLogBtnToastHidden(true).setStatusBarColor(-1).setStatusBarUIFlag(4).setLightColor(true).setNavHidden(true).setWebNavColor(Color.parseColor("#FFFFFF")).setWebViewStatusBarColor(0).setWebNavTextColor(Color.parseColor("#333333")).setWebNavReturnImgPath("common_back").setLogoHidden(true).setSloganOffsetY(140).setSloganTextSizeDp(12).setSloganTextColor(Color.parseColor("#777777")).setSloganHidden(false).setNumFieldOffsetY(100).setNumberSizeDp(27).setNumberColor(Color.parseColor("#333333")).setLogBtnOffsetY(259).setLogBtnBackgroundPath("selector_login").setLogBtnWidth(348).setLogBtnHeight(44).setLogBtnText("\u672c\u673a\u53f7\u7801\u4e00\u952e\u767b\u5f55").setLogBtnTextColor(-1).setLogBtnTextSizeDp(16).setLogBtnBackgroundPath("login_btn_bg").setPrivacyOffsetY(180).setPrivacyBefore("\u672a\u6ce8\u518c\u7684\u624b\u673a\u53f7\u767b\u5f55\u65f6\u5c06\u81ea\u52a8\u6ce8\u518c\uff0c\u4e14\u8868\u793a\u60a8\u5df2\u7ecf\u540c\u610f").setCheckboxHidden(false).setAppPrivacyOne("\u300a\u7528\u6237\u534f\u8bae\u300b", "https://agreements.example/app-h5/html/user-agreement.html").setAppPrivacyTwo("\u300a\u9690\u79c1\u534f\u8bae\u300b", "https://agreements.example/app-h5/html/privacy-agreement.html").setAppPrivacyColor(-7829368, Color.parseColor("#2877FF")).setPrivacyTextSize(12).setPrivacyMargin(50).setPrivacyState(false).setVendorPrivacyPrefix("\u300a").setVendorPrivacySuffix("\u300b").setUncheckedImgPath("common_check_box_normal").setCheckedImgPath("common_check_box_checked").setCheckBoxWidth(14).setCheckBoxHeight(14).setSwitchAccHidden(true).setScreenOrientation(orientation).create());
                    str = "\u06d7\u06d9\u06e1\u06d8\u06ec\u06da\u06ec\u06e1\u06e0\u06e2\u06e0\u06ec\u06d8\u06e1\u06e7\u06e8\u06df\u06df\u06db\u06e0\u06e6\u06e6\u06d8\u06e7\u06e1\u06e2\u06e6\u06e8\u06e6\u06da\u06e2\u06db";
                    continue;
                case -1775377014:
                    // Registers the custom XML layout with a LoginViewDelegate built around this
                    // helper, which gives the delegate the backType and needToScore kept here.
                    this.verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder().setLayout(2131493730, new LoginViewDelegate(this)).build());
                    str = "\u06eb\u06e6\u06e6\u06e5\u06e6\u06e5\u06d8\u06e1\u06df\u06e1\u06d8\u06e2\u06e0\u06dc\u06d8\u06e0\u06df\u06e5\u06d6\u06dc\u06e2\u06dc\u06eb\u06e5\u06e6\u06dc\u06da\u06e5\u06d9\u06d8\u06d8\u06e0\u06e2\u06d6\u06d8\u06e7\u06e7\u06e2\u06e1\u06d9\u06e2\u06e2\u06eb\u06ec\u06dc\u06da\u06e1\u06e6\u06e1\u06d9\u06e8\u06e5\u06e7\u06e0\u06e5\u06e7\u06db\u06e0\u06e8\u06d8";
                    continue;
                case -1438619301:
                    // The only way out of setUpLoginPage. Every other case sets a new str and
                    // continues.
                    return;
                case -1381997318:
                    // Copies the inherited context into the local that the drawable step reads.
                    context = this.context;
                    str = "\u06dc\u06e5\u06e8\u06e1\u06e8\u06e5\u06d8\u06e4\u06d6\u06da\u06ec\u06e5\u06d7\u06e8\u06d9\u06d8\u06d8\u06e1\u06dc\u06eb\u06d6\u06e7\u06e1\u06e6\u06e0\u06d6\u06d8\u06df\u06ec\u06ec\u06eb\u06e2\u06d6\u06d8\u06e1\u06df\u06e8\u06e4\u06e5\u06d7\u06e6\u06d6\u06db\u06d6\u06e8";
                    continue;
                // A nested state machine whose outcome is one of two outer states. It ends with
                // continue outer in both exits, so control never falls through to the next case.
                case -1365495118:
                    {
                        String branch = "\u06e6\u06e5\u06dc\u06eb\u06e7\u06db\u06d7\u06e2\u06d6\u06eb\u06e5\u06e6\u06e6\u06db\u06e4\u06e2\u06dc\u06dc\u06d8\u06e5\u06e2\u06dc\u06d8\u06d7\u06dc\u06e4\u06e8\u06eb\u06e1\u06da\u06d8\u06e5";
                        branchLoop: while (true) {
                            // Uses its own XOR constant. The default continues with an unchanged
                            // branch string, the same rule as the outer loop.
                            switch (branch.hashCode() ^ 0xed9cda8d) {
                                case 424814595:
                                    str = "\u06d9\u06d6\u06df\u06ec\u06db\u06e2\u06e1\u06eb\u06eb\u06da\u06d6\u06e6\u06e2\u06d7\u06e8\u06e6\u06db\u06e1\u06dc\u06ec\u06d8\u06d8\u06e2\u06e6\u06d7\u06e1\u06d6\u06e0\u06d9\u06e7\u06e6\u06d8\u06d7\u06df\u06eb\u06df\u06e4\u06e6\u06d8\u06e2\u06e6\u06e6\u06d8\u06db\u06db\u06d9\u06e6\u06df\u06e4\u06e0\u06e1\u06dc\u06d8";
                                    continue outer;
                                case 945756576:
                                    {
                                        // The innermost machine exists to run the SDK version test
                                        // once and then hand a branch string back to branchLoop.
                                        String sdkCheck = "\u06df\u06eb\u06e1\u06d8\u06e7\u06e6\u06e4\u06ec\u06e4\u06e5\u06d6\u06eb\u06e5\u06da\u06df\u06d9\u06e1\u06e5\u06dc\u06da\u06ec\u06da\u06e5\u06e4\u06e5\u06d7\u06df\u06eb\u06db\u06e6\u06e1\u06db\u06dc\u06e1\u06eb\u06e0\u06e4\u06db\u06eb\u06d7\u06e2\u06e6\u06d8\u06eb\u06e0\u06e4\u06e5\u06e4\u06e1\u06d8";
                                        while (true) {
                                            switch (sdkCheck.hashCode() ^ 0x7138e2a8) {
                                                case -1322504175:
                                                    branch = "\u06d8\u06e1\u06e2\u06e4\u06d8\u06d8\u06e1\u06df\u06eb\u06e8\u06db\u06db\u06e0\u06dc\u06eb\u06da\u06d7\u06e1\u06d8\u06e2\u06e0\u06eb\u06da\u06db\u06e5\u06e0\u06d9\u06d6\u06eb\u06da\u06d6";
                                                    continue branchLoop;
                                                case -928327182:
                                                    sdkCheck = "\u06e2\u06df\u06db\u06db\u06e1\u06db\u06e1\u06d8\u06eb\u06e2\u06d8\u06d9\u06ec\u06e5\u06d8\u06db\u06e6\u06e6\u06d8\u06e4\u06db\u06e8\u06e6\u06d8\u06da\u06ec\u06d6\u06eb\u06d7\u06e8\u06db\u06e8\u06d8\u06e1\u06dc\u06e2\u06e7\u06e0\u06db\u06ec\u06df\u06d6\u06d8\u06dc\u06df\u06df\u06e5\u06e0\u06da";
                                                    continue;
                                                case -742996419:
                                                    branch = "\u06d6\u06d6\u06e1\u06e4\u06ec\u06e5\u06dc\u06d7\u06db\u06e7\u06e5\u06e4\u06e7\u06e5\u06d8\u06d8\u06df\u06e8\u06e6\u06d8\u06df\u06dc\u06e5\u06d8\u06db\u06e4\u06e5\u06d8\u06e5\u06da\u06dc\u06e1\u06e1\u06d8\u06d9\u06df\u06da\u06eb\u06d6\u06e7\u06e4\u06ec\u06e7\u06e0\u06eb\u06d6\u06e0\u06d7\u06e0\u06e4\u06e2\u06d9";
                                                    continue branchLoop;
                                                case 741697831:
                                                    // Uses equality, not >=, so only devices reporting
                                                    // API level 26 (Android 8.0) take the first string.
                                                    // Every other level, including later ones, takes the
                                                    // second, and the chosen string decides which branch
                                                    // state, and so which orientation step, follows.
                                                    sdkCheck = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? "\u06db\u06e7\u06eb\u06e4\u06e5\u06e7\u06d8\u06e7\u06e6\u06da\u06d6\u06d8\u06eb\u06ec\u06e0\u06e6\u06e8\u06d8\u06da\u06d7\u06dc\u06d8\u06e5\u06e1\u06ec\u06d8\u06e1\u06db\u06dc\u06d8" : "\u06e5\u06e1\u06e6\u06d8\u06d7\u06db\u06e8\u06d7\u06e5\u06d6\u06d8\u06dc\u06e8\u06e6\u06d8\u06e2\u06d8\u06e5\u06e6\u06d6\u06e8\u06ec\u06e7\u06e0\u06e2\u06e5\u06e5\u06eb\u06eb\u06e8\u06d6\u06e5\u06e2";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1396026579:
                                    // Moves on inside branchLoop without touching the outer state.
                                    branch = "\u06d6\u06ec\u06e5\u06d8\u06e4\u06dc\u06e0\u06e1\u06e6\u06d7\u06d8\u06e6\u06d6\u06d8\u06e0\u06e1\u06e2\u06e7\u06e8\u06e0\u06db\u06e7\u06d6\u06d8\u06df\u06e0\u06db\u06e5\u06e6\u06e5\u06d8\u06e0\u06dc\u06df\u06d8\u06dc\u06e2\u06db\u06e2\u06d6\u06d8\u06ec\u06d8\u06df\u06d6\u06d8\u06db\u06d9\u06d8\u06dc\u06d8\u06db\u06d6\u06ec\u06e4\u06d9\u06e8\u06ec\u06e1\u06e5\u06d8";
                                    continue;
                                case 2014810899:
                                    str = "\u06e6\u06e8\u06e1\u06e8\u06e4\u06ec\u06d6\u06e7\u06e5\u06d8\u06eb\u06d9\u06d9\u06e0\u06d6\u06dc\u06e7\u06df\u06d7\u06dc\u06dc\u06d6\u06d8\u06d8\u06e4\u06dc\u06d8\u06d8\u06d6\u06e8\u06d8\u06e4\u06df\u06e6";
                                    continue outer;
                                default:
                                    continue;
                            }
                        }
                    }
                case -926222242:
                    // Drops any custom view configs already registered on the shared verifyHelper,
                    // for example by an earlier setup of this page, so views added earlier are not
                    // kept alongside the XML layout registered here.
                    this.verifyHelper.removeAuthRegisterViewConfig();
                    str = "\u06dc\u06d7\u06d8\u06e1\u06e8\u06e6\u06d9\u06db\u06eb\u06eb\u06dc\u06d6\u06d8\u06da\u06e5\u06e8\u06d8\u06e0\u06e5\u06d6\u06d8\u06eb\u06e7\u06e8\u06d8\u06ec\u06e7\u06e6\u06eb\u06db\u06e2\u06d9\u06d7\u06e4\u06e8\u06d7\u06ec\u06db\u06ec\u06e4\u06dc\u06dc\u06e4\u06e7";
                    continue;
                case -588902912:
                    // Resets the flag so it matches the unchecked checkbox that
                    // setPrivacyState(false) shows when the page opens.
                    this.privacyChecked = false;
                    str = "\u06d7\u06da\u06da\u06d7\u06e1\u06d9\u06d6\u06df\u06d7\u06d6\u06d8\u06d7\u06e2\u06e0\u06db\u06db\u06e5\u06dc\u06e0\u06db\u06e1\u06d7\u06dc\u06dc\u06d6\u06ec\u06dc\u06d8\u06da\u06db\u06eb\u06e7\u06d8\u06e7\u06e5\u06d8\u06d8\u06d8\u06e7\u06ec\u06e2\u06d8\u06eb\u06e6\u06d8\u06e0\u06df\u06e4\u06da\u06db\u06e8";
                    continue;
                case -416155421:
                    str = "\u06e4\u06e0\u06e6\u06ec\u06ec\u06d9\u06da\u06e1\u06d7\u06d8\u06e7\u06d8\u06e4\u06d9\u06e8\u06ec\u06e8\u06e0\u06e4\u06d7\u06e4\u06d6\u06d8\u06d8\u06d8\u06ec\u06e1\u06e5\u06e7\u06e2\u06e4\u06df\u06eb\u06db\u06d9\u06e8\u06d8\u06df\u06eb\u06e1\u06ec\u06ec\u06e8\u06d8";
                    // Copies 3 into orientation. The value is only meaningful if the step that
                    // assigns behindOrientation ran earlier on this path.
                    orientation = behindOrientation;
                    continue;
                case -340112185:
                    {
                        // Installs the listener the SDK calls with a code string, a context and a
                        // JSON payload for clicks on the auth page. The listener keeps no state of
                        // its own; it reads and writes the enclosing helper's privacyChecked.
                        this.verifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
                            // Each call runs three short state machines one after another. The
                            // first turns jsonString into a JSONObject or null. The second
                            // compares code with 700003 and may copy isChecked into
                            // privacyChecked. The third compares code with 700002 and may show a
                            // toast, and the method then returns.
                            @Override
                            public final void onClick(String code, Context clickContext, String jsonString) {
                                String parseState = "\u06e6\u06d6\u06e8\u06e1\u06ec\u06ec\u06e1\u06db\u06d8\u06e0\u06eb\u06e5\u06dc\u06da\u06e5\u06d9\u06e7\u06d8\u06d8\u06eb\u06e8\u06dc\u06d8\u06ec\u06da\u06d8\u06d8\u06e8\u06db\u06e1\u06d8\u06ec\u06e1\u06e6\u06e1\u06eb\u06d9\u06d9\u06e7\u06d7";
                                JSONObject object;
                                // Ends with object either parsed from jsonString or set to null.
                                // The success path leaves through break parseLoop, which skips the
                                // null assignment after the switch.
                                parseLoop: while (true) {
                                    switch (parseState.hashCode() ^ 0xfbd28bca) {
                                        case -1622977678:
                                            break;
                                        case -321392032:
                                            {
                                                String emptyCheck = "\u06ec\u06e8\u06e5\u06d7\u06d6\u06d9\u06db\u06df\u06e0\u06e8\u06e4\u06e2\u06e2\u06e6\u06da\u06e2\u06db\u06e5\u06da\u06d7\u06e7\u06d6\u06da\u06e5\u06d8\u06e8\u06ec\u06d8\u06e5\u06dc\u06d6\u06d9\u06dc\u06d9\u06e2\u06e6\u06d7\u06e4\u06d8\u06e1\u06d8\u06d7\u06d7\u06eb\u06d7\u06d7\u06d6\u06e0";
                                                while (true) {
                                                    switch (emptyCheck.hashCode() ^ 0x70178e7) {
                                                        case -1891361195:
                                                            // TextUtils.isEmpty is true both for null and for a
                                                            // zero-length string, so a single test covers both
                                                            // kinds of missing payload before any JSONObject is
                                                            // built.
                                                            emptyCheck = !TextUtils.isEmpty(jsonString) ? "\u06d8\u06ec\u06d7\u06e4\u06d9\u06da\u06e8\u06db\u06e8\u06d8\u06e4\u06dc\u06d6\u06d8\u06db\u06dc\u06e7\u06df\u06e0\u06ec\u06ec\u06e8\u06e6\u06df\u06e4\u06e6\u06ec\u06d7\u06d8\u06e5\u06e4\u06e1\u06d8\u06ec\u06d8\u06e6\u06e1\u06e6\u06e1\u06d7\u06e2\u06e1\u06e7\u06d9\u06d6\u06d8\u06e0\u06d9\u06ec\u06ec\u06df\u06d6" : "\u06e0\u06e4\u06d6\u06d8\u06e1\u06d6\u06dc\u06e0\u06d6\u06e8\u06d8\u06e4\u06e7\u06e7\u06e8\u06d9\u06e7\u06db\u06e5\u06eb\u06dc\u06d7\u06e1\u06e2\u06d6\u06e8\u06e5\u06e5\u06da\u06dc\u06d8\u06db\u06ec\u06e6\u06e5\u06da\u06d7\u06df\u06e1\u06d8\u06df\u06e7\u06eb";
                                                            continue;
                                                        case -1424491851:
                                                            parseState = "\u06e0\u06ec\u06e0\u06e2\u06d6\u06e4\u06df\u06db\u06dc\u06d8\u06e2\u06da\u06da\u06e1\u06e8\u06eb\u06e5\u06e4\u06e6\u06d8\u06d7\u06d7\u06e0\u06d8\u06e2\u06eb\u06ec\u06eb\u06da\u06dc\u06d7\u06d8\u06ec\u06e7\u06d8\u06e5\u06df\u06d9\u06e2\u06d6\u06eb\u06e1\u06dc\u06e5\u06d8\u06e5\u06ec\u06e6\u06d8\u06e2\u06d8\u06d9\u06e6\u06e5\u06ec\u06db\u06eb";
                                                            continue parseLoop;
                                                        case 58376791:
                                                            emptyCheck = "\u06dc\u06e2\u06e5\u06d8\u06dc\u06ec\u06e6\u06e0\u06d8\u06e8\u06dc\u06db\u06dc\u06d8\u06df\u06e2\u06df\u06eb\u06e0\u06df\u06e4\u06e5\u06d8\u06d8\u06d9\u06d8\u06d8\u06d9\u06e7\u06eb\u06d6\u06e8\u06d8\u06d9\u06dc\u06d8\u06d8\u06e1\u06e7\u06e2\u06ec\u06d7\u06df\u06e2\u06e1\u06d6\u06e7\u06da\u06e2\u06da\u06d7\u06e7";
                                                            continue;
                                                        case 1529041949:
                                                            parseState = "\u06ec\u06e7\u06d9\u06e2\u06ec\u06e5\u06e8\u06df\u06d7\u06e5\u06e5\u06da\u06e8\u06d9\u06d8\u06dc\u06db\u06e8\u06df\u06e1\u06e5\u06d8\u06db\u06e6\u06e1\u06db\u06dc\u06d8\u06d8\u06e8\u06d7";
                                                            continue parseLoop;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case 181610084:
                                            try {
                                                // The JSONObject constructor throws JSONException
                                                // when the text is not a well-formed JSON object.
                                                // That case is caught below rather than passed back
                                                // to the SDK.
                                                object = new JSONObject(jsonString);
                                                break parseLoop;
                                            } catch (JSONException e) {
                                                // The parse failure is only logged. The break leaves
                                                // the switch, and the line after it sets object to
                                                // null.
                                                e.printStackTrace();
                                                break;
                                            }
                                        case 906436742:
                                            parseState = "\u06e4\u06e1\u06d8\u06e2\u06dc\u06df\u06df\u06e6\u06d8\u06ec\u06eb\u06dc\u06e6\u06e6\u06eb\u06dc\u06dc\u06e7\u06d8\u06db\u06d9\u06e2\u06eb\u06eb\u06df\u06e6\u06df\u06ec\u06e7\u06e6\u06e6\u06e4\u06dc\u06e8\u06db\u06e8\u06ec\u06d8\u06db\u06e4\u06d6\u06e2\u06d8\u06d8\u06e4\u06da\u06df\u06e4\u06e2\u06ec";
                                            continue;
                                        default:
                                            continue;
                                    }
                                    // Reached whenever the parse switch breaks instead of leaving
                                    // the loop, meaning through the plain break case or the caught
                                    // exception. Either way, later steps see null, not an unset
                                    // variable.
                                    object = null;
                                    break;
                                }
                                String checkState = "\u06d6\u06ec\u06e6\u06d8\u06e2\u06d6\u06dc\u06e5\u06e2\u06e5\u06e0\u06e0\u06e1\u06d8\u06e5\u06e1\u06da\u06e1\u06e4\u06dc\u06da\u06e6\u06eb\u06d8\u06e1\u06e6\u06e0\u06da\u06e7\u06d6\u06db\u06e7\u06d8\u06e4\u06db\u06e6\u06e4\u06e8\u06d8\u06d9\u06e6\u06e1\u06d8\u06e2\u06d9\u06e6\u06ec\u06e4\u06d6\u06e8\u06dc\u06e6\u06d8\u06d9\u06e8\u06e6\u06e6\u06db\u06d6";
                                // Takes its first state from checkState. Every exit from here runs
                                // into the login-code machine below, because the breaks inside
                                // only leave this switch.
                                checkLoop: while (true) {
                                    switch (checkState.hashCode() ^ 0x32b11442) {
                                        case -1298959855:
                                            {
                                                String codeCheck = "\u06da\u06d7\u06e6\u06d6\u06eb\u06e5\u06d8\u06df\u06e5\u06e6\u06d8\u06df\u06df\u06df\u06e0\u06df\u06e0\u06dc\u06e0\u06e6\u06df\u06db\u06db\u06eb\u06ec\u06d6\u06d8\u06db\u06d8\u06d8\u06e5\u06da\u06d8\u06d8";
                                                while (true) {
                                                    switch (codeCheck.hashCode() ^ 0x3400b79d) {
                                                        case -1377235489:
                                                            checkState = "\u06db\u06e6\u06e5\u06d8\u06df\u06ec\u06e0\u06e7\u06e0\u06e8\u06df\u06d8\u06d9\u06e0\u06df\u06ec\u06eb\u06d8\u06e5\u06d6\u06e8\u06d8\u06e5\u06e4\u06e7\u06e8\u06eb\u06e2\u06e7\u06db\u06e5\u06d8\u06da\u06e0\u06dc\u06ec\u06e8\u06e6";
                                                            continue checkLoop;
                                                        case -1085518448:
                                                            checkState = "\u06e2\u06dc\u06e2\u06e8\u06e1\u06dc\u06e1\u06e7\u06d8\u06e2\u06df\u06dc\u06df\u06e5\u06d8\u06e0\u06e6\u06dc\u06d8\u06e0\u06ec\u06e8\u06e5\u06e1\u06d6\u06d8\u06da\u06e5\u06df\u06df\u06d8\u06e8\u06d8";
                                                            continue checkLoop;
                                                        case 305707560:
                                                            codeCheck = "\u06d8\u06e0\u06e2\u06e6\u06e4\u06e8\u06d8\u06eb\u06dc\u06dc\u06d8\u06e8\u06d6\u06e4\u06e0\u06da\u06e8\u06e4\u06e4\u06d6\u06e7\u06d8\u06eb\u06ec\u06d7\u06da\u06d9\u06db\u06db\u06e6\u06e5\u06d8\u06db\u06e4\u06d8\u06e2\u06e8\u06e4";
                                                            continue;
                                                        case 2065250808:
                                                            // Putting the literal first means a null code
                                                            // compares as false instead of throwing.
                                                            codeCheck = "700003".equals(code) ? "\u06df\u06e7\u06ec\u06e4\u06e7\u06e6\u06d8\u06d7\u06e4\u06dc\u06e1\u06db\u06d9\u06e0\u06e5\u06e6\u06e5\u06d8\u06dc\u06d8\u06e8\u06d8\u06df\u06da\u06dc\u06d8\u06e4\u06db\u06e5\u06e1\u06e8\u06d8\u06d8\u06e4\u06e5\u06e6\u06d9\u06e5\u06e7\u06e6\u06d7\u06d7\u06ec\u06d8\u06da\u06d9\u06db\u06e5\u06d8\u06e4\u06e1\u06e6\u06e1\u06d8\u06dc\u06d8\u06d7\u06dc\u06dc" : "\u06e0\u06e4\u06e4\u06e1\u06ec\u06df\u06d8\u06e7\u06dc\u06d8\u06e1\u06e2\u06da\u06d7\u06d6\u06e8\u06e8\u06e1\u06db\u06e1\u06e0\u06da\u06d8\u06e8\u06d6\u06d8\u06e2\u06e5\u06eb\u06ec\u06df\u06e5\u06d8\u06d9\u06df\u06d8\u06d8\u06db\u06e7\u06d9\u06eb\u06d6\u06e1\u06d7\u06e5\u06e7\u06d8";
                                                            continue;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case -46827379:
                                            checkState = "\u06e5\u06d7\u06db\u06db\u06e8\u06e5\u06d8\u06e6\u06d9\u06e4\u06e4\u06e1\u06d8\u06d8\u06e7\u06e0\u06e0\u06e8\u06dc\u06d7\u06e5\u06d8\u06d6\u06e4\u06da\u06e8\u06db\u06e1\u06da\u06e4\u06d6\u06d8";
                                            continue;
                                        case 326107781:
                                            // Leaves the switch without touching privacyChecked,
                                            // which keeps its earlier value.
                                            break;
                                        case 694190624:
                                            {
                                                String objectState = "\u06e5\u06e4\u06e4\u06d7\u06d6\u06e7\u06da\u06e2\u06d6\u06dc\u06d6\u06e1\u06d8\u06d7\u06e1\u06eb\u06db\u06e8\u06eb\u06e5\u06ec\u06e1\u06dc\u06d7\u06e8\u06d8\u06db\u06e1\u06e5\u06d8\u06db\u06e7\u06e0\u06dc\u06e6\u06e2\u06ec\u06e7\u06e1\u06d8\u06eb\u06da\u06d6\u06e5\u06e5\u06d8\u06e1\u06e2\u06e6\u06d8\u06e8\u06d9\u06da";
                                                // Reads the checkbox flag only behind its own null
                                                // test on object, so an empty or unparsable payload
                                                // never reaches optBoolean.
                                                objectLoop: while (true) {
                                                    switch (objectState.hashCode() ^ 0x7963d211) {
                                                        case -491095326:
                                                            objectState = "\u06e2\u06e1\u06ec\u06df\u06e4\u06d9\u06e8\u06ec\u06d7\u06e8\u06db\u06d8\u06d6\u06e5\u06dc\u06e4\u06eb\u06eb\u06dc\u06da\u06e5\u06d8\u06e7\u06db\u06df\u06e2\u06ec\u06db\u06d9\u06e6\u06d7\u06d7\u06e6\u06d8\u06e2\u06d6\u06d7";
                                                            continue;
                                                        case -220499205:
                                                            {
                                                                String nullCheck = "\u06e8\u06e4\u06e5\u06ec\u06e4\u06dc\u06e5\u06e4\u06db\u06e6\u06df\u06d9\u06e6\u06db\u06df\u06da\u06e7\u06da\u06e6\u06e2\u06dc\u06d8\u06d8\u06e0\u06d6\u06d8\u06d9\u06d6\u06e0\u06df\u06eb\u06d7\u06df\u06e4\u06d6\u06d8\u06da\u06d9\u06e5";
                                                                while (true) {
                                                                    switch (nullCheck.hashCode() ^ 0xbad0da50) {
                                                                        case -876561017:
                                                                            nullCheck = "\u06e7\u06e0\u06e5\u06e0\u06e7\u06e7\u06df\u06e4\u06db\u06e4\u06e7\u06e8\u06e4\u06e7\u06e8\u06d9\u06dc\u06d8\u06df\u06df\u06dc\u06d8\u06db\u06e5\u06e4\u06e4\u06e1\u06d6\u06e5\u06db\u06e4\u06db\u06da\u06e7\u06e6\u06e8\u06ec\u06d6\u06eb\u06d6\u06d8\u06ec\u06d7\u06e6\u06d8";
                                                                            continue;
                                                                        case -728864218:
                                                                            objectState = "\u06e2\u06e5\u06db\u06d6\u06e7\u06d8\u06e4\u06e2\u06e1\u06df\u06df\u06d6\u06e1\u06e4\u06d7\u06d6\u06dc\u06e1\u06d9\u06d8\u06df\u06ec\u06e1\u06e1\u06d8\u06da\u06eb\u06db\u06ec\u06e7\u06d9\u06d7\u06e1\u06e8\u06d8\u06df\u06dc\u06e0\u06e5\u06e8\u06d7\u06db\u06e6\u06db\u06e5\u06e0\u06e7\u06d6\u06d9\u06e6\u06d8";
                                                                            continue objectLoop;
                                                                        case -45520383:
                                                                            objectState = "\u06d8\u06da\u06e7\u06e4\u06d9\u06d9\u06d8\u06d7\u06dc\u06d8\u06e5\u06df\u06e1\u06d7\u06d6\u06d7\u06df\u06df\u06d6\u06d8\u06d8\u06dc\u06d7\u06e1\u06e1\u06d8\u06e6\u06eb\u06d8\u06e6\u06e6\u06df";
                                                                            continue objectLoop;
                                                                        case 833035811:
                                                                            // Chooses the next objectLoop state by whether
                                                                            // parsing produced an object. The null case has to
                                                                            // be kept apart because the step that reads
                                                                            // isChecked calls a method on object.
                                                                            nullCheck = object != null ? "\u06eb\u06df\u06eb\u06e7\u06da\u06dc\u06d8\u06e2\u06e5\u06ec\u06df\u06da\u06ec\u06db\u06e6\u06e1\u06d8\u06e7\u06d6\u06eb\u06ec\u06d9\u06e6\u06e6\u06e2\u06d9\u06db\u06db\u06d8\u06d8\u06e6\u06d6\u06e1\u06d8" : "\u06e0\u06e4\u06d9\u06e8\u06e5\u06e7\u06d9\u06d6\u06e2\u06e6\u06e7\u06d7\u06dc\u06da\u06e1\u06d7\u06e1\u06e6\u06d8\u06e1\u06dc\u06e0\u06d7\u06ec\u06e2\u06e5\u06db\u06d7\u06da\u06e2\u06db\u06e5\u06db\u06df\u06e5\u06e7\u06e5\u06d8\u06e5\u06d8\u06dc\u06da\u06e5\u06e7\u06d8\u06df\u06df\u06eb\u06e0\u06d7\u06d9";
                                                                            continue;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        case 476931564:
                                                            // optBoolean returns false when isChecked is missing
                                                            // or cannot be read as a boolean, so an unclear
                                                            // payload counts as unchecked. For example,
                                                            // {"isChecked":true} sets the flag to true, while {}
                                                            // sets it to false.
                                                            privacyChecked = object.optBoolean("isChecked", false);
                                                            break;
                                                        case 1858804559:
                                                            break;
                                                        default:
                                                            continue;
                                                    }
                                                    // Leaves objectLoop after any of its terminal cases.
                                                    // The break after the block then leaves the
                                                    // checkLoop switch, and control moves on to the
                                                    // login-code machine.
                                                    break;
                                                }
                                                break;
                                            }
                                        default:
                                            continue;
                                    }
                                    String loginState = "\u06e6\u06e1\u06d9\u06eb\u06d6\u06dc\u06e6\u06d7\u06e5\u06d8\u06d8\u06e7\u06d8\u06e6\u06e7\u06d8\u06eb\u06db\u06eb\u06dc\u06d9\u06e6\u06d8\u06e2\u06e4\u06e5\u06d8\u06dc\u06e7\u06e4\u06d8\u06d7\u06d9\u06d8\u06eb\u06d8\u06d8\u06e8\u06d7\u06d8\u06d8\u06e6\u06e5\u06d8\u06d7\u06e7\u06e1\u06e0\u06e0\u06e8\u06e0\u06e6\u06e0";
                                    // Handles the login-button side of the click. Every path
                                    // through it ends the onClick call, either by one of the
                                    // returns inside or by the return after the switch.
                                    loginLoop: while (true) {
                                        switch (loginState.hashCode() ^ 0x96d31007) {
                                            case -1979921529:
                                                break;
                                            case -1478829120:
                                                {
                                                    String loginCodeCheck = "\u06e0\u06ec\u06eb\u06e8\u06e1\u06e6\u06d8\u06e7\u06d9\u06db\u06df\u06e6\u06e7\u06e5\u06e2\u06e1\u06d8\u06df\u06d7\u06e5\u06d8\u06e6\u06d9\u06e5\u06d8\u06e6\u06ec\u06d7\u06e4\u06e1\u06e2\u06eb\u06ec\u06db\u06e4\u06e6\u06da\u06e0\u06e5\u06e1\u06da\u06da\u06e8\u06df\u06d6\u06d7\u06d9\u06df\u06e5\u06ec\u06e6\u06dc\u06e5\u06e5\u06dc\u06e0\u06d8\u06e5\u06d8";
                                                    while (true) {
                                                        switch (loginCodeCheck.hashCode() ^ 0xb0a7915b) {
                                                            case -412469241:
                                                                loginCodeCheck = "\u06d9\u06d8\u06e1\u06d8\u06db\u06e7\u06dc\u06d8\u06e2\u06e6\u06eb\u06e8\u06d8\u06eb\u06eb\u06d8\u06d7\u06dc\u06e0\u06d6\u06e4\u06e4\u06d6\u06dc\u06e6\u06d8\u06d8\u06ec\u06d8\u06e8\u06e4\u06df\u06e8\u06d8\u06df\u06ec\u06d8\u06d8\u06db\u06e6\u06d8\u06db\u06e1\u06e1\u06d8\u06e2\u06e1\u06d7";
                                                                continue;
                                                            case -234593682:
                                                                loginState = "\u06e8\u06e1\u06e8\u06d8\u06ec\u06db\u06e5\u06d8\u06dc\u06d7\u06d7\u06df\u06db\u06e5\u06e7\u06ec\u06eb\u06e4\u06e0\u06d6\u06d8\u06da\u06e7\u06e2\u06dc\u06e1\u06d7\u06d9\u06ec\u06da\u06ec\u06d6\u06e1\u06e7\u06e1\u06d8\u06df\u06dc\u06d8\u06e5\u06da\u06d8\u06d6\u06e8\u06df";
                                                                continue loginLoop;
                                                            case 750071751:
                                                                loginState = "\u06e7\u06e7\u06da\u06d6\u06d9\u06e0\u06d9\u06e2\u06d6\u06ec\u06e7\u06e4\u06d8\u06db\u06e2\u06d8\u06e0\u06d8\u06d6\u06e8\u06eb\u06d6\u06df\u06e2\u06e5\u06eb\u06e1\u06ec";
                                                                continue loginLoop;
                                                            case 1293006003:
                                                                // As with 700003, the literal comes first so a null
                                                                // code cannot throw. The result picks between the
                                                                // two loginLoop states.
                                                                loginCodeCheck = "700002".equals(code) ? "\u06dc\u06d9\u06e5\u06e1\u06e1\u06e1\u06d8\u06ec\u06e6\u06db\u06e6\u06e8\u06df\u06db\u06d7\u06da\u06eb\u06eb\u06e6\u06d8\u06e6\u06d7\u06d8\u06d9\u06df\u06da\u06e1\u06d8\u06e8\u06d8\u06ec\u06e4\u06e8\u06e8\u06d6\u06e7\u06d8\u06dc\u06e5\u06eb\u06e0\u06dc\u06e5\u06e8\u06db\u06dc" : "\u06e4\u06e6\u06da\u06e7\u06e8\u06e5\u06d8\u06e7\u06e8\u06eb\u06e6\u06da\u06e7\u06df\u06e7\u06d8\u06d8\u06e8\u06df\u06e2\u06e0\u06e7\u06db\u06e0\u06e4\u06e8\u06d8\u06e5\u06e8\u06d7\u06e0\u06db\u06e5\u06dc\u06dc\u06e0\u06e0\u06d8\u06d6\u06e1\u06ec\u06e2\u06ec\u06e4\u06d6\u06e2\u06e1\u06e7\u06df\u06e1";
                                                                continue;
                                                            default:
                                                                continue;
                                                        }
                                                    }
                                                }
                                            case -1477816886:
                                                {
                                                    String toastState = "\u06e6\u06d9\u06e1\u06e0\u06e8\u06df\u06e6\u06e1\u06da\u06da\u06e6\u06d9\u06da\u06e7\u06e1\u06d8\u06eb\u06df\u06dc\u06d8\u06e8\u06d6\u06e4\u06db\u06e1\u06d7\u06d6\u06e8\u06d8\u06df\u06e5\u06d8\u06ec\u06e2\u06e8\u06d8\u06e0\u06e4\u06e1\u06e2\u06eb\u06e4\u06e2\u06ec\u06d7\u06e1\u06d8\u06e2\u06e0\u06da\u06e7";
                                                    // Decides between returning silently and showing the
                                                    // toast. Both terminal cases return from onClick
                                                    // directly instead of going back through loginLoop.
                                                    toastLoop: while (true) {
                                                        switch (toastState.hashCode() ^ 0xa93df0f) {
                                                            case -1901532624:
                                                                // The quiet exit: no toast and no change to
                                                                // privacyChecked.
                                                                return;
                                                            case -1147347162:
                                                                toastState = "\u06e6\u06d9\u06e8\u06df\u06dc\u06e2\u06d7\u06d9\u06e6\u06dc\u06e8\u06e5\u06db\u06e2\u06d6\u06d8\u06df\u06d8\u06db\u06d7\u06e8\u06df\u06da\u06dc\u06e6\u06d7\u06d9\u06dc\u06e6\u06e8\u06e0";
                                                                continue;
                                                            case 1208367841:
                                                                // Uses the inherited activity to load a string
                                                                // resource and show it with ToastUtil. Since the
                                                                // SDK's own login toast is hidden in the UI config,
                                                                // this is the user's only feedback on this path.
                                                                ToastUtil.show(activity.getString(2131821146));
                                                                return;
                                                            case 1362212278:
                                                                {
                                                                    String checkedState = "\u06d8\u06d6\u06d6\u06e0\u06e5\u06dc\u06d8\u06ec\u06e1\u06d8\u06d8\u06e2\u06ec\u06d9\u06e8\u06e6\u06db\u06d6\u06db\u06e6\u06d7\u06d8\u06e1\u06d7\u06e2\u06d9\u06dc\u06d6\u06d8\u06d8\u06dc\u06db\u06ec\u06e0\u06e4\u06da\u06e1\u06df\u06d6\u06d8\u06e4\u06e8\u06e0\u06e0\u06e8\u06dc\u06d7\u06e6\u06d8\u06d8\u06e5\u06e8\u06e5\u06da\u06d9\u06d7\u06db\u06e6\u06d6\u06d8";
                                                                    while (true) {
                                                                        switch (checkedState.hashCode() ^ 0x53ec75a8) {
                                                                            case -584251213:
                                                                                toastState = "\u06e2\u06d7\u06e8\u06e6\u06e1\u06e7\u06dc\u06e2\u06db\u06df\u06ec\u06e8\u06e0\u06e5\u06db\u06e1\u06e7\u06dc\u06d8\u06d9\u06eb\u06d8\u06d6\u06ec\u06e4\u06e4\u06d9\u06e8\u06db\u06df\u06e5\u06d8\u06d7\u06db\u06d6\u06e4\u06e1\u06e7\u06d8\u06ec\u06d6\u06d8\u06d6\u06dc\u06dc";
                                                                                continue toastLoop;
                                                                            case 271657673:
                                                                                checkedState = "\u06d6\u06e2\u06e2\u06e5\u06e2\u06e8\u06d8\u06d8\u06da\u06df\u06d9\u06dc\u06dc\u06d8\u06e7\u06e2\u06e6\u06d8\u06e8\u06e8\u06ec\u06ec\u06df\u06e6\u06e6\u06d8\u06e6\u06d8\u06d7\u06d6\u06dc\u06dc\u06d8\u06df\u06d8\u06d9\u06e8\u06d8\u06df\u06dc\u06d7\u06d6\u06e8\u06e5\u06d8\u06e6\u06e1\u06db";
                                                                                continue;
                                                                            case 1170804872:
                                                                                // privacyChecked holds whatever was written last, by
                                                                                // the reset in setUpLoginPage or by an isChecked
                                                                                // read in this listener. A login click that arrives
                                                                                // before any checkbox report therefore sees false.
                                                                                checkedState = !privacyChecked ? "\u06eb\u06dc\u06e8\u06d8\u06e5\u06d8\u06d6\u06d8\u06ec\u06d6\u06e5\u06e4\u06e6\u06da\u06dc\u06dc\u06e5\u06d8\u06ec\u06e6\u06e0\u06db\u06db\u06d7\u06e6\u06e7\u06d8\u06d8\u06e4\u06e4\u06e0\u06e8\u06ec\u06d7\u06e0\u06d8\u06dc\u06d8\u06e4\u06d9\u06db\u06ec\u06e1\u06d8\u06d8\u06e4\u06e6\u06df" : "\u06e7\u06e6\u06df\u06dc\u06df\u06e6\u06d8\u06d7\u06db\u06e2\u06e7\u06e5\u06e6\u06d8\u06ec\u06e1\u06e0\u06da\u06e5\u06e4\u06d7\u06e2\u06d6\u06eb\u06df\u06df\u06d9\u06da\u06e7\u06ec\u06e1\u06d6\u06d8\u06e0\u06db\u06dc\u06d8\u06e4\u06e7\u06ec\u06df\u06d7\u06e2\u06df\u06d6\u06e5\u06d9\u06e6\u06e6\u06d8\u06e7\u06db\u06e0\u06e6\u06da\u06d7\u06e8\u06eb\u06d6\u06d8";
                                                                                continue;
                                                                            case 1376280161:
                                                                                toastState = "\u06e4\u06d9\u06e5\u06e5\u06d8\u06e2\u06e5\u06e6\u06eb\u06db\u06ec\u06e0\u06d8\u06d6\u06d8\u06da\u06db\u06e8\u06d8\u06e5\u06e0\u06d8\u06e2\u06d6\u06e2\u06d6\u06e8\u06d7\u06eb\u06e5\u06e1\u06e6\u06e5\u06e1\u06d8\u06e0\u06e2\u06e2\u06eb\u06e8\u06eb\u06d9\u06d9\u06e7\u06e1\u06dc\u06e5\u06da\u06d8\u06df\u06db\u06d8\u06e0\u06ec\u06dc\u06dc";
                                                                                continue toastLoop;
                                                                            default:
                                                                                continue;
                                                                        }
                                                                    }
                                                                }
                                                            default:
                                                                continue;
                                                        }
                                                    }
                                                }
                                            case -1161779354:
                                                loginState = "\u06e7\u06e7\u06eb\u06df\u06d6\u06e7\u06d8\u06d7\u06eb\u06d8\u06e2\u06e8\u06df\u06e1\u06e5\u06d6\u06e0\u06e0\u06eb\u06e2\u06e5\u06d8\u06e7\u06e7\u06dc\u06d8\u06db\u06e4\u06e7\u06e8\u06eb\u06dc\u06d8";
                                                continue;
                                            default:
                                                continue;
                                        }
                                        // Reached when the loginLoop switch breaks. The listener
                                        // handles one click per call and never loops back to the
                                        // parse step.
                                        return;
                                    }
                                }
                            }
                        });
                        // The listener is now held by verifyHelper; this only moves the outer loop
                        // on.
                        str = "\u06e6\u06d9\u06e2\u06db\u06d8\u06e1\u06d8\u06ec\u06df\u06e6\u06e8\u06d8\u06e5\u06e1\u06e2\u06e6\u06e5\u06e5\u06ec\u06d7\u06d8\u06da\u06e6\u06e8\u06d6\u06da\u06ec\u06d8\u06df\u06d9\u06e2";
                        continue;
                    }
                case -300571560:
                    {
                        // A drawable resource id, fetched with the context copied earlier.
                        int drawableId = 2131230936;
                        // Calls getDrawable with the local context, so this step depends on the
                        // context-copy step having run before it.
                        ContextCompat.getDrawable(context, drawableId);
                        str = "\u06e7\u06eb\u06da\u06e0\u06e7\u06d8\u06d8\u06db\u06e1\u06e6\u06df\u06d6\u06d6\u06da\u06e8\u06e1\u06d8\u06d9\u06e7\u06d6\u06e2\u06da\u06e8\u06d6\u06eb\u06d8\u06e5\u06d6\u06e7\u06d9\u06e1\u06df";
                        continue;
                    }
                case -230902265:
                    // ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    behindOrientation = 3;
                    // Only records the value; it reaches orientation through a separate copy step.
                    str = "\u06d7\u06e6\u06e1\u06d8\u06e5\u06e5\u06d6\u06d8\u06eb\u06d7\u06ec\u06df\u06e7\u06e4\u06d6\u06eb\u06db\u06e1\u06d9\u06e6\u06d8\u06dc\u06e7\u06eb\u06d9\u06d6\u06eb\u06df\u06df\u06dc\u06d9\u06d6\u06e1\u06e4\u06dc\u06e1\u06d8\u06ec\u06e0\u06d6\u06d8\u06e4\u06d7\u06d8\u06d8\u06db\u06e5\u06e4";
                    continue;
                case -189166136:
                    // Assigns exactly the same next state as the 620068475 case, so both paths
                    // meet at the same following step, this one after copying 7 into orientation.
                    str = "\u06eb\u06e2\u06e6\u06e7\u06e2\u06d6\u06ec\u06ec\u06e6\u06e8\u06e5\u06e4\u06e5\u06d9\u06e4\u06d7\u06d6\u06e6\u06d8\u06e0\u06e5\u06e8\u06d8\u06d7\u06d8\u06e6\u06d7\u06e8\u06ec\u06d7\u06e1\u06e5\u06d8\u06dc\u06d9\u06e1\u06d8\u06da\u06e2\u06d8\u06d6\u06e5\u06d8\u06ec\u06df\u06e1\u06d8\u06d7\u06d8\u06dc\u06d8\u06eb\u06d9\u06e6\u06db\u06e6\u06e5\u06d8\u06e1\u06ec\u06e5\u06d8";
                    // Copies 7 into orientation. Like the other copy, it only makes sense after
                    // the step that assigns portraitOrientation.
                    orientation = portraitOrientation;
                    continue;
                case 466992275:
                    // Asks the SDK to keep the auth page full screen in landscape. Being a
                    // separate call from the UI config, it can run in any order relative to that
                    // builder.
                    this.verifyHelper.keepAuthPageLandscapeFullScreen(true);
                    str = "\u06ec\u06e4\u06eb\u06e4\u06df\u06d6\u06da\u06e7\u06e1\u06eb\u06db\u06e5\u06d8\u06d7\u06db\u06ec\u06db\u06e8\u06e7\u06d8\u06ec\u06e6\u06e7\u06dc\u06e7\u06db\u06e0\u06dc\u06e5\u06d6\u06df\u06d9\u06da\u06e2\u06d6\u06e2\u06d9\u06e2\u06e7\u06da\u06d8\u06db\u06ec\u06e6\u06d8\u06df\u06e2\u06e5\u06e2\u06da\u06e1";
                    continue;
                case 620068475:
                    // Does no work itself. It only moves to the same next state as the portrait
                    // copy step, without changing orientation.
                    str = "\u06eb\u06e2\u06e6\u06e7\u06e2\u06d6\u06ec\u06ec\u06e6\u06e8\u06e5\u06e4\u06e5\u06d9\u06e4\u06d7\u06d6\u06e6\u06d8\u06e0\u06e5\u06e8\u06d8\u06d7\u06d8\u06e6\u06d7\u06e8\u06ec\u06d7\u06e1\u06e5\u06d8\u06dc\u06d9\u06e1\u06d8\u06da\u06e2\u06d8\u06d6\u06e5\u06d8\u06ec\u06df\u06e1\u06d8\u06d7\u06d8\u06dc\u06d8\u06eb\u06d9\u06e6\u06db\u06e6\u06e5\u06d8\u06e1\u06ec\u06e5\u06d8";
                    continue;
                case 624888641:
                    // A step with no side effect other than choosing the next state.
                    str = "\u06db\u06e6\u06df\u06df\u06e7\u06ec\u06e4\u06e4\u06e5\u06e2\u06e4\u06e6\u06da\u06d8\u06da\u06dc\u06d9\u06e2\u06e7\u06d9\u06e5\u06d8\u06eb\u06d8\u06db\u06e7\u06d6\u06e2\u06df\u06df\u06d9\u06e8\u06e8\u06db\u06e0\u06df\u06e6\u06e6\u06e1\u06e8\u06d9\u06e0\u06d7\u06da\u06e4\u06d9\u06d8\u06e0\u06e0\u06d9\u06e6\u06e4\u06d9\u06e5\u06d7";
                    continue;
                case 694007207:
                    // ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    portraitOrientation = 7;
                    str = "\u06d9\u06d9\u06eb\u06e0\u06df\u06da\u06d7\u06e2\u06e6\u06e1\u06d8\u06db\u06e5\u06e1\u06e0\u06e6\u06e7\u06d8\u06d9\u06e4\u06dc\u06d7\u06e4\u06e5\u06d8\u06e6\u06e6\u06e7\u06e4\u06e0\u06e1\u06e0\u06e7\u06e8\u06d8\u06e1\u06e7\u06e8\u06e7\u06da\u06e6\u06d8\u06e6\u06e4\u06d6";
                    continue;
                case 1051150262:
                    {
                        // Another step that only changes the state string.
                        str = "\u06e1\u06db\u06d8\u06e1\u06d9\u06d9\u06ec\u06da\u06e4\u06d7\u06e0\u06d6\u06d8\u06da\u06e1\u06e8\u06e1\u06d6\u06e6\u06e7\u06d6\u06d9\u06eb\u06d7\u06e8\u06e6\u06db\u06d7\u06e4\u06e7\u06d6\u06d8\u06e1\u06e7\u06d6\u06e5\u06dc\u06db";
                        continue;
                    }
                case 2009875501:
                    // Drops XML layout configs already registered on the shared verifyHelper, so a
                    // layout registered earlier is not kept alongside the one added here.
                    this.verifyHelper.removeAuthRegisterXmlConfig();
                    str = "\u06e1\u06e8\u06eb\u06d9\u06df\u06e4\u06ec\u06da\u06d6\u06e1\u06df\u06dc\u06d8\u06e8\u06e2\u06dc\u06d8\u06e4\u06d9\u06d9\u06d7\u06e7\u06e8\u06d8\u06e8\u06e2\u06d9\u06e6\u06e0\u06ec\u06dc\u06e2\u06d6\u06d8\u06e6\u06d7\u06d8\u06d8\u06e7\u06e7\u06df\u06e0\u06e0\u06e1\u06d8\u06da\u06e6\u06dc\u06d8\u06d8\u06d7\u06db\u06d9\u06dc\u06e7\u06d8\u06eb\u06e6\u06dc\u06d8\u06ec\u06dc\u06e6\u06d8";
                    continue;
                // An unmatched hash keeps str as it is, so the outer loop relies on every assigned
                // string mapping to a case above.
                default:
                    continue;
            }
        }
    }
}
