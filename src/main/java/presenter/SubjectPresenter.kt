package presenter

import com.callalio.common.bean.SubjectsResponse
import com.callalio.me.dialog.SubjectPresenterView

/** The subjects the subject dialog offers, with the view that shows them. */
class SubjectPresenter(val subjects: List<SubjectsResponse>, val view: SubjectPresenterView)
