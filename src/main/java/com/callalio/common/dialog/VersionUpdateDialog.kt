/*
 * Shows an app update prompt in one of two layouts, chosen by the forceUpdate argument: a forced
 * one that cannot be cancelled and a normal one with a close icon. Tapping update swaps the
 * buttons for the progress area and invokes updateCallback, and the caller then moves the bar
 * through updateProgress. The view references are captured in onCreateView, every dismissal
 * reports through dismissCallback, and onStart widens the window to the display width.
 */
package com.callalio.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.common.R

//升级提示
//强制 普通 两种情况
class VersionUpdateDialog : DialogFragment() {

    companion object {
        fun newInstance(forceUpdate: Boolean, updateMsg: String): VersionUpdateDialog {
            val bundle = Bundle()
            bundle.putBoolean("FORCE_UPDATE", forceUpdate)
            bundle.putString("UPDATE_MSG", updateMsg)
            val dialog = VersionUpdateDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Callbacks are plain fields, not arguments, so a recreated fragment has none, while the flag
     * and message survive because they come from arguments.
     */
    var dismissCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var updateCallback: (() -> Unit)? = null

    /**
     * These stay null until onCreateView binds them, and then updateProgress and startUpdate act
     * on whichever layout was inflated.
     */
    private var progressBar: ProgressBar? = null
    private var cancelView: View? = null
    private var progressText: TextView? = null
    private var updateButton: View? = null
    /**
     * Read lazily on first use in onCreateView. Missing arguments give false here and an empty
     * message below.
     */
    private val forceUpdate: Boolean by lazy {
        arguments?.getBoolean("FORCE_UPDATE", false) ?: false
    }

    private val updateMessage: String by lazy {
        arguments?.getString("UPDATE_MSG", "") ?: ""
    }

    /**
     * Given 42, this sets the bar to 42 and formats "42%" into tip_update_progress. Call it on the
     * main thread while the fragment is attached, since getString needs the fragment's context.
     */
    fun updateProgress(progress: Int) {
        progressBar?.progress = progress
        progressText?.text = getString(R.string.tip_update_progress, "$progress%")
    }

    // The buttons give way to the progress bar, which updateProgress then fills.
    private fun startUpdate() {
        updateButton?.visibility = View.GONE
        cancelView?.visibility = View.VISIBLE
        updateCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View
        if (forceUpdate) {
            view = inflater.inflate(R.layout.dialog_tip_update_force, null, false)
            view.findViewById<TextView>(R.id.tv_update_message).text = updateMessage
            // In the forced layout, cancel only runs cancelCallback and does not dismiss. The
            // dialog is also set not to cancel on an outside touch or on back.
            view.findViewById<TextView>(R.id.btn_update_cancel).setOnClickListener { cancelCallback?.invoke() }
            // Here updateButton is the whole button row, so starting the update hides cancel
            // together with update.
            updateButton = view.findViewById(R.id.ll_update_buttons)
            cancelView = view.findViewById(R.id.ll_update_progress)
            progressBar = view.findViewById(R.id.pb_progress)
            progressText = view.findViewById(R.id.tv_progress)
            view.findViewById<TextView>(R.id.btn_update).setOnClickListener { startUpdate() }
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        } else {
            view = inflater.inflate(R.layout.dialog_tip_update_common, null, false)
            cancelView = view.findViewById(R.id.ll_update_progress)
            progressBar = view.findViewById(R.id.pb_progress)
            progressText = view.findViewById(R.id.tv_progress)
            view.findViewById<TextView>(R.id.tv_update_message).text = updateMessage
            // Here updateButton is only the update button, so the close icon stays visible and
            // keeps dismissing the dialog.
            updateButton = view.findViewById<TextView>(R.id.btn_update)
            updateButton!!.setOnClickListener { startUpdate() }
            view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
        }
        return view
    }


    /**
     * dismissCallback runs before super.onDismiss, for any path by which the dialog closes, such
     * as the close icon, an outside touch or a dismiss call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val metrics = DisplayMetrics()
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                // The window spans the display width, for example 1080 px on a 1080-pixel-wide
                // screen, and keeps its current height.
                window.setLayout(metrics.widthPixels, window.attributes.height)
            }
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int =
        transaction.run {
            // Container id 0 means no view container is used. The commit tolerates state that is
            // already saved and returns its id.
            add(0, this@VersionUpdateDialog, tag)
            commitAllowingStateLoss()
        }

}
