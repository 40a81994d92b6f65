/*
 * Stand-in for the Ximalaya open SDK's XmPlayListControl: the play modes of the play list.
 */
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    /**
     * This stub has fewer modes than the SDK's, which also has a looping list mode.
     */
    public enum PlayMode {
        /** in list order, stopping after the last */
        PLAY_MODEL_LIST,
        /** the same sound again and again */
        PLAY_MODEL_SINGLE_LOOP,
        /** a random sound of the list after each */
        PLAY_MODEL_RANDOM
    }
}
