/*
 * Stand-in for the Ximalaya open SDK's Schedule: a slot of a live radio. The catalogue of this
 * stand-in has no live radio, so the player never holds one; the type lets the player's callers
 * tell the kinds apart.
 */
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;

public class Schedule extends PlayableModel {
    private Program relatedProgram;

    public Program getRelatedProgram() {
        return relatedProgram;
    }
}
