/*
 * Carries a numeric error code alongside the usual message and cause. Every constructor takes the
 * code, which is final and read back through getErrCode.
 */
package com.example.downlibrary.down.exception;

/**
 * 下载异常的基类，带错误码
 * HTTP 出错时错误码就是响应码（例如 404）
 */
public class BaseDownloadException extends Exception {
    /**
     * 下载信息不全：没有地址、标识或保存路径
     */
    public static final int CODE_ARGUMENT = 1;
    /**
     * 网络或文件读写出错，或连接中途断开
     */
    public static final int CODE_IO = 2;

    private final int errCode;

    public BaseDownloadException(int errCode) {
        this.errCode = errCode;
    }

    public BaseDownloadException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public BaseDownloadException(int errCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errCode = errCode;
    }

    public BaseDownloadException(int errCode, Throwable cause) {
        super(cause);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        // getMessage is null when only a code was given, so this prints "null". With only a cause,
        // Throwable uses the cause's toString as the message.
        return "BaseDownloadException{errCode=" + errCode + ", " + getMessage() + "}";
    }
}
