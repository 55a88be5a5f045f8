package owner

/** The owner a StoredItem is kept for. */
interface Owner
