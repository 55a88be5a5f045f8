package transform

/** RoundedCorners under the name the first commit's files import it by. */
typealias RoundedCornersTransform = com.bumptech.glide.load.resource.bitmap.RoundedCorners
