/*
 * Adds optional default methods an adapter can override; FlowTagLayout reads all three and starts
 * a tag selected if any of them returns true.
 */
package com.ralrato.student.base.widget.flowtag;

/**
 * The adapter of a FlowTagLayout tells which tags start selected; the adapters answer under one of
 * three names, so each defaults to "not selected".
 */
public interface FlowTagAdapter {
    default boolean isSelected(int position) {
        return false;
    }

    default boolean isSelectable(int position) {
        return false;
    }

    default boolean isSelectableAt(int position) {
        return false;
    }
}
