/*
 * Wraps one DiffAndCountBean reference, which may be null, fixed when built.
 */
package app.login.model

import com.callalio.common.bean.DiffAndCountBean

class DiffCountHolder(val bean: DiffAndCountBean?) {
}
