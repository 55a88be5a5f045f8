package app.permission

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

/** Asks for the permissions named by withPermission; request hands on whether all were granted. */
class PermissionRequest(private val activity: FragmentActivity) {
    private var permissions = emptyArray<String>()

    fun withPermission(vararg names: String): PermissionRequest {
        permissions = arrayOf(*names)
        return this
    }

    @SuppressLint("CheckResult")
    fun request(onResult: Consumer<in Boolean>) {
        RxPermissions(activity).request(*permissions).subscribe(onResult)
    }
}
