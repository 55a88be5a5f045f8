/*
 * Narrows Glide's CustomTarget so subclasses implement only a one-argument onResourceReady.
 */
package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide target whose subclasses take the loaded resource alone. */
abstract class ImageTarget<T : Any> : CustomTarget<T>() {
    abstract fun onResourceReady(resource: T)

    /**
     * Glide calls this overload; the transition argument is dropped before forwarding.
     */
    override fun onResourceReady(resource: T, transition: Transition<in T>?) = onResourceReady(resource)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
