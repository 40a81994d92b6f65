/*
 * Shows a book's paged comment list in a RecyclerView, fetching pages through the injected
 * BookCommentsPresenter and receiving results through the BookCommentsView callbacks: showComments
 * for the first page, showMoreComments for later ones, plus the like and reply outcomes. refresh
 * resets paging and requests page 1, and the adapter's load-more hook then requests further pages
 * using the counter those callbacks advance. EventBus messages, received between registration in
 * initViews and unregistration in onDestroy, can trigger a reload or patch, or remove, a single
 * row by adapter position. A reply dialog sends reply text to the presenter, and showPosted raises
 * the replied row's comment count.
 */
package com.ralrato.student.read.fragment;

import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.read.adapter.BookCommentAdapter;
import com.ralrato.student.read.contract.BookCommentsContract;
import com.ralrato.student.read.entity.response.BookCommentsResponse;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.presenter.BookCommentsPresenter;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookDetailCommentFragment extends BaseMvpFragment<BookCommentsPresenter> implements BookCommentsContract.BookCommentsView {

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Created in initViews rather than bound from the layout; every event branch and callback
     * below reads or changes rows in it by adapter position.
     */
    BookCommentAdapter commentAdapter;
    @BindView(R.id.tv_stick_push_comment)
    TextView tvStickPushComment;
    @BindView(R.id.tv_comment_stick_total)
    TextView tvCommentStickTotal;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Read from the "bookId" argument and sent with every page request and with the
     * release-comment launch.
     */
    private int bookId;
    /**
     * Next page to request. loadFirstPage resets it to 1, and every showMoreComments or
     * showComments call increments it, so after the first page is handled a load-more asks for
     * page 2.
     */
    private int page = 1;

    public static BookDetailCommentFragment newInstance() {
        AppLogger.info("newInstance");
        return new BookDetailCommentFragment();
    }


    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_detail_comment;
    }

    @Override
    protected void readArguments() {
        // Unboxing requires the argument to be present and an Integer; a missing key yields null
        // and the cast throws NullPointerException.
        bookId = (int) getArguments().get("bookId");
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Paired with the unregister in onDestroy; onEvent only receives posts made between the
        // two calls.
        EventBus.getDefault().register(this);
        commentAdapter = new BookCommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setItemClickListener(new ThrottledClickListener<BookCommentsResponse.BookCommentsBean.RowsBean>() {
            @Override
            public void onClick(View view, int position, BookCommentsResponse.BookCommentsBean.RowsBean rowsBean) {
                // The row's adapter position is handed to the detail screen together with the
                // comment id.
                BookDanLauncher.openBookCommentDetail(context, rowsBean.getId(), position);
            }
        });
        commentAdapter.setLikeClickListener(new ThrottledClickListener<BookCommentsResponse.BookCommentsBean.RowsBean>() {
            @Override
            public void onClick(BookCommentsResponse.BookCommentsBean.RowsBean rowsBean) {
                // The outcome arrives in showLiked or showLikeError.
                presenter.likeComment(rowsBean);
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                AppLogger.warn("    //加载更多的请求");
                // Load-more is ignored while page is still 1, that is, until showComments for the
                // first page has advanced the counter, so a load-more fired during the initial
                // load cannot request page 1 again.
                if (page != 1) {
                    loadMore();
                }
            }
        });
        if (stateLayout != null) {
            stateLayout.setEmptyImageResource(R.drawable.comment_empty);
        }
        // The retry button on the state view reruns the full first-page load, including the
        // loading view.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }


    private void loadFirstPage() {
        page = 1;
        // Requests 20 rows per page, the same size appendComments compares against to detect the
        // last page; the final argument is 0 here and 1 in loadMore.
        presenter.loadCommentPage(bookId, 0, page, 20, 0);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        AppLogger.info(messageEvent.toString());
        // Only an exact match on this text triggers a reload. Any message this method does not
        // test for, such as the "14" posted by showComments, is ignored.
        if (messageEvent.getMessage().equals("发表评论成功")) {
            AppLogger.error("发表评论成功");
            refresh();
        } else if (TextUtils.equals(messageEvent.getMessage(), "12")) {
            refresh();
        } else if (TextUtils.equals(messageEvent.getMessage(), "27")) {
            int listPosition = messageEvent.getListPosition();
            // A position at or beyond the item count is dropped, so a position from a list that
            // has since shrunk cannot index past the end.
            if (listPosition >= commentAdapter.getItemCount()) return;
            BookCommentsResponse.BookCommentsBean.RowsBean item = commentAdapter.getItem(listPosition);
            // The event object must be an Integer: 1 adds one to the row's comment count and any
            // other value subtracts one, so a count of 5 becomes 6 for 1 and 4 for 0.
            if (1 == (Integer) messageEvent.getObject()) {
                item.setCommentCount(item.getCommentCount() + 1);
            } else {
                item.setCommentCount(item.getCommentCount() - 1);
            }
            commentAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(messageEvent.getMessage(), "25")) {
            int listPosition = messageEvent.getListPosition();
            if (listPosition >= commentAdapter.getItemCount()) return;
            BookCommentsResponse.BookCommentsBean.RowsBean item = commentAdapter.getItem(listPosition);
            // For example, a row with likeCount 3 becomes 4 and liked when the flag is 1, and 2
            // and unliked for any other value.
            if (1 == messageEvent.getHaveOwnLike()) {
                //点赞 我的点赞图标改变，点赞数量加1
                item.setLikeCount(item.getLikeCount() + 1);
                item.setHasOwnLike(1);
            } else {
                // 取消点赞我的点赞图标改变，点赞数量减1
                item.setLikeCount(item.getLikeCount() - 1);
                item.setHasOwnLike(0);
            }
            commentAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(messageEvent.getMessage(), "29")) {
            int listPosition = messageEvent.getListPosition();
            if (listPosition >= commentAdapter.getItemCount()) return;
            // Deletes the row at that position from the adapter's data.
            commentAdapter.remove(listPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery once the fragment is destroyed, so no later message touches the
        // adapter.
        EventBus.getDefault().unregister(this);
    }

    /** 第一次显示时加载第一页书评 */
    @Override
    protected void onLazyLoad() {
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // The loading view is shown before the request; showComments and showCommentsError both
        // hide it again.
        showLoadingView();
        loadFirstPage();
    }

    private void loadMore() {
        // Uses the current page value, which was advanced when the previous page arrived.
        presenter.loadCommentPage(bookId, 0, page, 20, 1);
    }

    @Override
    public void showMoreComments(BookCommentsResponse response) {
        // The counter advances even when the response or its data is null, so the next load-more
        // asks for the following page.
        page++;
        if (response == null) {
            showToast(R.string.get_data_fail);
        } else {
            BookCommentsResponse.BookCommentsBean data = response.getBookComments();
            if (data == null) {
                showToast(R.string.get_data_fail);
            } else {
                appendComments(false, data.getRows());
            }
        }
    }

    @Override
    public void showMoreCommentsError(int code, String message) {
        // page is left unchanged here, so the next load-more retries the same page.
        commentAdapter.loadMoreFail();
    }

    @Override
    public void showCommentsError(int code, String message) {
        hideLoadingView();
        onRequestError(code, message);
    }

    /**
     * Readers count from the most recent first-page response, or 0 when that response was null.
     */
    private int readersCount;

    /**
     * Appends a later page and decides whether more pages remain. A null list counts as size 0.
     * With fromClear false, as in its only caller, an empty list adds nothing. Fewer than 20 rows
     * ends load-more, and exactly 20 marks the load complete so another page can be requested; for
     * example, 7 rows call loadMoreEnd(false), while 20 rows call loadMoreComplete.
     */
    private void appendComments(boolean fromClear, List<BookCommentsResponse.BookCommentsBean.RowsBean> result) {
        int datasSize;
        if (result == null) {
            datasSize = 0;
        } else {
            datasSize = result.size();
        }
        if (fromClear) {
            commentAdapter.addData(result);
        } else {
            if (datasSize > 0) {
                commentAdapter.addData((Collection<BookCommentsResponse.BookCommentsBean.RowsBean>) result);
            }
        }
        if (datasSize < 20) {
            commentAdapter.loadMoreEnd(fromClear);
        } else {
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showComments(BookCommentsResponse response) {
        page++;
        readersCount = response == null ? 0 : response.getCommentsReadersCount();
        hideLoadingView();
        if (response == null) {
            showErrorView(R.string.get_data_fail);
        } else {
            // The header shows the readers count followed by fixed text.
            tvCommentStickTotal.setText(response.getCommentsReadersCount() + "个书友正在讨论这本书");
            BookCommentsResponse.BookCommentsBean data = response.getBookComments();
            if (data == null) {
                showErrorView(R.string.get_data_fail);
                if (scrollView != null) {
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else {
                List<BookCommentsResponse.BookCommentsBean.RowsBean> result = data.getRows();
                // An empty first page is the empty state only when total is 0; a nonzero total
                // with no rows is shown as a failure. The scroll view is shown in both cases and
                // hidden once rows exist.
                if (result == null || result.size() == 0) {
                    if (data.getTotal() == 0) {
                        showEmptyView(R.string.no_comment);
                    } else {
                        showErrorView(R.string.get_data_fail);
                    }
                    if (scrollView != null) {
                        scrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (scrollView != null) {
                        scrollView.setVisibility(View.GONE);
                    }
                }
                // Runs for empty lists too, so rows from a previous load are always replaced.
                commentAdapter.setNewData(result);
                MessageEvent messageEvent = new MessageEvent("14");
                // The "14" message carries the comment total as its object for other subscribers.
                messageEvent.setObject(data.getTotal());
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    @Override
    public void showLikeError(int code, String message) {
        hideLoadingDialog();
    }

    @Override
    public void showLiked(BookCommentsResponse.BookCommentsBean.RowsBean response) {
        hideLoadingDialog();
        if (response != null) {
            // Toggles the like state locally: 0 becomes 1 with the count raised by one, 1 becomes
            // 0 with the count lowered by one, and any other value is left unchanged.
            if (response.getHasOwnLike() == 0) {
                response.setHasOwnLike(1);
                response.setLikeCount(response.getLikeCount() + 1);
            } else if (1 == response.getHasOwnLike()) {
                response.setHasOwnLike(0);
                response.setLikeCount(response.getLikeCount() - 1);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    private Dialog optionsDialog;

    @Override
    public void showPosted(CommentResponse response, int listPosition) {
        hideLoadingDialog();
        // Adds one to the comment count of the row at listPosition and closes the reply dialog if
        // it is still open.
        BookCommentsResponse.BookCommentsBean.RowsBean item = commentAdapter.getItem(listPosition);
        item.setCommentCount(item.getCommentCount() + 1);
        commentAdapter.notifyDataSetChanged();
        if (replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    @Override
    public void showReplyError(int code, String message) {
        hideLoadingDialog();
        showErrorToast(code, message, R.string.restore_fail);
    }


    /**
     * Opens the release-comment screen for this book; the click is wired in the view binding
     * class.
     */
    @OnClick(R.id.tv_stick_push_comment)
    public void onViewClicked() {
        BookDanLauncher.openReleaseComment(context, bookId);
    }

    /**
     * Builds a per-comment options dialog. The reply option is hidden when the comment's userId,
     * as a string, equals the current user id, and delete is visible only when the row allows
     * deletion. commentId is passed on as showReplyDialog's listPosition.
     */
    private void showOptionsDialog(final BookCommentsResponse.BookCommentsBean.RowsBean bean, final int commentId) {
        optionsDialog = DialogHelper.showChosenTypeCommentDialog(context);
        TextView tv_restore = (TextView) optionsDialog.findViewById(R.id.tv_restore);
        TextView tv_telete = (TextView) optionsDialog.findViewById(R.id.tv_telete);
        TextView tv_cancle = (TextView) optionsDialog.findViewById(R.id.tv_cancle);

        if (TextUtils.equals(String.valueOf(bean.getUserId()), App.getmUserId())) {
            tv_restore.setVisibility(View.GONE);
        }

        if (bean.isDeleteAllowed()) {
            tv_telete.setVisibility(View.VISIBLE);
        } else {
            tv_telete.setVisibility(View.GONE);
        }

        tv_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                //弹回复
                String realName = "回复" + bean.getRealName() + ":";
                showReplyDialog(bean, realName, commentId);
            }
        });
        tv_telete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                optionsDialog.dismiss();
                showLoadingDialog();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
            }
        });
        optionsDialog.show();
    }

    private Dialog replyDialog;

    private void showReplyDialog(final BookCommentsResponse.BookCommentsBean.RowsBean bean, String realName, final int listPosition) {

        // Keeping the dialog in a field lets showPosted dismiss it after a successful reply; empty
        // input does nothing.
        replyDialog = DialogHelper.showCommentDialog(context, realName, new ReplyInputListener() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onSubmit(String content) {
                //点击发送之后
                if (bean != null) {
                    showLoadingDialog();
                    presenter.replyComment(bean.getId(), bean.getUserId(), content, listPosition);
                }
            }
        });
        replyDialog.show();
    }
}
