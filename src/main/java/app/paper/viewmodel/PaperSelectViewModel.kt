package app.paper.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaperSelectViewModel : ViewModel() {
    val pageIndex = MutableLiveData<Int>()
    val pageCount = MutableLiveData<Int>()
    val selectedIds = MutableLiveData<List<Int>>()
    val wrongIds = MutableLiveData<List<Int>>()
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    /** empty, under the name the basket's clear button posts to. */
    val clickEvent get() = empty
    /**
     * Only flag starts with a value (false); the other fields stay null until first set.
     */
    val flag = MutableLiveData(false)
    val total = MutableLiveData<Int>()
    /** total under the name the paper list reads the opened paper's id by. */
    val readPaperId get() = total

    fun setPanelExpanded(expanded: Boolean) = setFlag(expanded)

    fun setFlag(b: Boolean) {
        flag.postValue(b)
    }
}
