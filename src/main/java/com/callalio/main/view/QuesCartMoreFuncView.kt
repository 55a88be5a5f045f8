package com.callalio.main.view

import android.view.View
import android.widget.FrameLayout

class QuesCartMoreFuncView protected constructor() : FrameLayout(null) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var contentView: View
}
