/*
 * Download connection creator. The timeouts configuration goes to the superclass, while create
 * returns a ConditionalRequest built from the URL alone.
 */
package com.callalio.common.base

import app.request.ConditionalRequest
import com.liulishuo.filedownloader.connection.FileDownloadConnection
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection

/**
 * 以原始地址创建下载连接
 */
class OriginUrlDownloadFactory(options: FileDownloadUrlConnection.Configuration) :
    FileDownloadUrlConnection.Creator(options) {
    override fun create(originUrl: String): FileDownloadConnection = ConditionalRequest(originUrl)
}
