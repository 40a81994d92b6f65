/*
 * Serializable holder for a date string and the isUpLoad flag.
 */
package com.ralrato.student.appMain.entity.response;

import java.io.Serializable;

public class ActiveBean implements Serializable {
    //激活时间
    public String date;
    public boolean isUpLoad;
}
