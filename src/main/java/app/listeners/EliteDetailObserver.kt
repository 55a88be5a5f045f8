/*
 * Handles the elite detail response. showToast messages close the loading dialog and open a popup.
 * Null data shows the login prompt. Enabled data loads the image into mImagePhoto, makes it
 * clickable with rounded clipping and shows it, while disabled data hides it. Sizing the view is
 * left to EliteImageLoadListener once the bitmap arrives.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.GlideImageLoader
import adapter.DispatchClickListener
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.isEnable
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.fragment.EliteDetailFragment

// EliteDetailObserver — showToast delegates to createPopupOperating
// onSuccess: uses GlideImageLoader to load image into mImagePhoto with EliteImageLoadListener
class EliteDetailObserver(
    private val fragment: EliteDetailFragment
) : BaseApiCallback() {

    override fun showToast(message: String) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(message)
    }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val bean = result as RetrofitBaseBean<OperatingResponse?>
        // Stops before any view lookup or getString call when the fragment is detached, since
        // those need an attached fragment.
        if (!fragment.isAdded) return
        // Null data shows the login prompt.
        if (bean.data == null) {
            fragment.createPopupOperating(fragment.getString(R.string.please_log_in))
            return
        }
        if (bean.data!!.isEnable) {
            // Because of the safe-call chain, the load is skipped silently when no request manager
            // is returned for the fragment's context.
            GlideImageLoader.getContextRequestManager(fragment.context)
                ?.asBitmap()
                ?.load(bean.data!!.value)
                ?.listener(EliteImageLoadListener(fragment))
                ?.into(fragment.findViewCached<AppCompatImageView>(R.id.mImagePhoto))

            val mImagePhoto = fragment.findViewCached<AppCompatImageView>(R.id.mImagePhoto)
            mImagePhoto.setOnClickListener(DispatchClickListener(fragment, bean, 19))
            mImagePhoto.outlineProvider = RoundedOutlineProvider()
            mImagePhoto.clipToOutline = true

            fragment.findViewCached<AppCompatImageView>(R.id.mImagePhoto).visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden image takes no layout space.
            fragment.findViewCached<AppCompatImageView>(R.id.mImagePhoto).visibility = View.GONE
        }
    }
}
