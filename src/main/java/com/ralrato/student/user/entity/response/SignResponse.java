/*
 * Reports the experience and coins earned by today's sign-in as two plain integers.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The result of today's sign-in.
 */
public class SignResponse implements Serializable {
    private int exp;
    private int coin;

    public int getExp() {
        return exp;
    }

    public int getCoin() {
        return coin;
    }

}
