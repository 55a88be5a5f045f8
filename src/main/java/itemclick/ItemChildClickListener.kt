package itemclick

/** BRVAH's item child click listener under the name the basket page (ZujuanCenterFragment) imports it by. */
typealias ItemChildClickListener = com.chad.library.adapter.base.listener.OnItemChildClickListener
