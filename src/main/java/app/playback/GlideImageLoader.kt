package app.playback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.luck.picture.lib.engine.ImageEngine

/**
 * Glide for the whole app: the picture selector's image engine and the shared request manager.
 * A context whose activity is finishing or destroyed gets no request manager, so loads for closed
 * screens are skipped.
 */
object GlideImageLoader : ImageEngine {
    @JvmField
    val REQUEST_OPTIONS: RequestOptions = RequestOptions().placeholder(2131231514).error(2131231514)

    @JvmField
    val originalSizeOptions: RequestOptions = RequestOptions().override(Target.SIZE_ORIGINAL)

    @JvmStatic
    fun getInstance(): GlideImageLoader = this

    /** getRequestManager under the name the chat rows call. */
    @JvmStatic
    fun requestManager(context: Context?) = getRequestManager(context)

    @JvmStatic
    fun getRequestManager(context: Context?): RequestManager? {
        var c = context ?: return null
        while (c !is Activity && c is ContextWrapper && c.baseContext != null) c = c.baseContext
        if (c is Activity && (c.isFinishing || c.isDestroyed)) return null
        return Glide.with(context)
    }

    /** The holder the gallery pickers (OpenGalleryAction) read the loader from. */
    val InstanceHolder get() = app.util8.GlideEngine.InstanceHolder

    /** getRequestManager, under the Companion the image load task calls it through. */
    object Companion {
        @JvmStatic
        fun getRequestManager(context: Context?) = GlideImageLoader.getRequestManager(context)
    }

    /** getRequestManager, as the answer sheet page and the zujuan guide load their images. */
    fun with(context: Context?): RequestManager? = getRequestManager(context)
    fun getContextRequestManager(context: Context?): RequestManager? = getRequestManager(context)
    fun getActivityRequestManager(context: Context?): RequestManager? = getRequestManager(context)
    /** getRequestManager under the name the points shop's rows (CommodityAdapter) call. */
    fun Context(context: Context?): RequestManager? = getRequestManager(context)

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        getRequestManager(context)?.load(url)?.apply(REQUEST_OPTIONS)?.into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        getRequestManager(context)?.load(url)?.override(maxWidth, maxHeight)?.into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        getRequestManager(context)?.asBitmap()?.load(url)?.override(180, 180)?.centerCrop()?.into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        getRequestManager(context)?.load(url)?.override(200, 200)?.centerCrop()?.into(imageView)
    }

    override fun pauseRequests(context: Context) {
        getRequestManager(context)?.pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        getRequestManager(context)?.resumeRequests()
    }
}
