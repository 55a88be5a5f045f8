/*
 * Keeps the signed-in user's profile in preferences through PrefsHelper. saveUserInfo copies
 * fields of a LoginResponse into keyed entries and sets LOGGED_IN to TRUE. clearUserInfo, and its
 * alias clearSession, remove those keys along with token, permission and id keys, then set
 * LOGGED_IN to FALSE. Both methods run as a state machine: a string holds the current state, its
 * hashCode XORed with a fixed mask picks a switch case, and each working case does one preference
 * write or application call and then assigns the next state string. Steps therefore run in the
 * order of that chain of strings, not in source order, and each method ends only at its single
 * return case.
 */
package app.playback;

import app.codec.Base64Codec;
import app.util8.PrefsHelper;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.LoginResponse;
import com.callalio.util.BaseUtil;

/**
 * Has no fields and only static methods, so every call acts directly on the shared preference
 * store and the application instance.
 */
public final class SessionKt {
    /** clearUserInfo under the name the settings screen's sign-out calls. */
    public static void clearSession() {
        // Delegates with no extra work, so signing out through either name has the same effects
        // and the same step order.
        clearUserInfo();
    }

    // Each step is picked by the hash of the current state string; the last state returns.
    public static void clearUserInfo() {
        // companion stays null until the step that assigns BaseApplication.Companion runs. The
        // clearQuesIdList and updateMaidianBusinessProperty steps dereference it, so that
        // assignment has to come before both of them in the state chain, or they throw
        // NullPointerException.
        BaseApplication.Companion companion = null;
        // Starting state. Changing any state string, even by one character, changes its hash and
        // so which case it reaches, if any.
        String str = "\u06e0\u06d7\u06e6\u06d8\u06e7\u06e1\u06db\u06e5\u06d8\u06d6\u06d6\u06e5\u06dc\u06d6\u06e6\u06e2\u06e4\u06e0\u06e7\u06e0\u06dc\u06e4\u06e2\u06d7\u06d8\u06d8\u06da\u06da\u06e8\u06dc\u06db\u06e7\u06e5\u06d9\u06e4\u06eb\u06e6\u06d8\u06e0\u06e7\u06e8\u06d8\u06dc\u06d6\u06db\u06e5\u06e8\u06eb\u06ec\u06d6";
        // The loop has no exit condition of its own and ends only through the return case, so
        // every state string assigned inside it must hash to one of the listed cases.
        while (true) {
            // The constants fold into one mask: 0x1ba ^ 0x221 is 0x39b, ^ 0x1a1 gives 0x23a, and ^
            // 0x37628906 gives 0x37628b3c, so the key is just str.hashCode() ^ 0x37628b3c. XOR
            // with a fixed mask is one-to-one, so two different hashes can never land on the same
            // case.
            switch (str.hashCode() ^ 0x1ba ^ 0x221 ^ 0x1a1 ^ 0x37628906) {
                case -1904884043:
                    // LOCK is written by saveUserInfo from isLock(), so this removal undoes that
                    // write.
                    PrefsHelper.removePref("LOCK");
                    str = "\u06d8\u06d9\u06e6\u06e5\u06d8\u06e4\u06d9\u06ec\u06e2\u06dc\u06e6\u06dc\u06d8\u06e8\u06eb\u06e6\u06e8\u06d8\u06e5\u06d8\u06d6\u06d8\u06dc\u06da\u06d9\u06df\u06dc\u06e5\u06d7\u06e2\u06db\u06e4\u06d6\u06db\u06df\u06db\u06da\u06ec\u06e7\u06da\u06e1\u06eb\u06df";
                    continue;
                case -1892542441:
                    // Removes the value saveUserInfo stores as strEncrypt of the Base64 username.
                    // The key is dropped whatever its encoding.
                    PrefsHelper.removePref("USER_NAME");
                    str = "\u06e5\u06d9\u06eb\u06d6\u06ec\u06e7\u06ec\u06ec\u06dc\u06da\u06e6\u06e1\u06d7\u06e1\u06ec\u06eb\u06d7\u06e8\u06d7\u06d9\u06eb\u06e4\u06db\u06e8\u06d8\u06db\u06e2\u06e7\u06d6\u06d7\u06e2\u06e5\u06da\u06df\u06e5\u06e6\u06e8\u06d8\u06df\u06d7\u06e1\u06db\u06df\u06d6";
                    continue;
                case -1751075205:
                    // This key, REFRESH_TOKEN, AUTH_TOKEN and AUTH_TOKEN_EXPIRED_TIME are removed
                    // here, but saveUserInfo writes none of them, so clearing drops more state
                    // than saving creates.
                    PrefsHelper.removePref("REFRESH_TOKEN_EXPIRED_TIME");
                    str = "\u06e5\u06e5\u06d8\u06ec\u06e8\u06e2\u06df\u06df\u06d6\u06d9\u06d7\u06d7\u06e8\u06e8\u06d6\u06d8\u06e2\u06eb\u06da\u06e0\u06e8\u06d8\u06e2\u06e5\u06e7\u06d8\u06d8\u06d7\u06e4\u06df\u06e6\u06e2\u06e4\u06e8\u06d8\u06e8\u06e4\u06e8";
                    continue;
                case -1700278145:
                    // PLUS_PERMISSION, PREMIUM_PERMISSION and ENJOY_PERMISSION are all cleared,
                    // and saveUserInfo sets none of them.
                    PrefsHelper.removePref("PLUS_PERMISSION");
                    str = "\u06e0\u06e5\u06d7\u06ec\u06e8\u06e5\u06e1\u06e5\u06e2\u06ec\u06e8\u06e5\u06db\u06dc\u06d6\u06e5\u06e7\u06e5\u06e0\u06e2\u06db\u06e6\u06d7\u06d6\u06eb\u06e2\u06df\u06e0\u06ec\u06e6\u06d8\u06e8\u06e7\u06e8\u06d8\u06e1\u06d9\u06dc\u06d8\u06e7\u06d7\u06e8\u06d8\u06e0\u06d6\u06d8\u06d8\u06dc\u06e4\u06dc\u06d8\u06e5\u06e1\u06d6\u06d8\u06d6\u06e6\u06e2\u06e7\u06e6\u06ec";
                    continue;
                case -1564936782:
                    // Like the permission keys, USER_TYPE_ID has no matching write in
                    // saveUserInfo.
                    PrefsHelper.removePref("USER_TYPE_ID");
                    str = "\u06d8\u06e6\u06db\u06ec\u06d9\u06dc\u06d8\u06da\u06eb\u06dc\u06e8\u06e1\u06db\u06e0\u06e4\u06d6\u06d8\u06db\u06e7\u06d8\u06d8\u06ec\u06d9\u06e7\u06e2\u06d9\u06e8\u06d8\u06e4\u06eb\u06df\u06dc\u06e8\u06db\u06e0\u06ec\u06d6\u06d6\u06e8\u06e6";
                    continue;
                case -1362021721:
                    // Counterpart of the boolean that saveUserInfo takes from
                    // getSignInfo().getSignStatus().
                    PrefsHelper.removePref("SIGN_STATUS");
                    str = "\u06e0\u06d9\u06ec\u06e7\u06df\u06e6\u06d8\u06df\u06eb\u06e6\u06ec\u06e1\u06e6\u06da\u06db\u06d6\u06eb\u06eb\u06d7\u06e7\u06ec\u06d6\u06dc\u06eb\u06e0\u06d6\u06d9\u06ec\u06d6\u06dc\u06d8\u06d8\u06ec\u06d6\u06d7\u06d6\u06e1\u06e6\u06d8\u06e5\u06e1\u06eb\u06e7\u06e5\u06e1";
                    continue;
                case -1206119090:
                    // This assignment is what makes companion non-null for the two application
                    // calls that use it.
                    companion = BaseApplication.Companion;
                    str = "\u06e1\u06df\u06df\u06e6\u06e1\u06db\u06da\u06d9\u06d8\u06e0\u06e1\u06da\u06e8\u06e7\u06d8\u06df\u06df\u06eb\u06e4\u06d8\u06e1\u06d8\u06e2\u06e6\u06d7\u06ec\u06e5\u06d8\u06d8\u06dc\u06eb\u06dc\u06d7\u06d6\u06d8\u06e6\u06db\u06db";
                    continue;
                case -1182488821:
                    // LOGGED_IN is set to FALSE rather than removed, so the flag keeps an explicit
                    // value after sign-out, mirroring the TRUE that saveUserInfo writes.
                    PrefsHelper.putBoolean2("LOGGED_IN", Boolean.FALSE);
                    str = "\u06e5\u06df\u06eb\u06e0\u06e1\u06eb\u06d6\u06e7\u06e5\u06d8\u06dc\u06e8\u06e6\u06d8\u06e6\u06e8\u06df\u06e7\u06d6\u06eb\u06eb\u06d9\u06e5\u06d8\u06ec\u06e7\u06e1\u06dc\u06da\u06d8\u06e8\u06dc\u06d8\u06e5\u06e1\u06d9\u06e4\u06e5\u06d6\u06d8";
                    continue;
                case -1101802392:
                    PrefsHelper.removePref("PREMIUM_PERMISSION");
                    str = "\u06db\u06e0\u06df\u06eb\u06e8\u06df\u06e0\u06db\u06d8\u06d8\u06e8\u06e4\u06db\u06d9\u06d8\u06e6\u06d8\u06e5\u06e6\u06df\u06d6\u06da\u06eb\u06df\u06d8\u06e0\u06e2\u06e1\u06d6\u06d8\u06da\u06ec\u06e6\u06d6\u06e6\u06d6\u06e0\u06ec\u06e6\u06d8\u06dc\u06df\u06df\u06e7\u06df\u06db\u06d6\u06e2\u06e7\u06db\u06eb\u06e5";
                    continue;
                case -1075349031:
                    // Paired with the putInt2 write of getSignScore() in saveUserInfo.
                    PrefsHelper.removePref("SIGN_SCORE");
                    str = "\u06e1\u06d6\u06e7\u06e5\u06e5\u06d6\u06d8\u06e4\u06d6\u06d7\u06d6\u06e2\u06e0\u06df\u06df\u06e4\u06e4\u06e8\u06e6\u06d8\u06eb\u06d9\u06e7\u06d7\u06da\u06d6\u06d8\u06e7\u06d6\u06ec\u06eb\u06e1\u06d6\u06d8";
                    continue;
                case -1024027842:
                    // Both USER_ID_STRING and USER_ID are removed. saveUserInfo writes only the
                    // former, as the encrypted decimal text of getUserId().
                    PrefsHelper.removePref("USER_ID_STRING");
                    str = "\u06e0\u06eb\u06e6\u06e1\u06df\u06e8\u06d8\u06d9\u06d8\u06da\u06e0\u06e2\u06e8\u06e2\u06e5\u06d8\u06e1\u06d9\u06d6\u06d8\u06d6\u06d8\u06d6\u06db\u06d7\u06e5\u06d9\u06dc\u06e4\u06dc\u06e2\u06e7\u06d9\u06d6\u06d8\u06e7\u06e8\u06db\u06d6\u06e7\u06e5\u06d8\u06d7\u06dc\u06e5\u06d8";
                    continue;
                case -585381070:
                    // RMB, SCORE and POINT are the three values that saveUserInfo reads from
                    // getAssets().
                    PrefsHelper.removePref("RMB");
                    str = "\u06db\u06d8\u06e6\u06d8\u06da\u06d9\u06e5\u06e0\u06eb\u06d8\u06d6\u06df\u06dc\u06d8\u06e2\u06e4\u06d6\u06d8\u06da\u06e4\u06e4\u06e5\u06d9\u06e1\u06d8\u06e1\u06e8\u06e8\u06e1\u06e7\u06e8\u06d8\u06d6\u06e5\u06d8\u06e0\u06e8\u06e8\u06e7\u06d7\u06e7\u06e7\u06e8\u06d8\u06db\u06e4\u06e7\u06da\u06ec\u06d9\u06e6\u06d9\u06d8";
                    continue;
                case -250495530:
                    // Dereferences companion, so it relies on the assignment step. An exception
                    // here ends the method part-way, and keys later in the chain stay stored,
                    // because the steps already done are not rolled back.
                    companion.getInstance().clearQuesIdList();
                    str = "\u06d6\u06e2\u06e7\u06e6\u06e6\u06db\u06d7\u06d7\u06da\u06d9\u06df\u06d8\u06d8\u06e2\u06e2\u06e2\u06da\u06d9\u06e5\u06d8\u06db\u06eb\u06e1\u06e2\u06e6\u06e8\u06e8\u06e4\u06d6\u06e1\u06da\u06e5\u06d8";
                    continue;
                case -165517261:
                    PrefsHelper.removePref("EMAIL");
                    str = "\u06d6\u06e0\u06e6\u06e0\u06da\u06d8\u06d8\u06e0\u06e2\u06e1\u06e4\u06d7\u06d6\u06d8\u06e4\u06e0\u06d8\u06ec\u06da\u06db\u06e6\u06dc\u06d8\u06e5\u06d7\u06db\u06d6\u06e1\u06e1\u06e6\u06da\u06ec";
                    continue;
                case 57625635:
                    // Uses companion in the same way as clearQuesIdList. This is the
                    // application-side call for clearing, while saving calls
                    // uploadMaidianBusinessProperty instead.
                    companion.getInstance().updateMaidianBusinessProperty();
                    str = "\u06d6\u06e1\u06e8\u06d8\u06d8\u06d9\u06d6\u06d8\u06e5\u06e6\u06d6\u06d8\u06eb\u06e6\u06e1\u06e4\u06e6\u06d6\u06d8\u06e1\u06e0\u06db\u06ec\u06e7\u06e8\u06e1\u06d9\u06e0\u06da\u06ec\u06d6\u06d8\u06db\u06da\u06e1\u06d8\u06eb\u06e1\u06eb\u06e5\u06e4\u06dc\u06d8\u06d8\u06d7\u06e1\u06d8\u06eb\u06eb\u06eb\u06dc\u06d7\u06d6\u06d8\u06da\u06d7\u06d7";
                    continue;
                case 191831452:
                    PrefsHelper.removePref("ENJOY_PERMISSION");
                    str = "\u06ec\u06e0\u06d8\u06d8\u06d6\u06db\u06dc\u06ec\u06ec\u06db\u06e7\u06d6\u06d9\u06dc\u06d6\u06e5\u06d8\u06d6\u06e1\u06e5\u06ec\u06d6\u06d6\u06e5\u06d7\u06d8\u06e4\u06d6\u06d8\u06e2\u06ec\u06e1\u06d8";
                    continue;
                case 370402756:
                    PrefsHelper.removePref("AVATAR");
                    str = "\u06db\u06ec\u06d6\u06e6\u06eb\u06df\u06e4\u06eb\u06d6\u06e4\u06df\u06e0\u06d9\u06e4\u06d7\u06db\u06e8\u06e8\u06d8\u06d8\u06e0\u06e0\u06d9\u06df\u06dc\u06d8\u06d6\u06e4\u06d6\u06d8\u06d8\u06da\u06e1\u06e0\u06e6\u06e6\u06d6\u06df\u06e6\u06df\u06ec\u06d8\u06d8\u06e7\u06d9\u06e5\u06d8\u06da\u06dc\u06d6\u06e5\u06e6\u06d6\u06e0\u06e1\u06d8\u06d6\u06d6\u06e2";
                    continue;
                case 643284437:
                    PrefsHelper.removePref("SCORE");
                    str = "\u06d7\u06da\u06d7\u06e1\u06e5\u06e7\u06dc\u06e2\u06e5\u06e2\u06d7\u06df\u06e2\u06e7\u06dc\u06d8\u06dc\u06df\u06e7\u06e7\u06e2\u06d6\u06d9\u06df\u06e6\u06ec\u06dc\u06d8\u06e7\u06e8\u06e6\u06d8\u06e8\u06eb\u06e0\u06e6\u06db\u06d6\u06d6\u06d6\u06e8\u06d8\u06e6\u06d8\u06d6\u06d8\u06da\u06d6\u06e8\u06e4\u06d8\u06df\u06e1\u06db\u06ec\u06e4\u06e2\u06d7";
                    continue;
                case 664571196:
                    PrefsHelper.removePref("PHONE");
                    str = "\u06d7\u06e1\u06db\u06e4\u06e5\u06e5\u06d6\u06d8\u06d7\u06e4\u06e2\u06e6\u06dc\u06d6\u06e0\u06e2\u06da\u06ec\u06eb\u06dc\u06e4\u06e6\u06e0\u06e1\u06e8\u06df\u06d8\u06e0\u06d7\u06d7\u06e8\u06e7\u06eb\u06e7\u06e4\u06e5\u06d8\u06e1\u06e2\u06e6\u06d8\u06df\u06e4\u06d6";
                    continue;
                // The only exit. Reaching it means every step earlier in the chain has completed.
                case 674272892:
                    return;
                case 1552871496:
                    PrefsHelper.removePref("POINT");
                    str = "\u06e2\u06ec\u06e6\u06d8\u06eb\u06ec\u06da\u06e5\u06eb\u06e6\u06d8\u06e5\u06e4\u06df\u06e6\u06da\u06d9\u06eb\u06eb\u06e4\u06d6\u06e8\u06dc\u06d8\u06da\u06e7\u06eb\u06e2\u06e5\u06d8\u06d8\u06e4\u06da\u06da\u06df\u06ec\u06e0\u06da\u06eb";
                    continue;
                case 1617930999:
                    PrefsHelper.removePref("USER_ID");
                    str = "\u06d7\u06d6\u06db\u06e8\u06e6\u06e0\u06d8\u06e4\u06d6\u06d8\u06e1\u06d7\u06d7\u06db\u06e0\u06e6\u06d8\u06d6\u06d8\u06d6\u06ec\u06e5\u06db\u06d9\u06e8\u06e1\u06d8\u06e0\u06db\u06d9\u06db\u06e0\u06e2\u06e2\u06ec\u06d6\u06d8\u06e4\u06da\u06e6\u06d8\u06e5\u06e5\u06e8\u06d8\u06db\u06e5\u06e7";
                    continue;
                case 1821712607:
                    PrefsHelper.removePref("AUTH_TOKEN");
                    str = "\u06e7\u06e6\u06dc\u06d6\u06d8\u06d6\u06e8\u06eb\u06dc\u06d9\u06df\u06d9\u06eb\u06e1\u06d8\u06d7\u06eb\u06d9\u06d7\u06d7\u06e6\u06dc\u06ec\u06e6\u06d8\u06e8\u06e8\u06e8\u06d8\u06dc\u06d6\u06e8\u06dc\u06e7\u06d6\u06d8\u06d6\u06df\u06d6\u06d8\u06e6\u06e1\u06e4\u06e4\u06dc\u06e7\u06d8\u06d7\u06df\u06d6\u06d8\u06e1\u06dc\u06e7\u06d8\u06e5\u06d9\u06d8\u06d8\u06e2\u06da\u06e2";
                    continue;
                case 2017016236:
                    PrefsHelper.removePref("AUTH_TOKEN_EXPIRED_TIME");
                    str = "\u06da\u06e8\u06ec\u06ec\u06e2\u06df\u06e6\u06eb\u06ec\u06e2\u06d9\u06e2\u06e1\u06e1\u06d9\u06e6\u06db\u06e0\u06e0\u06ec\u06da\u06ec\u06d7\u06d8\u06d8\u06dc\u06d6\u06e5\u06d8\u06e4\u06d6\u06d8\u06db\u06d9\u06e6\u06d8\u06e6\u06d8\u06d6\u06d8\u06ec\u06df\u06d8\u06d8\u06e6\u06d7\u06e7";
                    continue;
                case 2135013922:
                    PrefsHelper.removePref("REFRESH_TOKEN");
                    str = "\u06db\u06d7\u06e6\u06d8\u06e4\u06db\u06e5\u06db\u06e1\u06ec\u06e0\u06e8\u06d8\u06e2\u06e0\u06d9\u06d9\u06d7\u06d6\u06d6\u06dc\u06e8\u06da\u06db\u06db\u06ec\u06e6\u06e5\u06d8\u06ec\u06e2\u06e4\u06e4\u06d8\u06e5\u06e0\u06db\u06da\u06ec\u06e7\u06e0\u06e1\u06ec\u06eb\u06d9\u06e2\u06d9\u06ec";
                    continue;
                // An unmatched key leaves str unchanged, so the next pass hits this default again.
                // No assigned state string may fall through to here.
                default:
                    continue;
            }
        }
    }

