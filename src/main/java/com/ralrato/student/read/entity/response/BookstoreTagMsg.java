/*
 * Serializable holder for three display flags and a book bag name. Values pass through plain
 * getters and setters, and the class does no checking or conversion of what it stores.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：书城各标签是否显示及书袋名称
 */
public class BookstoreTagMsg implements Serializable{
   /**
    * The flags are raw ints, not booleans, and an unset flag is 0. The class gives no meaning to
    * any value; that is left to the code reading them.
    */
   private int isShowLibrary;
   private int isShowBookstore;
   private int isShowBookBag;
   private String bookBagName;

    public int getIsShowLibrary() {
        return isShowLibrary;
    }

    public void setIsShowLibrary(int isShowLibrary) {
        this.isShowLibrary = isShowLibrary;
    }

    public int getIsShowBookstore() {
        return isShowBookstore;
    }

    public void setIsShowBookstore(int isShowBookstore) {
        this.isShowBookstore = isShowBookstore;
    }

    public int getIsShowBookBag() {
        return isShowBookBag;
    }

    public void setIsShowBookBag(int isShowBookBag) {
        this.isShowBookBag = isShowBookBag;
    }

    public String getBookBagName() {
        return bookBagName;
    }

    public void setBookBagName(String bookBagName) {
        this.bookBagName = bookBagName;
    }
}
