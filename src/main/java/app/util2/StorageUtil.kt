package app.util2

import com.callalio.common.base.BaseApplication

/** Where the app keeps its files on external storage. */
object StorageUtil {
    /** Appends the path of the app's external folder of [type] (Environment.DIRECTORY_DOWNLOADS, ...) to [builder]. */
    fun appendExternalPath(type: String, builder: StringBuilder): StringBuilder =
        builder.append(BaseApplication.instance.getExternalFilesDir(type)?.absolutePath)
}
