/*
 * Shows a feedback photo grid with two item types: 0 is a photo tile and 1 is the add tile with a
 * count. Clicks on the add tile and the delete button go through the library's child-click
 * listener, which is exposed as itemClickListener. Taps on the photo itself go to
 * ItemClickListener with code 0. The mutable showAdd flag decides on each bind whether delete
 * buttons appear.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import adapter.BaseMultiItemAdapter
import app.playback.GlideImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.callalio.common.bean.kt.FeedbackPhotoBean

class FeedbackPhotoAdapter(
    @JvmField
    val activity: FragmentActivity,
    data: MutableList<FeedbackPhotoBean>,
    var showAdd: Boolean
) :
    BaseMultiItemAdapter<FeedbackPhotoBean, BaseViewHolder>(data) {

    /** The child-click listener under the name the online test's fill-in page sets it by. */
    var itemClickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)

    init {
        addItemType(0, R.layout.item_photo)
        addItemType(1, R.layout.item_add_photo)
        // Only these two ids dispatch to the child-click listener; clicks on any other view in the
        // row do not.
        addChildClickViewIds(R.id.rl_add_photo, R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackPhotoBean) {
        when (item.itemType) {
            0 -> {
                //加载图片item
                val ivPhoto = holder.getView<View>(R.id.iv_photo)
                val ivDel = holder.getView<View>(R.id.iv_del) as ImageView
                // If both url and bitmap are set, both requests target the same view. The bitmap
                // request is issued second, so Glide replaces the url load with it.
                item.url?.let {
                    GlideImageLoader.loadImage(context,it, ivPhoto as ImageView)
                }
                item.bitmap?.let {
                    GlideImageLoader.getContextRequestManager(context)
                        ?.load(it)?.into(ivPhoto as ImageView)
                }
                // Delete buttons follow showAdd, so turning off adding also hides deletion; a
                // rebind is needed for the change to show.
                if (showAdd) {
                    ivDel.visibility = View.VISIBLE
                } else {
                    ivDel.visibility = View.GONE
                }
                ivPhoto.setOnClickListener(ItemClickListener(this, item, holder, 0))

            }
            1 -> {
                //加载添加图片item
                val tvPhotoTotalNum = holder.getView<View>(R.id.tv_photo_num) as TextView
                item.run {
                    // Example: photoSize 3 with maxPhotoSize 9 shows 3/9, while 0 or a negative
                    // size shows 0/9.
                    if (photoSize > 0) {
                        tvPhotoTotalNum.text =
                            "${photoSize}/$maxPhotoSize"
                    } else {
                        tvPhotoTotalNum.text =
                            "0/$maxPhotoSize"
                    }

                    val rlAddPhoto = holder.getView<RelativeLayout>(R.id.rl_add_photo)
                    // Only the add area is hidden when showPhoto is false; the count text is still
                    // bound.
                    if (item.showPhoto){
                        rlAddPhoto.visibility = View.VISIBLE
                    }else{
                        rlAddPhoto.visibility = View.GONE
                    }
                }
            }
        }
    }
}
