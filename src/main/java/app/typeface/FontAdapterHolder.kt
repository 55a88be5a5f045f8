/*
 * Chooses its TypefaceFactory once, at construction: LoadPaperSuspendLambda from API 28 (P) up,
 * otherwise ImagePicker.
 */
package app.typeface

import android.os.Build

class FontAdapterHolder {
    val adapter : TypefaceFactory

    init {
        adapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LoadPaperSuspendLambda()
        } else {
            ImagePicker()
        }
    }
}
