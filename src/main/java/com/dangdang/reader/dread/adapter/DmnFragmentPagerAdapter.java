/*
 * Pager adapter for the reader's panel, with the directory, bookmark and note fragments at
 * positions 0, 1 and 2. Each fragment is created on first request and kept in a field, so later
 * requests return the same instance; the directory fragment receives the book path when created,
 * and prepareData runs on every request for position 0. refreshFragment, setAllEditMode and
 * refreshAll all go through getFragment, so they also build any fragment not yet created. setCount
 * changes how many pages the pager shows.
 */
package com.dangdang.reader.dread.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dangdang.reader.dread.fragment.BaseReadFragment;
import com.dangdang.reader.dread.fragment.DmnDirFragment;
import com.dangdang.reader.dread.fragment.DmnMarkFragment;
import com.dangdang.reader.dread.fragment.DmnNoteFragment;
import com.dangdang.zframework.log.Logger;

public class DmnFragmentPagerAdapter extends FragmentPagerAdapter {
    private DmnDirFragment dirFragment;
    private DmnMarkFragment markFragment;
    private DmnNoteFragment noteFragment;
    /**
     * Number of pages shown; the three tabs by default.
     */
    private int count = 3;
    private String bookPath;

    @Override
    public Fragment getItem(int position) {
        return this.getFragment(position);
    }

    public DmnFragmentPagerAdapter(FragmentManager fm, String bookPath) {
        super(fm);
        this.bookPath = bookPath;
    }

    public BaseReadFragment getFragment(int position) {
        // Positions outside 0 to 2 match no case and return dirFragment, which may still be null.
        BaseReadFragment fragment = dirFragment;
        switch (position) {
            case 0:
                if (dirFragment == null) {
                    dirFragment = new DmnDirFragment();
                    dirFragment.setBookPath(bookPath);
                }
                // Runs on every request for position 0, including the ones made by
                // refreshFragment, refreshAll and setAllEditMode.
                dirFragment.prepareData();
                fragment = dirFragment;
                break;
            case 1:
                if (markFragment == null) {
                    markFragment = new DmnMarkFragment();
                }
                fragment = markFragment;
                break;
            case 2:
                if (noteFragment == null) {
                    noteFragment = new DmnNoteFragment();
                }
                fragment = noteFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Indexes at or beyond getCount are ignored, and a null fragment is skipped.
     */
    public void refreshFragment(int index){
        if(index < this.getCount()){
            BaseReadFragment fragment = this.getFragment(index);
            if(fragment != null){
                fragment.refresh();
            }
        }
    }

    public DmnNoteFragment getNoteFragment() {
        return noteFragment;
    }

    public DmnDirFragment getDirFragment() {
        return dirFragment;
    }

    /**
     * Builds any missing fragment before putting it into edit mode.
     */
    public void setAllEditMode() {
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            BaseReadFragment fragment = this.getFragment(i);
            fragment.setEditMode(true);
        }
    }

    /**
     * A fragment not yet attached to its activity is logged and skipped instead of refreshed.
     */
    public void refreshAll() {
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            BaseReadFragment fragment = this.getFragment(i);
            if (fragment.getDmnActivity() == null) {
                Logger.e(getClass().getSimpleName(), " dmn activity is null ");
            } else {
                fragment.refresh();
            }
        }
    }

    /**
     * Returns null, and getNoteCount returns 0, while the note tab has not been built.
     */
    public String getNoteText() {
        return noteFragment != null ? noteFragment.getNoteText() : null;
    }

    public int getNoteCount() {
        return noteFragment != null ? noteFragment.getNoteCount() : 0;
    }
}
