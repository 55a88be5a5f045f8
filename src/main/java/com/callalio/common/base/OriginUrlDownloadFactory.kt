package com.callalio.common.base

import app.request.ConditionalRequest
import app.network.Connection
import app.network.HttpConnection

/**
 * 以原始地址创建下载连接
 */
class OriginUrlDownloadFactory(options: HttpConnection.Timeouts) :
    HttpConnection.HttpConnectionFactory(options) {
    /**
     * Each connection is created straight from the URL it is given.
     */
    override fun create(originUrl: String): Connection = ConditionalRequest(originUrl)
}
