/*
 * Builds the app's Zujuan folder path inside the external Downloads files directory, recomputed on
 * every read.
 */
package paper.storage

import android.os.Environment
import com.callalio.common.base.BaseApplication
import java.io.File

val zujuanDirectory: String
    get() {
        // The path always ends with a separator, so a file name can be appended directly.
        return StringBuilder().apply {
            append(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
            append(File.separator)
            append("Zujuan")
            append(File.separator)
        }.toString()
    }
