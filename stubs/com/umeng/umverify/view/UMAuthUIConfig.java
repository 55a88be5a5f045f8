// Stand-in for Umeng one-tap login (com.umeng.umverify), which no registry serves.
// Look of the auth page: every setting is kept in a Bundle under its setter name.
package com.umeng.umverify.view;

import android.os.Bundle;

/**
 * Keeps every setting in a Bundle under its setter's name, but the auth page in this stub reads
 * only NumberSizeDp, LogBtnText, PrivacyBefore, PrivacyState and the names in AppPrivacyOne and
 * AppPrivacyTwo, never their links. Every other setting, such as status bar, logo, slogan,
 * offsets, sizes, colors and images, changes nothing here, unlike Umeng's SDK, which applies them
 * to its page.
 */
public class UMAuthUIConfig {
    public final Bundle values;

    UMAuthUIConfig(Bundle values) {
        this.values = values;
    }

    public static class Builder {
        private final Bundle values = new Bundle();
        public Builder setLogBtnToastHidden(boolean v) { values.putBoolean("LogBtnToastHidden", v); return this; }
        public Builder setStatusBarColor(int v) { values.putInt("StatusBarColor", v); return this; }
        public Builder setStatusBarUIFlag(int v) { values.putInt("StatusBarUIFlag", v); return this; }
        public Builder setLightColor(boolean v) { values.putBoolean("LightColor", v); return this; }
        public Builder setNavHidden(boolean v) { values.putBoolean("NavHidden", v); return this; }
        public Builder setWebNavColor(int v) { values.putInt("WebNavColor", v); return this; }
        public Builder setWebViewStatusBarColor(int v) { values.putInt("WebViewStatusBarColor", v); return this; }
        public Builder setWebNavTextColor(int v) { values.putInt("WebNavTextColor", v); return this; }
        public Builder setWebNavReturnImgPath(String v) { values.putString("WebNavReturnImgPath", v); return this; }
        public Builder setLogoHidden(boolean v) { values.putBoolean("LogoHidden", v); return this; }
        public Builder setSloganOffsetY(int v) { values.putInt("SloganOffsetY", v); return this; }
        public Builder setSloganTextSizeDp(int v) { values.putInt("SloganTextSizeDp", v); return this; }
        public Builder setSloganTextColor(int v) { values.putInt("SloganTextColor", v); return this; }
        public Builder setSloganHidden(boolean v) { values.putBoolean("SloganHidden", v); return this; }
        public Builder setNumFieldOffsetY(int v) { values.putInt("NumFieldOffsetY", v); return this; }
        public Builder setNumberSizeDp(int v) { values.putInt("NumberSizeDp", v); return this; }
        public Builder setNumberColor(int v) { values.putInt("NumberColor", v); return this; }
        public Builder setLogBtnOffsetY(int v) { values.putInt("LogBtnOffsetY", v); return this; }
        public Builder setLogBtnBackgroundPath(String v) { values.putString("LogBtnBackgroundPath", v); return this; }
        public Builder setLogBtnWidth(int v) { values.putInt("LogBtnWidth", v); return this; }
        public Builder setLogBtnHeight(int v) { values.putInt("LogBtnHeight", v); return this; }
        public Builder setLogBtnText(String v) { values.putString("LogBtnText", v); return this; }
        public Builder setLogBtnTextColor(int v) { values.putInt("LogBtnTextColor", v); return this; }
        public Builder setLogBtnTextSizeDp(int v) { values.putInt("LogBtnTextSizeDp", v); return this; }
        public Builder setPrivacyOffsetY(int v) { values.putInt("PrivacyOffsetY", v); return this; }
        public Builder setPrivacyBefore(String v) { values.putString("PrivacyBefore", v); return this; }
        public Builder setCheckboxHidden(boolean v) { values.putBoolean("CheckboxHidden", v); return this; }
        public Builder setPrivacyTextSize(int v) { values.putInt("PrivacyTextSize", v); return this; }
        public Builder setPrivacyMargin(int v) { values.putInt("PrivacyMargin", v); return this; }
        public Builder setPrivacyState(boolean v) { values.putBoolean("PrivacyState", v); return this; }
        public Builder setVendorPrivacyPrefix(String v) { values.putString("VendorPrivacyPrefix", v); return this; }
        public Builder setVendorPrivacySuffix(String v) { values.putString("VendorPrivacySuffix", v); return this; }
        public Builder setUncheckedImgPath(String v) { values.putString("UncheckedImgPath", v); return this; }
        public Builder setCheckedImgPath(String v) { values.putString("CheckedImgPath", v); return this; }
        public Builder setCheckBoxWidth(int v) { values.putInt("CheckBoxWidth", v); return this; }
        public Builder setCheckBoxHeight(int v) { values.putInt("CheckBoxHeight", v); return this; }
        public Builder setSwitchAccHidden(boolean v) { values.putBoolean("SwitchAccHidden", v); return this; }
        public Builder setScreenOrientation(int v) { values.putInt("ScreenOrientation", v); return this; }
        public Builder setAppPrivacyOne(String name, String url) { values.putStringArray("AppPrivacyOne", new String[]{name, url}); return this; }
        public Builder setAppPrivacyTwo(String name, String url) { values.putStringArray("AppPrivacyTwo", new String[]{name, url}); return this; }
        public Builder setAppPrivacyColor(int base, int link) { values.putIntArray("AppPrivacyColor", new int[]{base, link}); return this; }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(values);
        }
    }
}
