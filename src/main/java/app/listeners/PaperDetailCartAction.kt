package app.listeners

import com.callalio.paper.fragment.PaperDetailFragment

/** A tap on the paper detail's basket float: the basket of the subject opens, as the page's basket button opens it. */
class PaperDetailCartAction(private val fragment: PaperDetailFragment) : () -> Unit {
    override fun invoke() = PaperDetailCartListener(fragment, 1).onClick(null)
}
