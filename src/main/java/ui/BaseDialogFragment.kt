package ui

/** A dialog of the paper screens (dialog.BaseDialogFragment) under the name the download check imports it by. */
abstract class BaseDialogFragment : dialog.BaseDialogFragment()
