/*
 * Binds banner entries to full-size images. Each holder wraps a new ImageView that fills its
 * parent. Each bind loads the entry's img into that view with Glide.
 */
package app.fragment.handlers

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.callalio.main.bean.BannerResponse

class ZujuanBannerAdapter(dataList: List<BannerResponse>) :
    BannerImageAdapter<BannerResponse>(dataList) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: BannerResponse?,
        position: Int,
        size: Int
    ) {
        // Relies on the banner passing a non-null holder and data. A null in either throws.
        Glide.with(holder!!.itemView).load(data!!.img).into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
        super.onCreateHolder(parent, viewType)
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches the image to the holder's bounds regardless of the image's aspect
        // ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerImageHolder(imageView)
    }

}
