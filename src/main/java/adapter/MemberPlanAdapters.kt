package adapter

import app.ui.adapter.MemberAdapter
import com.callalio.common.bean.MemberResponse

/** The plans of a member page (the member pages' MemberAdapter), each tap handed to the page. */
fun MemberPlusAdapter(plans: List<MemberResponse.MemberBean>, onSelected: (MemberResponse.MemberBean) -> Unit) =
    MemberAdapter(plans, "PLUS", onSelected)

fun EnjoyMemberAdapter(plans: List<MemberResponse.MemberBean>, onSelected: (MemberResponse.MemberBean) -> Unit) =
    MemberAdapter(plans, "ENJOY", onSelected)
