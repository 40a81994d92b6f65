/*
 * Bundles the level table with the user's own standing, so one response fills both the level rows
 * and the user's summary.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The levels and where the user stands among them.
 */
public class LevelList implements Serializable {
    /**
     * May be null; if it is handed to LevelListAdapter, getCount treats null as empty.
     */
    private List<LevelListItem> levelList;
    private LevelUserInfo userInfo;

    public List<LevelListItem> getLevelList() {
        return levelList;
    }

    public LevelUserInfo getUserInfo() {
        return userInfo;
    }

}
