package app.text.edit

import android.view.View

/** A text input's view, which InputShowTask shows the soft keyboard for. */
class InputView(@JvmField val targetView: View)
