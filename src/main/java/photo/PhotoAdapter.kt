package photo

import androidx.fragment.app.FragmentActivity
import app.ui.adapter.FeedbackPhotoAdapter
import com.callalio.common.bean.kt.FeedbackPhotoBean

/** The feedback page's photo grid, as the marking page shows a student's answer photos. */
typealias PhotoAdapter = FeedbackPhotoAdapter

fun PhotoAdapter(activity: FragmentActivity?, photos: MutableList<FeedbackPhotoBean>, showAdd: Boolean) = FeedbackPhotoAdapter(activity!!, photos, showAdd)
