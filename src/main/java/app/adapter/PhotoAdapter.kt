/*
 * Shows one image per URL with the shared Glide loader, hides each cell's expand view, and gives
 * each image a click listener holding the full URL list, the holder, the parent
 * AnswerConfirmAdapter and the code 4.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.igexin.hwp.R
import app.playback.GlideImageLoader
import adapter.MultiActionClickListener

class PhotoAdapter(val imageUrls: MutableList<String>, val parentAdapter: AnswerConfirmAdapter) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, imageUrls) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imgUrl = item
        val imgView = holder.itemView.findViewById<ImageView>(R.id.img)
        holder.setGone(R.id.expand, true)

        GlideImageLoader.loadImage(context, imgUrl, imgView)
        imgView.setOnClickListener(MultiActionClickListener(imageUrls, holder, parentAdapter, 4))
    }
}
