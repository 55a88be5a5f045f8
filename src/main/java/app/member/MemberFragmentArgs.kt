package app.member

import com.callalio.common.bean.MemberResponse
import com.callalio.common.fragment.MemberFragment

/** The member page's tab and web default month arguments, as MemberDataCallback reads them. */
internal val MemberFragment.tabIndexArg: Lazy<Int> get() = lazyOf(arguments?.getInt("TAB_INDEX") ?: 0)
internal val MemberFragment.webDefaultMonthArg: Lazy<String?> get() = lazyOf(arguments?.getString("web_default_member_month"))

internal var MemberResponse.MemberBean.isSelected: Boolean
    get() = selected == true
    set(value) {
        selected = value
    }
