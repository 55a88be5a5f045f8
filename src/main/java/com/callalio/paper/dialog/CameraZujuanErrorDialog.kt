/*
 * Shows a centered error message with one confirm button that dismisses it. The landscape flag
 * decides orientation in two places: onCreateView rotates the root view 90 degrees when it is
 * false, and onStart swaps the width and height passed to setLayout to match. With landscape fixed
 * at true, only the unrotated, full-width branch runs.
 */
package com.callalio.paper.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.callalio.paper.R

class CameraZujuanErrorDialog : DialogFragment() {
    companion object {
        const val defaultCode = 0
    }

    val landscape = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_camera_zujuan_analyze_error, container)

        if (landscape == false) {
            // A zero-duration animator sets the rotation property to 90 degrees at once.
            val animator = ObjectAnimator.ofFloat(view, "rotation", 90f)
            animator.duration = 0
            animator.start()
        }
        val btn = view.findViewById<TextView>(R.id.tv_confirm)
        btn.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { w: Window ->
            w.setGravity(Gravity.CENTER)
            val dm2 = DisplayMetrics()
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requireActivity().windowManager.defaultDisplay.getMetrics(dm2)
            if (landscape) {
                // Full display width, keeping the window's current height attribute.
                w.setLayout(dm2.widthPixels,w.attributes.height)
            }else{
                w.setLayout(w.attributes.height,dm2.widthPixels)
            }
        }
    }

    /**
     * Commits with state loss allowed, the same way the other dialogs here do.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }


}
