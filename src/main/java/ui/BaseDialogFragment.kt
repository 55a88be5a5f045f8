package ui

import com.callalio.common.dialog.CommonDialogFragment

/** A dialog of the paper screens: its content sits in the common dialog wrapper. */
abstract class BaseDialogFragment : CommonDialogFragment()
