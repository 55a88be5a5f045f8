package p9;

import app.loading.LoadingDialogs;

/** The app's shared wait dialog (LoadingDialogs) under the name the paper detail's download proxy gives it. */
public class LoadingDialog extends LoadingDialogs {
}
