/*
 * Invoked as a function, it requests external-storage read and write permissions for the owner's
 * activity and subscribes a MultiClickListener2 built with onGranted; without an activity nothing
 * happens.
 */
package app.ui.click

import android.Manifest
import app.permission.PermissionRequester

class StoragePermissionAction(
    val owner: ShareHelper,
    val onGranted: () -> Unit
) : () -> Unit {

    override fun invoke() {
        owner.getActivity()?.let { PermissionRequester(it) }
            ?.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ?.subscribe(MultiClickListener2(onGranted, owner, 0))
    }
}
