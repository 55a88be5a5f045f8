package entity

/** SectionEntity under the name the first commit's files import it by. */
typealias SectionItem = com.chad.library.adapter.base.entity.SectionEntity
