/*
 * Deletes one archive row. On confirm it reads the archive at position and asks ArchiveApi to
 * delete it by id. Only a reply whose data is true removes it from activity.archives and refreshes
 * the adapter. Other replies and failures go to onError, which shows the message through
 * ResponseCallback's toast.
 */
package vd

import app.callback.BasketClickCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.activity.MyArchiveActivity
import de.RetrofitClient
import app.api.ArchiveApi
import wg.ResponseCallback

/** The delete dialog's confirm: deletes the archive of the row on the server, then takes the row out of the list. */
class ArchiveDeleteListener(private val activity: MyArchiveActivity, private val position: Int) : BasketClickCallback {
    override fun onClick() {
        // Read before the request, so removing by object later still finds this archive even if
        // other rows' positions change meanwhile.
        val archive = activity.archives[position]
        RetrofitClient.create(ArchiveApi::class.java)
            .deleteArchive(archive.id)
            .enqueue(object : ResponseCallback() {
                override fun onSuccess(t: Any?) {
                    if ((t as RetrofitBaseBean<*>).data != true) return onError(t.msg)
                    activity.archives.remove(archive)
                    if (activity.archives.isEmpty()) {
                        activity.adapter.x(MyArchiveActivity.createEmptyView(activity))
                    }
                    activity.adapter.notifyDataSetChanged()
                }

                override fun onError(msg: String?) {
                    showToast(msg)
                }
            })
    }
}