    // Same state-string dispatch as clearUserInfo; the nested loops pick the path depending on whether assets are present.
    public static void saveUserInfo(LoginResponse loginResponse) {
        // baseUtil is null until the step that assigns BaseUtil.INSTANCE. The USER_NAME, PHONE and
        // USER_ID_STRING steps call strEncrypt on it, so that assignment has to come before them
        // in the chain.
        BaseUtil baseUtil = null;
        // Precondition: loginResponse must be non-null, and so must getSignInfo(), because the
        // SIGN_STATUS and SIGN_SCORE steps dereference it without a check. getAssets() is the only
        // nested object tested for null.
        String str = "\u06e2\u06e2\u06dc\u06d8\u06e5\u06db\u06e6\u06d8\u06da\u06e6\u06e6\u06d8\u06e1\u06db\u06dc\u06ec\u06e6\u06dc\u06d8\u06e6\u06e0\u06e5\u06eb\u06e2\u06db\u06da\u06db\u06ec\u06e0\u06d7\u06da\u06d6\u06e5\u06d6\u06d8";
        // Labelled so that the nested loops below can hand a new state back with continue outer.
        outer: while (true) {
            // The constants fold into one mask: 0x187 ^ 0x309 is 0x28e, ^ 0x13d gives 0x3b3, and ^
            // 0x19e9bfc5 gives 0x19e9bc76, so the key is str.hashCode() ^ 0x19e9bc76.
            switch (str.hashCode() ^ 0x187 ^ 0x309 ^ 0x13d ^ 0x19e9bfc5) {
                case -1597299749:
                    // The username is Base64-encoded first and strEncrypt is applied to that text,
                    // so the stored value is the encryption of the Base64 form, not of the raw
                    // name.
                    PrefsHelper.putString2("USER_NAME", baseUtil.strEncrypt(Base64Codec.encodeBase64(loginResponse.getUsername())));
                    str = "\u06dc\u06e1\u06d7\u06e8\u06e4\u06e8\u06d8\u06eb\u06da\u06d9\u06e6\u06dc\u06d7\u06eb\u06db\u06e0\u06e6\u06db\u06d8\u06e8\u06e0\u06e6\u06d8\u06d6\u06ec\u06e0\u06d9\u06e1\u06d8\u06db\u06ec\u06d9\u06e8\u06e8\u06ec\u06e8\u06e7\u06e6\u06d7\u06e1\u06e1\u06eb\u06eb\u06d7\u06e1\u06d8\u06da\u06d6\u06e8\u06d8\u06e4\u06db\u06e4\u06e7\u06e4\u06d6";
                    continue;
                case -1526787389:
                    // Marks the session as signed in. clearUserInfo writes FALSE to the same key.
                    PrefsHelper.putBoolean2("LOGGED_IN", Boolean.TRUE);
                    str = "\u06e8\u06eb\u06e5\u06ec\u06e5\u06d8\u06e0\u06d6\u06e8\u06da\u06e6\u06e2\u06d8\u06df\u06dc\u06e0\u06df\u06db\u06e7\u06ec\u06e2\u06ec\u06db\u06d9\u06e6\u06e6\u06dc\u06d8\u06e2\u06eb\u06dc\u06d8\u06da\u06e0\u06e6\u06d8\u06d6\u06e2\u06e5\u06d7\u06dc\u06d8\u06d7\u06ec\u06e2\u06e8\u06dc\u06d8\u06d9\u06d6\u06df";
                    continue;
                case -1016219834:
                    // Throws NullPointerException if getSignInfo() returns null, since no step
                    // checks it.
                    PrefsHelper.putBoolean2("SIGN_STATUS", loginResponse.getSignInfo().getSignStatus());
                    str = "\u06d8\u06e8\u06d6\u06da\u06e7\u06e4\u06db\u06e0\u06e5\u06d8\u06d7\u06e5\u06df\u06da\u06e0\u06db\u06da\u06e4\u06ec\u06e5\u06e7\u06d9\u06e5\u06d7\u06db\u06e6\u06d9\u06e5\u06d8\u06eb\u06e1\u06e4\u06e2\u06d7\u06e2\u06dc\u06da\u06e5\u06d8\u06eb\u06d7\u06d8\u06d8\u06df\u06e6\u06e1\u06d8";
                    continue;
                case -673868093:
                    // Calls getAssets() without a guard of its own, so it throws
                    // NullPointerException if it is reached while the assets are null.
                    PrefsHelper.putString2("SCORE", loginResponse.getAssets().getScore());
                    str = "\u06d7\u06e7\u06e6\u06d7\u06e8\u06d8\u06d6\u06d6\u06e7\u06d8\u06ec\u06d8\u06e6\u06e7\u06e4\u06e6\u06d8\u06e1\u06e4\u06e6\u06db\u06e8\u06e4\u06e5\u06e5\u06e6\u06df\u06e2\u06e1\u06da\u06d8\u06e6\u06d8\u06e7\u06ec\u06e6\u06d8\u06ec\u06eb\u06e7\u06e7\u06eb\u06e7\u06eb\u06d8\u06dc\u06d8";
                    continue;
                case -277361650:
                    // Does no work and only moves to the next state.
                    str = "\u06da\u06db\u06e2\u06d6\u06ec\u06e1\u06d8\u06d8\u06e7\u06e4\u06db\u06d9\u06e0\u06eb\u06e7\u06e1\u06e6\u06ec\u06ec\u06e8\u06e7\u06d8\u06d6\u06e6\u06d9\u06e2\u06db\u06e8\u06d8\u06e1\u06eb\u06eb\u06e6\u06db\u06dc\u06d8\u06e2\u06e0\u06d8\u06da\u06d7\u06d6\u06e4\u06da\u06e7";
                    continue;
                case -257623237:
                    // The RMB key takes getStore(), so the key name and the getter name differ
                    // here.
                    PrefsHelper.putString2("RMB", loginResponse.getAssets().getStore());
                    str = "\u06db\u06d7\u06e6\u06d8\u06db\u06e6\u06e0\u06e1\u06e6\u06dc\u06d8\u06d9\u06d8\u06e0\u06d9\u06e1\u06e6\u06e0\u06e4\u06e1\u06d7\u06e6\u06d8\u06d6\u06e0\u06e8\u06d8\u06d8\u06db\u06da\u06df\u06ec\u06e2\u06d6\u06e7\u06e5\u06e6\u06e1\u06d8\u06da\u06ec\u06e5\u06d8\u06e5\u06d6";
                    continue;
                case -251474040:
                    // String.valueOf turns the numeric id into decimal text before encryption; for
                    // example, an id of 42 is encrypted as the string "42".
                    PrefsHelper.putString2("USER_ID_STRING", baseUtil.strEncrypt(String.valueOf(loginResponse.getUserId())));
                    str = "\u06e6\u06d6\u06e8\u06d8\u06d8\u06d9\u06ec\u06da\u06e6\u06dc\u06d8\u06e8\u06da\u06dc\u06e1\u06e4\u06dc\u06d8\u06ec\u06d9\u06e7\u06e8\u06d9\u06ec\u06d9\u06d7\u06da\u06ec\u06e1\u06da\u06e8\u06da\u06dc\u06e0\u06d6\u06d8\u06d9\u06e4\u06ec\u06dc\u06d7\u06e0\u06eb\u06e6\u06db\u06eb\u06d8\u06e6\u06e6\u06e5\u06e1\u06dc\u06e2\u06e0";
                    continue;
                case -6692898:
                    // Also dereferences getAssets() unguarded, like the SCORE and RMB steps.
                    PrefsHelper.putString2("POINT", loginResponse.getAssets().getPoint());
                    str = "\u06e5\u06da\u06ec\u06df\u06e6\u06d6\u06e0\u06d7\u06e1\u06e0\u06e4\u06dc\u06d8\u06e2\u06e1\u06e0\u06d9\u06dc\u06e8\u06d8\u06df\u06da\u06db\u06db\u06ec\u06dc\u06e0\u06e0\u06e2\u06d8\u06e1\u06e2\u06e4\u06e6\u06e7\u06eb\u06e7\u06d7\u06e8\u06e0\u06dc\u06d9\u06d6\u06e6\u06dc\u06e0\u06d7\u06e5\u06ec\u06e8\u06ec\u06df\u06e5\u06da";
                    continue;
                case 464701356:
                    // The phone number is encrypted directly, with no Base64 step, unlike
                    // USER_NAME.
                    PrefsHelper.putString2("PHONE", baseUtil.strEncrypt(loginResponse.getPhone()));
                    str = "\u06e1\u06df\u06e8\u06da\u06eb\u06e2\u06e5\u06df\u06d6\u06d8\u06e1\u06dc\u06ec\u06eb\u06d7\u06d8\u06e8\u06ec\u06df\u06e0\u06e0\u06d6\u06e0\u06ec\u06da\u06d7\u06d8\u06da\u06e6\u06d6\u06d8";
                    continue;
                case 690026261:
                    {
                        // Second-level state, hashed with its own mask 0x9666318c. This loop can
                        // only leave by setting str and continuing outer.
                        String innerStr = "\u06e8\u06d7\u06d6\u06eb\u06e8\u06d6\u06d8\u06e1\u06e5\u06df\u06e1\u06d8\u06d8\u06e5\u06e7\u06d8\u06d8\u06e2\u06da\u06d6\u06d8\u06d9\u06d9\u06dc\u06d8\u06e0\u06d9\u06d6\u06d8\u06e5\u06e6\u06e8\u06da\u06dc\u06d8\u06d9\u06d9\u06e1\u06dc\u06e7\u06d7";
                        inner: while (true) {
                            switch (innerStr.hashCode() ^ 0x9666318c) {
                                case -1116015110:
                                    // Assigns the same outer state string as the step after SCORE,
                                    // so this exit rejoins the main chain at that point.
                                    str = "\u06d7\u06e7\u06e6\u06d7\u06e8\u06d8\u06d6\u06d6\u06e7\u06d8\u06ec\u06d8\u06e6\u06e7\u06e4\u06e6\u06d8\u06e1\u06e4\u06e6\u06db\u06e8\u06e4\u06e5\u06e5\u06e6\u06df\u06e2\u06e1\u06da\u06d8\u06e6\u06d8\u06e7\u06ec\u06e6\u06d8\u06ec\u06eb\u06e7\u06e7\u06eb\u06e7\u06eb\u06d8\u06dc\u06d8";
                                    continue outer;
                                case -773594688:
                                    // Moves the inner loop to another state without leaving it.
                                    innerStr = "\u06d6\u06d9\u06da\u06d9\u06df\u06e8\u06e8\u06da\u06e7\u06dc\u06d8\u06d7\u06e4\u06e8\u06d8\u06d8\u06e8\u06df\u06df\u06da\u06db\u06ec\u06e1\u06eb\u06da\u06d9\u06e1\u06d7\u06e7\u06e0\u06e1\u06e7\u06df\u06dc\u06d7\u06e4\u06e6\u06d8\u06db\u06e7\u06e2\u06e4\u06e5\u06e7\u06d7\u06e6\u06e5\u06e4\u06d7\u06da";
                                    continue;
                                case 859853823:
                                    // The other exit back to the main chain. Which of the two
                                    // exits is taken depends on the innerStr value that the assets
                                    // loop sets.
                                    str = "\u06ec\u06d6\u06eb\u06e1\u06dc\u06e1\u06e5\u06e1\u06d8\u06dc\u06e0\u06dc\u06db\u06e8\u06e5\u06e6\u06e2\u06e6\u06dc\u06e6\u06d7\u06ec\u06dc\u06d8\u06e6\u06df\u06e8\u06d8\u06e2\u06d9\u06d7\u06d8\u06e8\u06d8\u06e0\u06d8\u06e7\u06df\u06dc\u06e8\u06e5\u06d7";
                                    continue outer;
                                case 980109685:
                                    {
                                        // Third-level state. Its only input-dependent step is the
                                        // null test on getAssets(), and its exits assign innerStr
                                        // and continue inner.
                                        String assetsStr = "\u06e2\u06d6\u06e1\u06dc\u06dc\u06da\u06d6\u06e5\u06e7\u06e4\u06d6\u06e1\u06e7\u06db\u06ec\u06e8\u06df\u06db\u06e6\u06d8\u06e4\u06d8\u06eb\u06e7\u06e1\u06ec\u06e1\u06d8\u06d9\u06d6\u06dc\u06d6\u06d9\u06df\u06dc\u06e1\u06e5\u06e5\u06d6\u06e7\u06d9\u06e4\u06d6\u06d8\u06ec\u06d9\u06db\u06e5\u06d9\u06d8\u06d8\u06e1\u06eb\u06d6\u06da\u06eb\u06d8\u06d8";
                                        while (true) {
                                            // Uses the mask 0x8845cc9d and, like the others, has
                                            // no exit except its labelled continues.
                                            switch (assetsStr.hashCode() ^ 0x8845cc9d) {
                                                case -1517271036:
                                                    // Advances the assets loop without touching
                                                    // innerStr.
                                                    assetsStr = "\u06d7\u06ec\u06e1\u06d7\u06e8\u06e7\u06d8\u06da\u06d9\u06ec\u06e5\u06ec\u06e7\u06e6\u06db\u06d7\u06db\u06e0\u06d6\u06df\u06d9\u06dc\u06d8\u06d9\u06ec\u06e7\u06dc\u06df\u06e5\u06d8\u06e8\u06e1\u06d8\u06ec\u06d7\u06e8\u06d8\u06e6\u06e8\u06d6\u06d8\u06db\u06eb\u06e8\u06dc\u06e4\u06d7\u06d6\u06d6\u06e6\u06d8\u06e8\u06df\u06e8\u06d8";
                                                    continue;
                                                case -928443457:
                                                    // One of the two outlets from the assets loop. It
                                                    // sets innerStr and resumes the inner switch with
                                                    // that state.
                                                    innerStr = "\u06da\u06e6\u06e1\u06d8\u06e2\u06d8\u06d7\u06d9\u06e4\u06d8\u06db\u06d7\u06e6\u06e4\u06e0\u06e2\u06da\u06e1\u06df\u06d6\u06eb\u06e7\u06da\u06df\u06e5\u06db\u06d8\u06d8\u06da\u06d7\u06e1\u06d8\u06df\u06e8\u06dc\u06e4\u06dc\u06e8\u06d8\u06e8\u06e5\u06e4\u06e4\u06e6\u06e7\u06d8\u06e7\u06e6\u06d7\u06e8\u06ec\u06df";
                                                    continue inner;
                                                case -54617961:
                                                    // The second outlet. It gives innerStr a different
                                                    // value, so the inner loop can take a different exit
                                                    // from the one above.
                                                    innerStr = "\u06d8\u06d6\u06e4\u06d6\u06db\u06eb\u06e1\u06e2\u06d9\u06d6\u06dc\u06d9\u06dc\u06df\u06ec\u06e0\u06e7\u06e8\u06d8\u06d7\u06e8\u06ec\u06e2\u06e6\u06d8\u06e1\u06df\u06e6\u06e7\u06ec\u06e8\u06d8\u06d8\u06df\u06d8\u06d8\u06e4\u06dc\u06db\u06e7\u06e4\u06e0\u06d6\u06da\u06e1\u06e5\u06e8\u06e6";
                                                    continue inner;
                                                case 466134514:
                                                    // The one branch in the file that depends on input:
                                                    // null and non-null assets pick different state
                                                    // strings, and so different routes out through the
                                                    // inner loop. This is how the method can act
                                                    // differently for responses with and without assets.
                                                    assetsStr = loginResponse.getAssets() != null
                                                            ? "\u06db\u06da\u06e6\u06eb\u06e4\u06d8\u06d8\u06ec\u06df\u06d6\u06e0\u06ec\u06ec\u06ec\u06e7\u06e7\u06e2\u06da\u06e7\u06e2\u06e5\u06db\u06db\u06e2\u06da\u06da\u06ec\u06e1\u06d6\u06e5\u06e6\u06d8\u06e7\u06dc\u06d8\u06d8\u06e6\u06e8\u06e1\u06d8\u06e6\u06e2\u06e2\u06da\u06e0\u06e8\u06d8"
                                                            : "\u06d6\u06e4\u06d7\u06e7\u06e5\u06d8\u06eb\u06df\u06eb\u06e0\u06eb\u06e4\u06e6\u06e5\u06df\u06eb\u06e7\u06e2\u06e0\u06e1\u06e1\u06d8\u06e0\u06da\u06dc\u06d9\u06dc\u06e8\u06eb\u06e4\u06df\u06e7\u06e1\u06dc\u06e5\u06e8\u06e6\u06d8\u06e4\u06e4\u06d9\u06d9\u06eb\u06e8";
                                                    continue;
                                                // An unmatched key leaves assetsStr unchanged and
                                                // hits this default again, so every assetsStr value
                                                // must match a case.
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // The same rule applies to innerStr: every value it is given must
                                // hash to a listed inner case.
                                default:
                                    continue;
                            }
                        }
                    }
                case 741848913:
                    // Written with putInt2 from getSignScore(), and so relies on getSignInfo()
                    // being non-null, as the SIGN_STATUS step does.
                    PrefsHelper.putInt2("SIGN_SCORE", loginResponse.getSignInfo().getSignScore());
                    str = "\u06e1\u06d7\u06db\u06db\u06d8\u06db\u06e8\u06e6\u06ec\u06eb\u06ec\u06e5\u06d8\u06db\u06da\u06e1\u06d8\u06df\u06d8\u06da\u06da\u06eb\u06d6\u06e4\u06e1\u06ec\u06da\u06d6\u06e8\u06db\u06d9\u06d6\u06d8\u06e7\u06df\u06eb\u06db\u06e6\u06d7\u06e8\u06d6\u06e8\u06e1\u06e2\u06e0\u06ec\u06eb\u06e8\u06d8\u06e0\u06e8\u06da";
                    continue;
                case 926210687:
                    // The avatar value is stored as given, without encryption.
                    PrefsHelper.putString2("AVATAR", loginResponse.getAvatar());
                    str = "\u06e8\u06e5\u06e1\u06e8\u06e6\u06d8\u06d8\u06ec\u06e5\u06dc\u06db\u06dc\u06d8\u06e5\u06e8\u06da\u06e4\u06e7\u06e4\u06d9\u06e1\u06e0\u06e0\u06d7\u06e6\u06d8\u06e2\u06df\u06ec\u06e6\u06e7\u06d8\u06d8\u06df\u06db\u06e1\u06dc\u06e4\u06e8\u06d9\u06e7\u06da\u06da\u06e0\u06e7\u06dc\u06eb\u06db\u06e5\u06eb\u06e8\u06d8";
                    continue;
                case 959902031:
                    // EMAIL is stored unencrypted, unlike USER_NAME, PHONE and USER_ID_STRING.
                    PrefsHelper.putString2("EMAIL", loginResponse.getEmail());
                    str = "\u06db\u06e8\u06e1\u06e5\u06d7\u06e6\u06d8\u06d8\u06e2\u06e2\u06d8\u06d7\u06e8\u06d6\u06dc\u06ec\u06e7\u06eb\u06e5\u06eb\u06dc\u06da\u06d8\u06eb\u06dc\u06d8\u06d8\u06e2\u06da\u06db\u06dc\u06e6\u06ec\u06e4\u06e4\u06d6\u06d7\u06e4\u06db\u06e0\u06df\u06df\u06e6\u06e6\u06dc\u06e1\u06d8\u06e2\u06e5\u06d8\u06d9\u06e7\u06e2\u06d8\u06e1\u06e5\u06d8";
                    continue;
                case 969814376:
                    // Reaches the application through BaseApplication.Companion directly instead
                    // of a local, so unlike the clearing steps it does not depend on an earlier
                    // assignment.
                    BaseApplication.Companion.getInstance().uploadMaidianBusinessProperty();
                    str = "\u06d8\u06d7\u06e6\u06e5\u06df\u06e8\u06d8\u06db\u06d7\u06da\u06eb\u06e8\u06d7\u06e0\u06eb\u06e6\u06e7\u06df\u06e1\u06e6\u06d8\u06df\u06da\u06e8\u06d8\u06dc\u06e5\u06e8\u06d8\u06ec\u06d8\u06e0\u06d7\u06d9\u06df\u06e6\u06e7\u06eb";
                    continue;
                case 1157747314:
                    // Stores the isLock() flag that clearUserInfo later removes.
                    PrefsHelper.putBoolean2("LOCK", loginResponse.isLock());
                    str = "\u06da\u06e5\u06db\u06d8\u06da\u06e4\u06e4\u06d7\u06d8\u06d8\u06e5\u06e1\u06e6\u06d8\u06d9\u06dc\u06e8\u06d7\u06d8\u06e1\u06e6\u06e7\u06e7\u06df\u06e8\u06df\u06da\u06da\u06e8\u06e6\u06e7\u06e4\u06eb\u06e4\u06da\u06d6\u06e6\u06eb\u06e6\u06d8\u06ec\u06e8\u06e8\u06d7\u06df\u06d6\u06d8\u06df\u06d8\u06e0\u06e4\u06db\u06e5\u06d8\u06eb\u06e8\u06d6";
                    continue;
                case 1664896085:
                    // Makes baseUtil usable for the three strEncrypt steps.
                    baseUtil = BaseUtil.INSTANCE;
                    str = "\u06eb\u06dc\u06e2\u06da\u06e7\u06e5\u06d8\u06ec\u06e5\u06dc\u06d8\u06d6\u06e6\u06d8\u06d8\u06d7\u06e0\u06ec\u06e1\u06e5\u06e5\u06d8\u06db\u06e2\u06eb\u06e5\u06e7\u06df\u06e6\u06db\u06db\u06df\u06e2\u06dc\u06dc\u06dc\u06da\u06eb\u06d6\u06e0\u06e0\u06ec\u06d9\u06ec\u06d8\u06e8\u06d8";
                    continue;
                // Single exit of saveUserInfo. The assets null test does not end the method; it
                // only changes the route through the steps.
                case 2010513971:
                    return;
                default:
                    continue;
            }
        }
    }
}
