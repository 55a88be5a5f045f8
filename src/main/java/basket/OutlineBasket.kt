package basket

import com.callalio.common.base.BaseApplication

/** The basket as the app keeps it: the ids of the questions in the current subject's basket. */
class OutlineBasket private constructor() {
    val questionIds: HashSet<Int>
        get() = BaseApplication.getInstance().basketQuesIdList

    companion object {
        @JvmStatic
        val instance = OutlineBasket()
    }
}
