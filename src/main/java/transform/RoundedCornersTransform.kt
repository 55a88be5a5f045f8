package transform

/** RoundedCorners under the name its callers import it by. */
typealias RoundedCornersTransform = com.bumptech.glide.load.resource.bitmap.RoundedCorners
