/*
 * Acts on a permission result. When it is granted, it requests write access to external storage
 * through RxPermissions and hands that result, with the stored url, to a GuideCallback built from
 * the owner. When it is denied, it shows a toast on the activity.
 */
package app.playback;

import com.callalio.common.base.BaseActivity;

import callback.PermissionCallback;

import com.tbruyelle.rxpermissions2.RxPermissions;

public final class StoragePermissionCallback implements PermissionCallback {
    public final BaseActivity activity;

    public final ApkInstallListener owner;

    public final String url;

    public StoragePermissionCallback(BaseActivity activity, ApkInstallListener apkInstallListener, String str) {
        this.activity = activity;
        this.owner = apkInstallListener;
        this.url = str;
    }

    @Override
    public final void onPermissionResult(Object obj) {
        // The result must be a non-null Boolean, or the cast or unboxing throws.
        Boolean granted = (Boolean) obj;
        if (granted.booleanValue()) {
            // Once granted, also ask for write access before continuing with the url
            new RxPermissions(activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new GuideCallback(owner, url));
        } else {
            // On denial nothing reaches the owner or uses the url.
            ToastUtil2.showToast(activity, "\u5b58\u50a8\u6743\u9650\u672a\u6388\u4e88");
        }
    }
}
