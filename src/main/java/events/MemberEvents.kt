package events

/** The coupon picked on the coupon screen (CouponActivity posts it). */
typealias CouponEvent = app.login.model.CouponHolder

/** A subject chosen for the ENJOY goods. */
class SubjectEvent(val subjectId: Int, val subjectName: String)

/** A membership paid from the paper download's way in: the download goes on. */
typealias SubjectEventPost = app.login.model.EmptyMarkerA

/** The question basket's count of a subject changed. */
typealias ClassBasketUpdateEvent = app.login.model.BasketCountEvent
