package storage

import paper.storage.zujuanDirectory

/** The download folder (paper.storage.zujuanDirectory) under the name the student upload dialog reads it by. */
object FilePath {
    @JvmStatic
    fun downloadDir(): String = zujuanDirectory
}
