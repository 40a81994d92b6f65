/*
 * Builds the list view that the contents panel's tabs share and leaves the data to subclasses.
 * createView inflates the layout, asks getEmptyText and getAdapter once each, and routes every row
 * tap to onItemClicked with the row's position. Subclasses reach the open book through the single
 * controller from getReader and move the page through getDmnActivity. refresh lets the host read
 * the data again after the book changes.
 */
package com.dangdang.reader.dread.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseReaderFragment;
import com.dangdang.reader.dread.ReadMainActivity;
import com.dangdang.reader.dread.core.epub.EpubReaderController;

/**
 * A tab of the reading screen's contents panel: a list of the open book's entries (contents,
 * bookmarks or notes), a tap on which goes to its place in the book.
 */
public abstract class BaseReadFragment extends BaseReaderFragment {
    protected ListView listView;
    protected TextView emptyView;
    protected boolean editMode;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // getAdapter is called after the empty view is attached, so an adapter with no rows shows
        // the empty text at once.
        View view = inflater.inflate(R.layout.read_dmn_list_reader, container, false);
        listView = (ListView) view.findViewById(R.id.read_dmn_list);
        emptyView = (TextView) view.findViewById(R.id.read_dmn_empty);
        emptyView.setText(getEmptyText());
        listView.setEmptyView(emptyView);
        listView.setAdapter(getAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onItemClicked(position);
            }
        });
        return view;
    }

    protected abstract BaseAdapter getAdapter();

    protected abstract int getEmptyText();

    protected abstract void onItemClicked(int position);

    /** Reads the list again from the open book. */
    public abstract void refresh();

    /**
     * The flag is only stored here; what it changes is left to subclasses.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public ReadMainActivity getDmnActivity() {
        // The host must be a ReadMainActivity or the cast throws; before attach or after detach
        // getActivity gives null.
        return (ReadMainActivity) getActivity();
    }

    protected EpubReaderController getReader() {
        return EpubReaderController.getInstance();
    }
}
