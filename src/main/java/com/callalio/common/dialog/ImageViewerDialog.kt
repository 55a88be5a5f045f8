/*
 * Shows a full-width dialog that pages through images whose URLs travel in the fragment arguments
 * under `"urlList"`. `newInstance` writes that list and the lazy `imageUrls` reads it back on
 * first access. `getImageUrls` gives the same list to Java callers such as the pager adapter,
 * which receives the dialog and the inflated view. Previous and next arrows move the pager one
 * page at a time. With one image both arrows are hidden; otherwise only next shows at first, and a
 * page-change listener receives both arrows.
 */
package com.callalio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.callalio.common.R
import app.ui.click.ImagePageChangeListener
import app.ui.click.ImageViewerPagerAdapter
import util.WindowUtils

/**
 *
 *  ImageViewerDialog
 *
 *  使用方法:
 *  ImageViewerDialog.newInstance(imgUrl).show(supportFragmentManager, null)
 *
 * */
class ImageViewerDialog : DialogFragment() {

    /**
     * Lazy, so the arguments are read on first access and must already hold `"urlList"`; the cast
     * is unchecked.
     */
    val imageUrls: ArrayList<String> by lazy {
        arguments?.getSerializable("urlList") as ArrayList<String>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_dialog_image_viewer, null, false)?.apply {
            findViewById<View>(R.id.iv_close_dialog).setOnClickListener {
                dismiss()
            }

            val viewPager = findViewById<ViewPager>(R.id.image_view_pager)

            val pvIndexLastBtn: ImageView = findViewById(R.id.last_pv_btn)
            val pvIndexNextBtn: ImageView = findViewById(R.id.pv_next_btn)

            pvIndexLastBtn.run {
                setOnClickListener {
                    // Steps one page back; the next button below steps one page forward.
                    viewPager.currentItem = viewPager.currentItem - 1
                }
            }
            pvIndexNextBtn.run {
                setOnClickListener {
                    viewPager.currentItem = viewPager.currentItem + 1
                }
            }
            // The adapter is built here but attached only at the end, after the page-change
            // listener is added.
            val adapter = ImageViewerPagerAdapter(this@ImageViewerDialog, this)

            if (imageUrls.size == 1) {
                pvIndexLastBtn.visibility = View.GONE
                pvIndexNextBtn.visibility = View.GONE
            } else {
                // The previous arrow starts hidden because the pager opens on the first page.
                pvIndexLastBtn.visibility = View.GONE
                pvIndexNextBtn.visibility = View.VISIBLE
                viewPager.addOnPageChangeListener(ImagePageChangeListener(pvIndexLastBtn, pvIndexNextBtn, this@ImageViewerDialog))
            }
            viewPager.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val metrics = WindowUtils.getMetrics(this, Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            setLayout(metrics.widthPixels, attributes.height)
        }
    }

    /**
     * Commits with `commitAllowingStateLoss`, so showing after the host saved its state does not
     * throw.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    companion object {
        @JvmField val companion = this

        /** The dialog's image addresses, as its pager adapter reads them. */
        @JvmStatic
        fun getImageUrls(dialog: ImageViewerDialog): ArrayList<String> = dialog.imageUrls

        /**
         * Wraps the one URL in a list, so it follows the same path as several URLs and hides both
         * arrows because the size is 1.
         */
        fun newInstance(url: String): ImageViewerDialog {
            return newInstance(arrayListOf(url))
        }

        fun newInstance(urls: ArrayList<String>): ImageViewerDialog {
            return ImageViewerDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("urlList", urls)
                }
            }
        }
    }
}
