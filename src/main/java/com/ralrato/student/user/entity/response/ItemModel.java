/*
 * Holds one item's type, money, free-coin text and index in public mutable fields, all set by the
 * single constructor, and declares the int constants ONE and TWO.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class ItemModel implements Serializable{
    public static final int ONE = 1001 ;
    public static final int TWO = 1002 ;
    public  int type ;
    public  int money ;
    public String freeCoin ;
    public  int index ;


    public ItemModel(int type, int money, String freeCoin, int index) {
        this.type = type;
        this.money = money;
        this.freeCoin = freeCoin;
        this.index = index;
    }
}
