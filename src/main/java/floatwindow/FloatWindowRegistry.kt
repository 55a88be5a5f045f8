package floatwindow

/** EasyFloat's float windows by tag, under the name the knowledge-point list reads and closes them by. */
typealias FloatWindowRegistry = com.lzf.easyfloat.core.FloatingWindowManager
