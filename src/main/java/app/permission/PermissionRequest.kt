package app.permission

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** Asks for the permissions named by withPermission; request hands on whether all were granted. */
class PermissionRequest(private val activity: FragmentActivity) {
    private var permissions = emptyArray<String>()

    fun withPermission(vararg names: String): PermissionRequest {
        permissions = arrayOf(*names)
        return this
    }

    /** RxPermissions' request, for the callers that subscribe to the answer themselves. */
    fun request(vararg names: String): Observable<Boolean> = RxPermissions(activity).request(*names)

    @SuppressLint("CheckResult")
    fun request(onResult: Consumer<in Boolean>) {
        RxPermissions(activity).request(*permissions).subscribe(onResult)
    }
}
