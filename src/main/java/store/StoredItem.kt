/*
 * Holds one stored record: its owner, active flag, timestamps, retry count and items.
 */
package store

import owner.Owner

class StoredItem(
    val owner: Owner,
    val active: Boolean,
    comment: String,
    val createdAt: Long,
    val timeoutAt: Long,
    val retries: Int,
    val fibered: Long?,
    val id: Long
) {
    /**
     * Starts empty for each instance and accepts elements of any type.
     */
    val items = ArrayList<Any>()
}
