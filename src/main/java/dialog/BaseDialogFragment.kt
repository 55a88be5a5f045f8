package dialog

import com.callalio.common.dialog.CommonDialogFragment

/** A dialog of the paper screens (the download settings' pay dialog): its content sits in the common dialog wrapper. */
abstract class BaseDialogFragment : CommonDialogFragment()
