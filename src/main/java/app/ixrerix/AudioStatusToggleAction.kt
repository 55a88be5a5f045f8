/*
 * Adapts a three-argument callback into a function that takes only a Boolean, by fixing the index
 * and status given at construction.
 */
package app.ixrerix

import com.callalio.common.bean.kt.AudioControllerStatus

class AudioStatusToggleAction(private val callback : (Int,Boolean,AudioControllerStatus) -> Unit, private val index : Int,private val status: AudioControllerStatus)
    :(Boolean)->Unit {
    override fun invoke(p1: Boolean) {
        callback.invoke(index,p1,status)
    }

}
