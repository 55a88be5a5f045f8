package listener

import com.callalio.paper.fragment.PaperDetailFragment

/** The storage prompt's confirm button on the paper detail: asks for read and write storage (request code 1). */
class StoragePermissionConfirm(private val fragment: PaperDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestPermissions(
            arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), 1
        )
    }
}
