package popup

import app.loading.LoadingDialogs

/** The app's loading dialog under the name the composition centre closes it by. */
typealias LoadingPopup = LoadingDialogs
