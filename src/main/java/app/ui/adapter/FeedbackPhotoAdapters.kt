package app.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.callalio.common.bean.kt.FeedbackPhotoBean

/** FeedbackPhotoAdapter for a fragment's activity as the fragment reads it (`activity`), set while the fragment is attached. */
fun FeedbackPhotoAdapter(activity: FragmentActivity?, data: MutableList<FeedbackPhotoBean>, showAdd: Boolean) =
    FeedbackPhotoAdapter(activity!!, data, showAdd)
