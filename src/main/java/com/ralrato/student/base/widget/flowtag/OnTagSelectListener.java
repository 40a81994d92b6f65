/*
 * Gets a copy of the selected positions in selection order; called only in single or multi mode.
 */
package com.ralrato.student.base.widget.flowtag;

import java.util.List;

/**
 * Told the positions selected after each tap on a tag.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
