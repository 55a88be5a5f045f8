package app.filter2

import com.callalio.common.bean.kt.SubjectBean

/**
 * Invokable action subject
 *
 * @property callback
 * @property subject
 */
class SubjectIdAction(private val callback: (String, String) -> Unit,
                      private val subject: SubjectBean) : (() -> Unit) {
    /**
     * Passes the fixed key "subject_id" and this subject's id to the callback.
     */
    override fun invoke() {
        callback?.invoke("subject_id", subject.id)
    }
}
