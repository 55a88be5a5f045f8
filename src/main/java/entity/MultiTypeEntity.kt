/*
 * Makes the adapter library's MultiItemEntity importable here as MultiTypeEntity.
 */
package entity

typealias MultiTypeEntity = com.chad.library.adapter.base.entity.MultiItemEntity
