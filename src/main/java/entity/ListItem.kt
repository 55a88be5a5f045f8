package entity

/** SectionEntity under the name its callers import it by. */
typealias ListItem = com.chad.library.adapter.base.entity.SectionEntity
