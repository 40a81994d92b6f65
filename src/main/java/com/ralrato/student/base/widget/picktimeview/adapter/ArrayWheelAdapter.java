/*
 * Wraps a list for WheelView, capping the count at the list's size and answering an empty string
 * for any index outside it.
 */
package com.ralrato.student.base.widget.picktimeview.adapter;

import java.util.List;

/**
 * The items of a WheelView, taken from a list.
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;
    private final int length;

    /** The wheel shows the first length items of the list. */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        // A length of 31 over a 12-item list gives a count of 12.
        this.length = Math.min(length, items.size());
    }

    public Object getItem(int index) {
        return index >= 0 && index < length ? items.get(index) : "";
    }

    public int getItemsCount() {
        return length;
    }
}
