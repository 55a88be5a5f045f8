package paper

import com.callalio.common.bean.Question

/** A question's paper sources, as its source tap reads them. */
object PaperSourceUtils {
    /** The first source that is valid, or null when none is. */
    @JvmStatic
    fun firstValid(sources: List<Question.PaperSourceBean>?): Question.PaperSourceBean? = sources?.firstOrNull { it.isValid }
}
