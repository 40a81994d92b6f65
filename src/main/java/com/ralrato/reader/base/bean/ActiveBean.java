/*
 * Serializable pair of a date string and an upload flag.
 */
package com.ralrato.reader.base.bean;

import java.io.Serializable;

public class ActiveBean implements Serializable {

    public String date;
    public boolean isUpLoad;
}
