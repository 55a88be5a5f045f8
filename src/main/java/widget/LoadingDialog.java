package widget;

import app.loading.LoadingDialogs;

/** The app's shared wait dialog (LoadingDialogs) under the name the download list and its download proxy give it. */
public class LoadingDialog extends LoadingDialogs {
}
