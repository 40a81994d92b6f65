/*
 * Carries a font list response: an error code and message plus a list of RetobjBean entries. Each
 * entry holds a font's name, size, image and download URL along with local download state, and
 * percent() turns its byte progress into a rounded percentage. The getDownloadURL, getProductname
 * and getImageURL accessors are aliases for fontUrl, fontName and fontImg.
 */
package com.ralrato.reader.base.bean;

import java.io.Serializable;
import java.util.List;

public class MyFont implements Serializable {

    private int errcode;
    private String errmsg;
    private List<RetobjBean> retobj;

    @Override
    public String toString() {
        return "MyFont{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", retobj=" + retobj +
                '}';
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<RetobjBean> getRetobj() {
        return retobj;
    }

    public void setRetobj(List<RetobjBean> retobj) {
        this.retobj = retobj;
    }

    public static class RetobjBean implements Serializable {
        public long progress;
        public long totalSize;
        /**
         * Every new entry starts in the UNSTART state until something sets it.
         */
        public DownloadConstant.Status status = DownloadConstant.Status.UNSTART;

        public String jsonStr;
        public String fontZipPath;
        public String fontFtfPath;
        public String fontSize;
        public String productId;
        public String fontName;
        public String fontUrl;
        public String fontImg;

        /**
         * Prints only size, name, URL and image, and leaves out download state and paths.
         */
        @Override
        public String toString() {
            return "RetobjBean{" +
                    "fontSize='" + fontSize + '\'' +
                    ", fontName='" + fontName + '\'' +
                    ", fontUrl='" + fontUrl + '\'' +
                    ", fontImg='" + fontImg + '\'' +
                    '}';
        }

        public String getDownloadURL() {
            return fontUrl;
        }

        public void setDownloadURL(String fontUrl) {
            this.fontUrl = fontUrl;
        }

        public void setImageURL(String fontImg) {
            this.fontImg = fontImg;
        }


        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getProductname() {
            return fontName;
        }

        public void setProductname(String fontName) {
            this.fontName = fontName;
        }


        public String getFontSize() {
            return fontSize;
        }

        public String getProductId() {
            return productId;
        }

        public String getImageURL() {
            return fontImg;
        }

        public boolean freeBook;

        /**
         * Returns 0 when totalSize is 0 or less, which avoids dividing by zero. Otherwise 512 of
         * 2048 gives 25.0 and so 25. Math.rint rounds halves to even, so 1 of 8 gives 12.5 and
         * then 12. Progress past totalSize is not clamped and gives a result over 100.
         */
        public int percent() {
            return totalSize > 0 ? (int) Math.rint(progress * 100f / totalSize) : 0;
        }
    }
}
