package transcode

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/** Glide's resource transcoder, its step under the name app.compose.util.ComposeUtils writes it by. */
interface ResourceConverter<Z, R> : ResourceTranscoder<Z, R> {
    fun convert(resource: Resource<Z>, options: Options): Resource<R>

    override fun transcode(toTranscode: Resource<Z>, options: Options): Resource<R>? = convert(toTranscode, options)
}
