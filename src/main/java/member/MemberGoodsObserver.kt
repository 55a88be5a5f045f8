package member

/** The member goods reply: MemberDataCallback keeps the goods lists and shows the page of the current tab. */
internal typealias MemberGoodsObserver = app.member.MemberDataCallback
