package member

/** MemberViewModel under the name the first commit's files import it by. */
typealias MemberViewModel = viewmodel.MemberViewModel
