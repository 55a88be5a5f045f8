package quesdetail

import com.callalio.common.view.SeekBarAndText

/** The question detail dialog's seek bar time callback (the interface has no members). */
class SongTimeCallback : SeekBarAndText.SongTimeCallBack
