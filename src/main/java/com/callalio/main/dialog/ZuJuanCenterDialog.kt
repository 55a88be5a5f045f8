/*
 * A centered dialog showing a title with two text actions and a close image, each wired to a click
 * object built with this dialog. The title and the two lambdas are kept in public vals for those
 * objects. onStart makes the window transparent, sets a center animation and fixes its width at
 * the screen width minus twice the margin_20dp dimension. The no-argument constructor, needed for
 * recreation, gives an empty title and lambdas that do nothing.
 */
package com.callalio.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import android.view.WindowManager
import app.click.ViewClickRouter
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.main.R
import app.ui.click2.OnClickDispatcher
import app.ui.click2.ViewClickDispatcher2
import picker.ImagePicker

class ZuJuanCenterDialog (
        titleText :String?,
        onAgainClick:()->Unit,
        onContinueClick:()->Unit):CommonDialogFragment(){
    override fun getLayoutId(): Int {
        return R.layout.dialog_zujuan_center_layout
    }
    val titleText=titleText
    val onAgainClick = onAgainClick
    val onContinueClick =onContinueClick

    override fun initView(view: View) {
        // The title is whatever string was passed in; a null title leaves the view empty.
        view.findViewById<AppCompatTextView>(R.id.tvTitle).text=titleText
        view.findViewById<AppCompatTextView>(R.id.tvAgain).setOnClickListener(ViewClickRouter(this,26))
        view.findViewById<AppCompatTextView>(R.id.tvContinue).setOnClickListener(ViewClickDispatcher2(this,3))
        view.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener(OnClickDispatcher(this,3))

    }

    override fun onStart() {
        super.onStart()

        dialog?.also{
            it.window?.run{
                val displayMetrics =ImagePicker.getMetrics(this,Gravity.CENTER)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                setWindowAnimations(R.style.dialog_center_anim)
                activity?.windowManager?.let {
                    it.defaultDisplay?.getMetrics(displayMetrics)
                }
                // Worked example: on a 1080 px screen where the margin resolves to 60 px, the
                // width is 1080 − 2×60 = 960 px.
                var margin = getResources().getDimensionPixelSize(R.dimen.margin_20dp)
                this.setLayout(displayMetrics.widthPixels-margin*2, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Used when the framework recreates the fragment; the recreated dialog shows an empty title
     * and ignores both action taps.
     */
    constructor():this("",{},{})

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
