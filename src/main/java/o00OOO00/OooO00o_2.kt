package o00OOO00

import com.chad.library.adapter.base.entity.MultiItemEntity

/** BRVAH's multi-type list item (its itemType), under the name DialogueRecordingBean takes it by. */
typealias OooO00o_2 = MultiItemEntity
