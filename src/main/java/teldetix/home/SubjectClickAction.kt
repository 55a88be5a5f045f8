/*
 * Click callback that passes the subject's id to the given handler under the key subject_id.
 */
package teldetix.home

import com.callalio.common.bean.kt.SubjectBean

class SubjectClickAction (private val method:(key:String,value:String)->Unit,private val subject:SubjectBean):() -> Unit {
    override fun invoke() {
        method.invoke("subject_id",this.subject.id)
    }
}
