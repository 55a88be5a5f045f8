package adapter

/** MultiItemEntity under the name the first commit's files import it by. */
typealias ItemTypeProvider = com.chad.library.adapter.base.entity.MultiItemEntity
