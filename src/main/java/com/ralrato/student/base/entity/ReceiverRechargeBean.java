/*
 * Serializable record of a user id, a type, a current coin count and a money amount.
 */
package com.ralrato.student.base.entity;

import java.io.Serializable;

public class ReceiverRechargeBean implements Serializable {

    public int userId;
    public String type;
    public int currentCoin;
    public int money;
}
