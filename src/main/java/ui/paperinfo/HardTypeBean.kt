package ui.paperinfo

import com.callalio.common.bean.kt.CommonFilterBean

data class HardTypeBean(
    override var selected: Boolean = false,
    override val name: String = "",
    override val id: String = ""
) : CommonFilterBean {
    /**
     * Lets callers pass name and id positionally, since selected comes first otherwise.
     */
    constructor(name: String, id: String) : this(false, name, id)

    /** id and name under the names the difficulty update reads. */
    val value get() = id
    val label get() = name
}
