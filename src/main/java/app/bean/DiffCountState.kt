/*
 * Pairs a DiffAndCountBean with an integer count as one immutable value.
 */
package app.bean

import com.callalio.common.bean.DiffAndCountBean

class DiffCountState(val diffAndCount: DiffAndCountBean, val count: Int)
