/*
 * Download parameters handed to the framework's download module: the constructor stores the
 * module, and until configure runs the getters return null, 0 or false. configure records the
 * product id, byte range and target file, and either keeps the given URL or builds one from
 * ApiConfig.API_URL and the product id, flagging that case through isUrlGenerated.
 */
package com.dangdang.reader.dread.db;

import com.dangdang.reader.util.ApiConfig;
import com.dangdang.zframework.network.download.IDownload;
import com.dangdang.zframework.network.download.DownloadModule;

import java.io.File;

public class DownloadRequest extends IDownload.DownloadParams {
    private DownloadModule request;
    private long startPos, endPos;
    /**
     * Set to true only when configure builds the URL itself.
     */
    private boolean urlGenerated = false;
    private String url;
    private String productId;
    private File file;

    public DownloadRequest(DownloadModule request)
    {
        this.request = request;
    }

    @Override
    public long getStartPos()
    {
        return startPos;
    }

    @Override
    public long getEndPos()
    {
        return endPos;
    }

    @Override
    public File getFile()
    {
        return file;
    }

    @Override
    public String getUrl()
    {
        return url;
    }

    @Override
    public Object getProductId()
    {
        return productId;
    }

    @Override
    public boolean isUrlGenerated() {
        return urlGenerated;
    }

    @Override
    public DownloadModule getRequest()
    {
        return request;
    }

    /**
     * A later call with a non-null url replaces the url but leaves urlGenerated as an earlier call
     * set it.
     */
    public void configure(String productId, long startPos, long endPos, String url, File file)
    {
        this.productId = productId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.file = file;
        if (url == null)
        {
            // no url given: build the download url from the product id
            StringBuilder sb = new StringBuilder(ApiConfig.API_URL);
            // Appended with no separator, so product id p1 yields API_URL followed directly by
            // action=download&productId=p1.
            sb.append("action=download&productId=").append(productId);
            this.url = sb.toString();
            urlGenerated = true;
        }
        else
        {
            this.url = url;
        }
    }

}
