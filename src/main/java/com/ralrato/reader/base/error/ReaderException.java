/*
 * Checked exception that carries only a message text, with no cause attached.
 */
package com.ralrato.reader.base.error;

//封装的异常类
public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }

}
