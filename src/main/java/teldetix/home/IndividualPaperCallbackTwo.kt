/*
 * Defines a callback that takes an IndividualPaperBean and does nothing.
 */
package teldetix.home

import com.callalio.common.bean.kt.IndividualPaperBean

val IndividualPaperCallbackTwo = { paperBean: IndividualPaperBean ->
}
