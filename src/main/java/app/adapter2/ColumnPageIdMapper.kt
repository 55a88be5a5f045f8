/*
 * Returns a ColumnPageListBean's id as Any?, with the same body as ID_KEY_SELECTOR.
 */
package app.adapter2

import com.callalio.common.bean.ColumnPageListBean

val KEY_SELECTOR: (ColumnPageListBean) -> Any? = { it.id }
