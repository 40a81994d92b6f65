/*
 * Generic holder that the server's reply is mapped onto; T is the type of the payload, so each
 * call site names what retobj holds.
 */
package com.ralrato.reader.base.bean;

/**
 * The server's answer envelope: errcode 0 means success, errmsg tells why not, retobj holds the
 * data.
 */
public class BaseBean<T> {

    private int errcode;
    private String errmsg;
    private T retobj;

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

    public T getRetobj() {
        return retobj;
    }

    public void setRetobj(T retobj) {
        this.retobj = retobj;
    }

    @Override
    public String toString() {
        // retobj is printed through its own toString, and a null errmsg shows as 'null'.
        return "BaseBean{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", retobj=" + retobj +
                '}';
    }
}
