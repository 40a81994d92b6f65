// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview:library), not served by any registry:
// fills the menu that a row of a SwipeMenuListView reveals when swiped.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
