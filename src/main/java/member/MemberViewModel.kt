package member

/** MemberViewModel under the name its callers import it by. */
typealias MemberViewModel = viewmodel.MemberViewModel
