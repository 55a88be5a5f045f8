/*
 * Serves two unrelated callbacks from one pair of fields, and which one is called decides how they
 * are read. As an RxJava Consumer it reads them as a listener and URL and starts a download only
 * on a true grant. As a guide-button listener it reads them as a view and activity, hides the
 * guide layout and reveals the view.
 */
package app.playback;

import android.view.View;

import com.callalio.main.activity.MainActivity;
import com.callalio.main.view.GuideLayout;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class GuideCallback implements Consumer, GuideLayout.OnGuideButtonClickListener {
	/**
	 * The constructor must pair target and value to suit the callback that will run, since each
	 * method casts them and a mismatch throws ClassCastException.
	 */
	public final Object target;
	public final Object value;

	public GuideCallback(Object obj, Object obj2) {
		target = obj;
		value = obj2;
	}

	// Passes the URL on to the listener once the permission has been granted.
	@Override
	public final void accept(Object param0) {
		ApkInstallListener listener = (ApkInstallListener) target;
		String url = (String) value;
		Boolean granted = (Boolean) param0;
		// These checks throw at once if the listener, URL or emitted flag is null.
		Intrinsics.checkNotNullParameter(listener, "this$0");
		Intrinsics.checkNotNullParameter(url, "$url");
		Intrinsics.checkNotNullExpressionValue(granted, "granted");
		// A denied permission ends here with no download and no other action.
		if (granted.booleanValue()) {
			listener.startDownload(url);
		}
	}

	// Hides the guide overlay and shows the view it covered.
	@Override
	public final void onButtonClick() {
		View view = (View) target;
		MainActivity activity = (MainActivity) value;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		((GuideLayout) activity._$_findCachedViewById(2131296952)).setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}
}
