package loading;

import app.loading.LoadingDialogs;

/** The app's shared wait dialog (LoadingDialogs) under the name the download settings' Aria listener gives it. */
public class LoadingDialog extends LoadingDialogs {
}
