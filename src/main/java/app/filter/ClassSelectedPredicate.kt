package app.filter

import com.callalio.common.bean.ClassBean

internal object ClassSelectedPredicate : kotlin.jvm.functions.Function1<ClassBean, Boolean> {
    override fun invoke(clazz: ClassBean): Boolean {
        // Used as the class adapter's selection test; the click handler toggles isSelected.
        return clazz.isSelected
    }
}
