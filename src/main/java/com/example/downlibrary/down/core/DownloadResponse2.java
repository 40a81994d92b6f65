/*
 * Receives each status change of a DownloadInfo so it can be saved and forwarded, and receives
 * download errors.
 */
package com.example.downlibrary.down.core;

import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;

public interface DownloadResponse2 {
    /**
     * 保存信息到数据库，并且切换线程，处理对应的业务
     */

    void dispatch(DownloadInfo downloadInfo);

    /**
     * 记录对应的错误信息
     */
    void onError(BaseDownloadException exception);
}
