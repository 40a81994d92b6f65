/*
 * Shows a screen's request states in an overlay laid over its main list. The constructor takes the
 * layout's own EmptyLayout or adds one to the container, and after each layout pass a listener
 * calls cover while the overlay shows. cover picks a target, makes the overlay a later child of
 * the nearest FrameLayout above it (moveInto posts that move), and lays the overlay over the
 * target's visible box. show sets the state and asks for that pass.
 */
package com.ralrato.student.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.LoadingDialog;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

/**
 * What the base screens and fragments show around a request: a toast, a loading dialog and a state
 * overlay (loading, error, network error, empty) laid over the screen's list or content, not over
 * its title bar or the controls beside the list, whose retry button calls the retry listener or
 * else the reload hook.
 */
final class ScreenState {
    private final Context context;
    private final ViewGroup container;
    final EmptyLayout stateLayout;
    /**
     * While this is null, a retry runs the constructor's reload hook.
     */
    private View.OnClickListener retryListener;
    private LoadingDialog loadingDialog;

    /**
     * Lays the (hidden) overlay over the container's layout; its retry runs the listener or else
     * reload. A layout that holds its own state view (R.id.emptylayout) shows the states there,
     * where the layout puts it; a screen may give that view its own retry.
     */
    ScreenState(Context context, ViewGroup container, final Runnable reload) {
        this.context = context;
        this.container = container;
        EmptyLayout own = container.findViewById(R.id.emptylayout);
        stateLayout = own != null ? own : new EmptyLayout(context, null);
        stateLayout.setGravity(Gravity.CENTER);
        stateLayout.setBackgroundResource(R.color.bg_window);
        // Clickable so taps stop at the overlay instead of reaching the content beneath it.
        stateLayout.setClickable(true);
        stateLayout.setVisibility(View.GONE);
        stateLayout.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to loading before the retry starts, so the user sees the request
                // running.
                show(EmptyLayout.STATE_LOADING, null);
                if (retryListener != null) {
                    retryListener.onClick(v);
                } else {
                    reload.run();
                }
            }
        });
        // An own state view keeps the place its layout gives it, and no listener moves it.
        if (own != null) {
            return;
        }
        container.addView(stateLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Fires after every container layout, including the one that show requests; only a
                // visible overlay is placed, and only when the first child is content rather than
                // the overlay itself.
                if (stateLayout.getVisibility() == View.VISIBLE && container.getChildAt(0) != stateLayout) {
                    cover(container.getChildAt(0));
                }
            }
        });
    }

    /**
     * Lays the overlay over the layout's largest list (or scrolling view, pager or web page), or,
     * in a layout with none, over its largest part: the part beside the title bar. The overlay
     * stands in the list's nearest frame, just above the list's branch, so that the views laid
     * over the list (a floating button, a drawer) stay over it.
     */
    private void cover(View layout) {
        // A list anywhere in the layout wins, and the descent below is used only for layouts
        // without one.
        View target = largestList(layout, null);
        if (target == null) {
            target = layout;
            // Descends while the largest child fills its parent. Example: a full-screen
            // LinearLayout holds a 150px title bar and a 1770px body; the loop steps into it,
            // takes the body, sees that it does not fill, and stops there.
            while (target instanceof ViewGroup && largestChild((ViewGroup) target) != null) {
                View part = largestChild((ViewGroup) target);
                boolean fills = part.getWidth() == target.getWidth() && part.getHeight() == target.getHeight();
                target = part;
                if (!fills) {
                    break;
                }
            }
        }
        View branch = target;
        // Climbs to the first ancestor branch whose parent is a FrameLayout other than a
        // HorizontalScrollView, or up to the layout itself.
        while (branch != layout && (!(branch.getParent() instanceof FrameLayout)
                || branch.getParent() instanceof HorizontalScrollView)) {
            branch = (View) branch.getParent();
        }
        ViewGroup frame = branch == layout ? container : (ViewGroup) branch.getParent();
        // When the overlay is not yet a later child of that frame, it is moved and placed on the
        // next pass, because bounds worked out now would be in the wrong parent's coordinates.
        if (!standsAbove(frame, branch)) {
            moveInto(frame, branch);
            return;
        }
        // The target's visible box in its own scrolled coordinates, which is what
        // offsetDescendantRectToMyCoords expects.
        Rect bounds = new Rect(target.getScrollX(), target.getScrollY(),
                target.getScrollX() + target.getWidth(), target.getScrollY() + target.getHeight());
        int headers = headersBottom(target);
        // Headers that fill the whole list leave all of it covered. Example: a 1600px list whose
        // headers end at 400 gets an overlay 1200px high, from 400 down.
        if (headers < target.getHeight()) {
            bounds.top += headers; // the list's header rows (its entries, the page it comments on) stay shown
        }
        frame.offsetDescendantRectToMyCoords(target, bounds);
        // Placed by hand after the container's layout, which overrides the MATCH_PARENT place the
        // frame has just given it.
        stateLayout.measure(View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY));
        stateLayout.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** Moves the overlay, after this layout pass, into the frame just above the branch; it is laid out there on the next. */
    private void moveInto(final ViewGroup frame, final View branch) {
        // Posted so that the tree is not changed inside the layout callback that called cover.
        container.post(new Runnable() {
            @Override
            public void run() {
                // Checked again, since several passes may post before the first move runs.
                if (!standsAbove(frame, branch)) {
                    ((ViewGroup) stateLayout.getParent()).removeView(stateLayout);
                    // Inserted right after the branch, so later siblings still draw over it;
                    // addView asks for a layout, and that pass places it.
                    frame.addView(stateLayout, frame.indexOfChild(branch) + 1, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    private boolean standsAbove(ViewGroup frame, View branch) {
        return stateLayout.getParent() == frame && frame.indexOfChild(stateLayout) > frame.indexOfChild(branch);
    }

    private View largestList(View view, View largest) {
        if (view == stateLayout || view.getVisibility() != View.VISIBLE || area(view) == 0) {
            return largest;
        }
        // Lists are not searched inside, and on equal area the first one found stays.
        if (view instanceof AdapterView || view instanceof RecyclerView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof ViewPager || view instanceof WebView) {
            return largest == null || area(view) > area(largest) ? view : largest;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                largest = largestList(((ViewGroup) view).getChildAt(i), largest);
            }
        }
        return largest;
    }

    /** The group's child with the largest part inside the group (a refresh layout's header and footer lie outside). */
    private View largestChild(ViewGroup group) {
        View largest = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != stateLayout && child.getVisibility() == View.VISIBLE && areaInside(child, group) > 0
                    && (largest == null || areaInside(child, group) > areaInside(largest, group))) {
                largest = child;
            }
        }
        return largest;
    }

    private static int areaInside(View child, ViewGroup group) {
        // Example: a refresh header at -200..0 in a 1920px-high group gets height min(0,1920) -
        // max(-200,0) = 0, so its area is 0.
        int width = Math.min(child.getRight(), group.getWidth()) - Math.max(child.getLeft(), 0);
        int height = Math.min(child.getBottom(), group.getHeight()) - Math.max(child.getTop(), 0);
        return width > 0 && height > 0 ? width * height : 0;
    }

    /** The bottom of a list's header rows (a ListView's header views, a BaseQuickAdapter's header) when they show at its top; else 0. */
    private static int headersBottom(View list) {
        View lastHeader = null;
        if (list instanceof ListView && ((ListView) list).getHeaderViewsCount() > 0
                && ((ListView) list).getFirstVisiblePosition() == 0) {
            lastHeader = ((ListView) list).getChildAt(((ListView) list).getHeaderViewsCount() - 1);
        } else if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter) ((RecyclerView) list).getAdapter()).getHeaderLayoutCount() > 0) {
            // BaseQuickAdapter puts its header layout at adapter position 0; when that row is not
            // laid out the holder is null, which gives 0.
            RecyclerView.ViewHolder header = ((RecyclerView) list).findViewHolderForAdapterPosition(0);
            lastHeader = header == null ? null : header.itemView;
        }
        return lastHeader == null ? 0 : lastHeader.getBottom();
    }

    private static int area(View view) {
        return view.getWidth() * view.getHeight();
    }

    static boolean isNetworkError(int code) {
        return code == ResultCallback.ERROR_CODE_NETWORK || code == ResultCallback.ERROR_CODE_NO_NET
                || code == ResultCallback.ERROR_CODE_TIMEOUT
                || code == ResultCallback.ERROR_CODE_CONNECT_EXCEPTION;
    }

    /**
     * The text for a failed request: a network failure (the negative codes of ResultCallback) gets
     * the network message, a server error its own message, and an empty message the fallback.
     */
    String errorText(int code, String message, int fallbackRes) {
        // Example: a timeout gives the network text whatever the message, and a server error with
        // an empty or null message gives the fallback string.
        if (isNetworkError(code)) {
            return context.getString(R.string.network_exception);
        }
        return TextUtils.isEmpty(message) ? context.getString(fallbackRes) : message;
    }

    void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    void showDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        // Set on every call, so a call while the dialog is showing only changes its text.
        loadingDialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /** Shows one EmptyLayout state over the content; STATE_SUCCESS hides the overlay. */
    void show(int state, String message) {
        // Any state other than loading closes the request's dialog.
        if (state != EmptyLayout.STATE_LOADING) {
            dismissDialog();
        }
        stateLayout.refreshUiByState(state, message);
        container.requestLayout(); // the overlay may stand in a frame that has left the screen
    }
}
