/*
 * Single-method interface for any object that can supply a piece of text through getText.
 */
package com.dangdang.reader.dread.note;

public interface TextSource {
    public String getText();
}
