/*
 * Measures how far a scrollable view's content extends past its top or bottom edge. ScrollView
 * uses its scroll position directly. ListView and RecyclerView estimate hidden content by
 * multiplying the number of off-screen items by the height of one visible item, so the result is
 * exact only when all rows have equal height. A null view, an empty list or any other view type
 * yields 0.
 */
package com.ralrato.student.base.widget.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollOffsetCalculator {

    /**
     * 获取视图的垂直偏移量
     *
     * @param contentView  目标视图
     * @param isTopOffset  True就看上边偏移,否则就是底边
     * @return 0就是啥也没有偏移 否则就是偏移了
     */
    public int getScrollOffset(View contentView, boolean isTopOffset) {
        if (contentView == null) {
            return 0;
        } else if (contentView instanceof ScrollView) {
            if (isTopOffset) {
                ScrollView scrollView = (ScrollView) contentView;
                // For the top edge, the offset is simply the distance already scrolled.
                return scrollView.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView) contentView;
                View scrollViewChild = scrollView.getChildAt(0);
                // This is the content remaining below the viewport. For example, a child bottom of
                // 2000, a height of 800 and a scrollY of 500 give 700.
                return scrollViewChild.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            }
        } else if (contentView instanceof ListView && ((ListView) contentView).getChildCount() > 0) {
            ListView listView = (ListView) contentView;
            if (listView.getAdapter() == null) {
                return 0;
            }
            if (isTopOffset) {
                View firstItem = listView.getChildAt(0);
                int firstItemTopInset = firstItem.getTop();
                int numberOfHiddenItem = listView.getFirstVisiblePosition();
                int heightOfListItem = firstItem.getHeight();
                // For example, a first visible position of 3, a row height of 100 and a first
                // child top of -40 give 300 + 40 = 340 pixels scrolled.
                int top =  numberOfHiddenItem * heightOfListItem  - firstItemTopInset ;
                return  top;
            } else {
                View lastItem = listView.getChildAt(listView.getChildCount() - 1);
                int lastItemBottomInset = lastItem.getBottom();
                int numberOfHiddenItem = listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1;
                int heightOfListItem = lastItem.getHeight();
                // For example, 10 items with last visible position 7 leave 2 hidden. With a row
                // height of 100, a last child bottom of 950 and a list bottom of 900, the result
                // is 200 + 950 - 900 = 250.
                return (heightOfListItem * numberOfHiddenItem) + lastItemBottomInset  - listView.getBottom();
            }
        } else if (contentView instanceof RecyclerView && ((RecyclerView) contentView).getChildCount() > 0) {
            RecyclerView listView = (RecyclerView) contentView;
            RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
            if (listView.getAdapter() == null) {
                return 0;
            }
            if (isTopOffset) {
                View firstItem = listView.getChildAt(0);
                // This is the same estimate as the ListView branch, but it uses the layout
                // manager's decorated sizes, so item decorations count toward each row's height.
                return  listView.getChildLayoutPosition(firstItem) * layoutManager.getDecoratedMeasuredHeight(firstItem) - layoutManager.getDecoratedTop(firstItem);
            } else {
                View lastItem = listView.getChildAt(listView.getChildCount() - 1);
                // Counts only the items after the last visible child.
                int nubmer = listView.getAdapter().getItemCount() - listView.getChildLayoutPosition(lastItem) - 1;
                // Subtracting the view's own height leaves only what lies below its visible area.
                return  layoutManager.getDecoratedMeasuredHeight(lastItem) * nubmer + layoutManager.getDecoratedBottom(lastItem) - listView.getHeight();
            }
        }
        // Any other view type, or a list with no children, reports no offset.
        return 0;
    }

}
