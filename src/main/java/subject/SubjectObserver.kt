package subject

import com.callalio.me.dialog.SubjectDialog
import event.SubjectEvent
import io.reactivex.functions.Consumer

/** The subject dialog hears a subject picked: its name goes to the dialog's opener. */
class SubjectObserver(private val dialog: SubjectDialog) : Consumer<SubjectEvent> {
    override fun accept(event: SubjectEvent) {
        dialog.selectSubject?.invoke(event.subjectName)
    }
}
