/*
 * Stand-in for the Ximalaya open SDK's Radio: a live radio station. The catalogue of this stand-in
 * has no live radio, so the player never holds one; the type lets the player's callers tell the
 * kinds apart.
 */
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public class Radio extends PlayableModel {
    private String radioName;
    private String coverUrlLarge;

    public String getRadioName() {
        return radioName;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}
