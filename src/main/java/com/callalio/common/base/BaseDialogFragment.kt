package com.callalio.common.base

import com.callalio.common.dialog.CommonDialogFragment

/** A dialog in the common wrapper whose opener hears when it is gone (showDialog). */
abstract class BaseDialogFragment : CommonDialogFragment() {
    interface DismissCallBack {
        fun onDismiss()
    }
}
