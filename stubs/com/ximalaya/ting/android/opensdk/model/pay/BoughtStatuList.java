/*
 * Stand-in for the Ximalaya open SDK's BoughtStatuList: the bought state of each album asked for.
 */
package com.ximalaya.ting.android.opensdk.model.pay;

import java.util.List;

public class BoughtStatuList {
    private final List<BoughtStatu> boughtStatus;

    public BoughtStatuList(List<BoughtStatu> boughtStatus) {
        this.boughtStatus = boughtStatus;
    }

    public List<BoughtStatu> getBoughtStatus() {
        return boughtStatus;
    }
}
