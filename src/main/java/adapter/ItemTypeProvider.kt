package adapter

/** MultiItemEntity under the name its callers import it by. */
typealias ItemTypeProvider = com.chad.library.adapter.base.entity.MultiItemEntity
