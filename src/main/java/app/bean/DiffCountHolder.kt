/*
 * Holds the result of DiffAndCountBeanCopier.deepCopy applied to the bean passed in at
 * construction.
 */
package app.bean

import app.lifecycle3.DiffAndCountBeanCopier
import com.callalio.common.bean.DiffAndCountBean

class DiffCountHolder(bean: DiffAndCountBean) {
    val diffAndCount: DiffAndCountBean = DiffAndCountBeanCopier.deepCopy(bean)
}
