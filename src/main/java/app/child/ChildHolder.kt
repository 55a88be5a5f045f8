package app.child

/** What a wrapper Holder delegates to. */
interface ChildHolder
