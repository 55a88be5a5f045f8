/*
 * Mutable holder for one download's state: the target URL, local save path, total and read byte
 * counts, and the service used to fetch it. DownloadManager fills it in start and progress, and
 * toString prints every field, which is logged when a download succeeds.
 */
package com.callalio.common.download;

import app.api.DownloadApi;

public class DownloadInfo {

    private String savePath;// 本地保存路径
    /**
     * Stays 0 until a progress callback sets it; until then writeCache falls back to the response
     * body's own length.
     */
    private long contentLength; // 总长度
    private long readLength;   // 当前读取长度
    private String url;    //下载的url地址

    public long getContentLength() {
        return contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public String getSavePath() {
        return savePath;
    }

    public DownloadApi getService() {
        return service;
    }

    public String getUrl() {
        return url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setService(DownloadApi service) {
        this.service = service;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "savePath='" + savePath + '\'' +
                ", contentLength=" + contentLength +
                ", readLength=" + readLength +
                ", url='" + url + '\'' +
                ", service=" + service +
                '}';
    }

    private DownloadApi service;  //下载接口
}
