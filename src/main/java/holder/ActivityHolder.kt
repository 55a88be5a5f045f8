package holder

/** The last-resumed activity's holder under the name the base activity and fragment import it by. */
typealias ActivityHolder = activities.ActivityHolder
