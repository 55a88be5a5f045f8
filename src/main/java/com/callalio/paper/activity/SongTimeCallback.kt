/*
 * Declares an internal SeekBarAndText.SongTimeCallBack implementation built from a possibly null
 * SeekBarAndText.
 */
package com.callalio.paper.activity

import com.callalio.common.view.SeekBarAndText

internal class SongTimeCallback(seekBarAndText: SeekBarAndText?) : SeekBarAndText.SongTimeCallBack
