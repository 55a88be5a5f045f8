/*
 * Shows a bottom-anchored dialog that fills the screen and displays one zoomable image.
 * `newInstance` stores the image URL in the arguments and `onCreate` copies it into `imageUrl`.
 * `initView` loads that URL into a `PhotoView` with Glide and wires the close button. `onStart`
 * sets the window to match its parent at the bottom with a bottom animation style.
 */
package com.callalio.common.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.callalio.common.R

/**
 *
 * 查看知识点触发弹窗 展示图片详情
 *
 * */
class KnowledgeDetailDialog : CommonDialogFragment() {

    override fun initView(view: View) {
        val ivContent = view.findViewById<PhotoView>(R.id.iv_content)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        if (ivContent != null) {
            // From scale 2 upward, for example 2.5, the scroll view stops intercepting touches so
            // drags pan the zoomed image instead of scrolling; nothing here turns interception
            // back on at lower zoom.
            ivContent.setOnScaleChangeListener { scaleFactor, _, _ ->
                if (scaleFactor >= 2) {
                    // 解决手势冲突
                    scrollView.requestDisallowInterceptTouchEvent(true)
                }
            }

            // The target width is the screen width minus twice `dp_20`; for example, a 1080-pixel
            // screen with `dp_20` at 60 pixels gives 960, while the height keeps the original
            // size.
            context?.let { context ->
                Glide.with(context).load(imageUrl)
                        .override(context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.dp_20) * 2, Target.SIZE_ORIGINAL)
                        .into(ivContent)
            }
        }
        if (ivClose != null) {
            ivClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Stays empty unless `onCreate` finds arguments.
     */
    private var imageUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the value stored by `newInstance` under the same key.
            imageUrl = requireArguments()[KNOWLEDGE_DETAIL_IMG] as String
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_knowledge_detail
    }

    override fun onStart() {
        super.onStart()

        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        dialog!!.run {
            window!!.run {
                setBackgroundDrawableResource(android.R.color.transparent)
                setWindowAnimations(R.style.DialogBottomAnim)
                val layoutParams = attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                // Assigning the modified params back to `attributes` is what makes the window
                // apply the new gravity and size.
                attributes = layoutParams
            }
        }

    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String?): KnowledgeDetailDialog {
            val fragment = KnowledgeDetailDialog()
            val args = Bundle()
            // The bundle is attached before the string is added; since it is the same object, the
            // entry is still present when `onCreate` reads it.
            fragment.arguments = args
            args.putString(KNOWLEDGE_DETAIL_IMG, param1)
            return fragment
        }

        private const val KNOWLEDGE_DETAIL_IMG = "KNOWLEDGE_DETAIL_IMG"
    }
}
