/*
 * Mutable wrapper around a ChildHolder whose delegate can be replaced at any time.
 */
package app.wrapper

import app.child.ChildHolder

class Holder(var delegate: ChildHolder)
