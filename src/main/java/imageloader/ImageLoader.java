package imageloader;

/** The image picker's loader (app.imageloader.ImageLoader) under the name the Glide loader implements it by. */
public interface ImageLoader extends app.imageloader.ImageLoader {
}
