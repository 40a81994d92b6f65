/*
 * Shows the community home: a list of chosen posts under a header with three entry rows for class
 * moments, free reading and book friends, each with an unread badge. The presenter loads one page
 * through loadCommunity, and its View2 callbacks edit wellChosenList in place by position and then
 * refresh the adapter. Adapter listeners send likes, post deletes and comments to the presenter
 * and show a loading dialog, which each success or error callback dismisses. EventBus messages
 * posted elsewhere set the badge counts and replay like and comment changes on the same list, so
 * the positions in events must match the current list order.
 */
package com.ralrato.student.community.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.community.adapter.SocialItemAdapter;
import com.ralrato.student.community.contract.NewCommunityContract;
import com.ralrato.student.community.entity.response.NewCommunityResponse;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.CommunityHomePresenter;
import com.ralrato.student.user.provider.UserProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseMvpFragment<CommunityHomePresenter> implements View.OnClickListener, NewCommunityContract.View2 {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.image_search)
    ImageView image_search;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Assigned in initHeaderView from the list header, so they stay null until initViews has run.
     */
    private TextView messageBadge, freeReadBadge, bookFriendBadge;// 动态消息条数
    RelativeLayout layoutActive, layoutFreeRead;// 班级圈动态, 自由朗读
    private RelativeLayout layoutBookFriend;// 书友动态
    private EmptyLayout emptyView;


    private SocialItemAdapter adapter;
    public static final String TAG = "CommunityFragment";

    /**
     * Nothing in this class changes it, so every load, retry and refresh requests page 1.
     */
    private int pageIndex = 1;
    /**
     * Handed to the adapter when the adapter is built. After that it is only cleared, added to or
     * edited in place, and each change is followed by notifyDataSetChanged.
     */
    private List<NewCommunityResponse.WellChosenListBean> wellChosenList = new ArrayList<>();
    RelativeLayout layoutMoreNews;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    /**
     * Last unread counts received through EventBus. They are passed on when the matching screen
     * opens and are not reset when a badge is hidden.
     */
    private int activeCount;
    private int freeReadCount;
    private int bookFriendCount;


    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.communityfragment_layout;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Registered here and unregistered in onDestroy, so events posted between those two calls
        // reach onEvent.
        EventBus.getDefault().register(this);
        tv_title.setText("书圈");
        mIvBack.setVisibility(View.GONE);

        adapter = new SocialItemAdapter(getActivity(), wellChosenList);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);

        // The header holds the badges and the empty view, so it must exist before any event or
        // load callback touches them.
        initHeaderView();
        initRefresh();

        // The adapter's position passes through the presenter unchanged and comes back in
        // showLikeSuccess or showLikeError, which also dismiss the loading dialog shown here.
        adapter.setLikeClickListener(new ThrottledClickListener<NewCommunityResponse.WellChosenListBean>() {
            @Override
            public void onClick(View view, int position, NewCommunityResponse.WellChosenListBean socialCommunityResponse) {
                super.onClick(view, position, socialCommunityResponse);
                if (socialCommunityResponse != null) {
                    showLoadingDialog();
                    presenter.likeCommunity(socialCommunityResponse.getPostId(), position);
                }
            }
        });
        adapter.setDeleteClickListener(new ThrottledClickListener<NewCommunityResponse.WellChosenListBean>() {
            @Override
            public void onClick(View view, int position, NewCommunityResponse.WellChosenListBean socialCommunityResponse) {
                super.onClick(view, position, socialCommunityResponse);
                if (socialCommunityResponse != null) {
                    showLoadingDialog();
                    // On success the same position comes back through showPostDeleted.
                    presenter.removePost(socialCommunityResponse.getPostId(), position);
                }
            }
        });


        adapter.setCommentListener(new CommentActionListener() {
            @Override
            public void onDelete(final CommentResponse commentInfo, final int listPosition, int itemPosition) {
                if (commentInfo != null) {
                    showLoadingDialog();
                    // Both indexes go to the presenter and return to showCommentDeleted: the
                    // post's place in wellChosenList and the comment's place in that post's
                    // comment list.
                    presenter.removeComment(commentInfo.getCommentId(), listPosition, itemPosition);
                }
            }

            @Override
            public void onReply(final CommentResponse commentInfo, final String content,
                                final int listPosition, int itemPosition) {
                // The size check keeps get(listPosition) inside the list. A reply is aimed at the
                // author of the tapped comment, whose id is passed as the first argument.
                if (commentInfo != null && wellChosenList != null && wellChosenList.size() > listPosition) {
                    showLoadingDialog();
                    presenter.commentPost(commentInfo.getFromUserId(),
                            wellChosenList.get(listPosition).getPostId(), content, listPosition);
                }
            }

            @Override
            public void onComment(final String content, final int listPosition) {
                if (wellChosenList != null && wellChosenList.size() > listPosition) {
                    showLoadingDialog();
                    // A top-level comment passes 0 in the place where a reply passes the target
                    // user's id.
                    presenter.commentPost(0,
                            wellChosenList.get(listPosition).getPostId(), content, listPosition);
                }
            }
        });

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingState();
                // Reloads the same page and size that the first load used.
                presenter.loadCommunity(pageIndex, 4);
            }
        });

    }

    /**
     * eventbus接收方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Chooses the action by the message text. The three named counts update a badge only when
        // the score is above zero: a score of 150 shows "99+", 7 shows "7", and 0 leaves the badge
        // as it was.
        if (event.getMessage().equals("动态")) {
            AppLogger.info("收到通知动态消息---" + event.getScore());
            activeCount = event.getScore();

            if (messageBadge != null && activeCount > 0) {
                if (activeCount > 99) {
                    messageBadge.setText("99+");
                } else {
                    messageBadge.setText(String.valueOf(activeCount));
                }
                messageBadge.setVisibility(View.VISIBLE);
            }
        } else if (event.getMessage().equals("自由朗诵")) {
            freeReadCount = event.getScore();
            if (freeReadBadge != null && freeReadCount > 0) {
                if (freeReadCount > 99) {
                    freeReadBadge.setText("99+");
                } else {
                    freeReadBadge.setText(String.valueOf(freeReadCount));
                }
                freeReadBadge.setVisibility(View.VISIBLE);
            }
        } else if (event.getMessage().equals("书友动态")) {
            bookFriendCount = event.getScore();
            if (bookFriendBadge != null && bookFriendCount > 0) {
                if (bookFriendCount > 99) {
                    bookFriendBadge.setText("99+");
                } else {
                    bookFriendBadge.setText(String.valueOf(bookFriendCount));
                }
                bookFriendBadge.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(event.getMessage(), "2")) {
            //标记为已读
            messageBadge.setVisibility(View.GONE);
        } else if (TextUtils.equals(event.getMessage(), "4")) {
            // Codes "2", "4" and "3" hide the class moment, free reading and book friend badges;
            // the stored counts are kept.
            freeReadBadge.setVisibility(View.GONE);
        } else if (TextUtils.equals(event.getMessage(), "3")) {
            bookFriendBadge.setVisibility(View.GONE);
        } else if (event.getMessage().equals("like")) {
            AppLogger.error("需要更新点赞的位置---" + event.getPosition());
            // A like made on another screen goes through the same toggle as a local one, using the
            // post's position in this list.
            int position = event.getPosition();
            event.getHaveOwnLike();
            showLikeSuccess(position);
        } else if (event.getMessage().equals("restoreComment_social")) {
            if (event.getObject() instanceof CommentResponse) {
                // The comment is applied only when the payload is a CommentResponse; any other
                // object is ignored.
                showCommentAdded((CommentResponse) event.getObject(), event.getPosition());
            }
        } else if (event.getMessage().equals("deleteComment_social")) {
            // The event's position is used as the post index and its list position as the comment
            // index, matching the parameter order of showCommentDeleted.
            showCommentDeleted(event.getPosition(), event.getListPosition());
        }
    }

    private void initHeaderView() {
        // Inflated with no parent and attached as a ListView header, so it scrolls with the posts;
        // the empty view inside it shows in place of posts.
        View head_layout = LayoutInflater.from(getActivity()).inflate(R.layout.community_list_head_view, null);
        layoutMoreNews = (RelativeLayout) head_layout.findViewById(R.id.rl_more_socialCircle_news);
        layoutBookFriend = (RelativeLayout) head_layout.findViewById(R.id.rl_book_friend);
        layoutActive = (RelativeLayout) head_layout.findViewById(R.id.rl_active);
        layoutFreeRead = (RelativeLayout) head_layout.findViewById(R.id.rl_free_read);
        messageBadge = (TextView) head_layout.findViewById(R.id.tv_message);
        freeReadBadge = (TextView) head_layout.findViewById(R.id.tv_message_free_read);
        bookFriendBadge = (TextView) head_layout.findViewById(R.id.tv_message_book_friend);
        emptyView = (EmptyLayout) head_layout.findViewById(R.id.emptylayout);
        mListview.addHeaderView(head_layout);
        layoutMoreNews.setOnClickListener(this);
        layoutActive.setOnClickListener(this);
        layoutFreeRead.setOnClickListener(this);
        layoutBookFriend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // First load once the views are ready; presenter has already been injected by
        // initInjector.
        presenter.loadCommunity(pageIndex, 4);
    }

    private void initRefresh() {
        // Load-more is turned off, so pull-to-refresh is the only way to fetch again, and it
        // always fetches the same page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hideLoadingState();
                presenter.loadCommunity(pageIndex, 4);
            }
        });
    }

    @Override
    public void showError(int whichRequest, String msg) {
        // Ends the refresh spinner as failed, then the shared error handling picks what to show
        // based on the request type.
        refreshLayout.finishRefresh(false);
        handleError(whichRequest, msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showCommunity(NewCommunityResponse response) {

        refreshLayout.finishRefresh(true);
        // Old posts are dropped before the response is checked, so an empty or missing list leaves
        // no stale rows.
        wellChosenList.clear();
        adapter.notifyDataSetChanged();
        showContent();
        // A null list and a zero-size list both take the empty branch, which returns before
        // hideLoadingAndShowContent.
        if (response.getWellChosenList() == null ||
                response.getWellChosenList() != null && response.getWellChosenList().size() == 0) {

            emptyView.setEmptyImageResource(R.drawable.common_error);
            emptyView.refreshUiByState(3, "暂无数据");
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        wellChosenList.addAll(response.getWellChosenList());
        adapter.notifyDataSetChanged();

        hideLoadingAndShowContent();
    }

    @Override
    public void showCommentAdded(CommentResponse commentInfo, int listPosition) {
        dismissLoadingDialog();
        CommentListAdapter.dismissReplyDialog();
        // Needs a valid listPosition and a non-null comment list on that post.
        List<CommentResponse> comments = wellChosenList.get(listPosition).getUserCommentsList();
        // Seven fields are copied from the result into a new bean, which goes in at index 0 so the
        // newest comment shows first; commentsCount rises by one, for example from 4 to 5.
        CommentResponse bean = new CommentResponse();

        wellChosenList.get(listPosition).setCommentsCount(wellChosenList.get(listPosition).getCommentsCount() + 1);
        bean.setCommentId(commentInfo.getCommentId());
        bean.setCommentsContent(commentInfo.getCommentsContent());
        bean.setCreateTime(commentInfo.getCreateTime());
        bean.setFromUserId(commentInfo.getFromUserId());
        bean.setToUserId(commentInfo.getToUserId());
        bean.setFromUserRealName(commentInfo.getFromUserRealName());
        bean.setToUserRealName(commentInfo.getToUserRealName());
        comments.add(0, bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReplyError(int code, String msg) {
        dismissLoadingDialog();
        showErrorToastRes(code, msg, R.string.restore_fail);
    }

    @Override
    public void showCommentDeleteError(int code, String msg) {

        dismissLoadingDialog();
        showErrorToastRes(code, msg, R.string.delete_fail);
        CommentListAdapter.dismissMoreMenu();
    }

    @Override
    public void showCommentDeleted(int listPosition, int itemPosition) {

        dismissLoadingDialog();
        CommentListAdapter.dismissMoreMenu();
        // Removes the comment at itemPosition and lowers commentsCount by one, so 5 becomes 4.
        wellChosenList.get(listPosition).getUserCommentsList().remove(itemPosition);
        wellChosenList.get(listPosition).setCommentsCount(wellChosenList.get(listPosition).getCommentsCount() - 1);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
    }


    /**
     * 点赞
     */
    @Override
    public void showLikeSuccess(int position) {
        dismissLoadingDialog();
        // Toggles from the post's current state. With haveOwnLike 0 and likesCount 3, the current
        // user is added at the front of the like list, the flag becomes 1 and the count becomes 4.
        // With the flag at 1, the user's entry is removed and the count drops by one. Any other
        // flag value only closes the dialog.
        int isHaveOwnLike = wellChosenList.get(position).getHaveOwnLike();
        int likesCount = wellChosenList.get(position).getLikesCount();
        List<UserLikeItem> userLikeItem = wellChosenList.get(position).getUserLikeList();
        if (isHaveOwnLike == 0) {//没有，需要点赞
            // The display name is read from the preference key "username" with an empty default;
            // parseInt throws NumberFormatException if the stored user id is not numeric.
            String realName = AppPrefs.getInstance(context).getString("username", "");
            UserLikeItem item = new UserLikeItem();
            item.setLikeUserId(Integer.parseInt(App.getmUserId()));
            item.setLikeRealName(realName);
            userLikeItem.add(0, item);
            wellChosenList.get(position).setHaveOwnLike(1);
            wellChosenList.get(position).setLikesCount(likesCount + 1);
            adapter.notifyDataSetChanged();
        } else if (isHaveOwnLike == 1) {
            if (userLikeItem.size() > 0) {
                int index = 0;//点赞的下标
                // The loop scans the whole list, so the last entry whose id matches the current
                // user is the one removed.
                for (int j = 0; j < userLikeItem.size(); j++) {
                    if (userLikeItem.get(j).getLikeUserId()
                            == Integer.parseInt(App.getmUserId())) {
                        index = j;
                    }
                }
                userLikeItem.remove(index);
            }
            wellChosenList.get(position).setHaveOwnLike(0);
            wellChosenList.get(position).setLikesCount(likesCount - 1);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showLikeError(int code, String msg) {
        dismissLoadingDialog();
        showErrorToastRes(code, msg, R.string.operation_fail);
    }

    @Override
    public void showPostDeleted(int position) {
        // After the removal, every later post moves up one index.
        wellChosenList.remove(position);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
        adapter.dismissDeleteDialog();
    }

    @Override
    public void showPostDeleteError(int code, String msg) {
        dismissLoadingDialog();
        showErrorToastRes(code, msg, R.string.delete_fail);
        adapter.dismissDeleteDialog();
    }


    @Override
    public void showCommentResult(BaseBean<CommentResponse> baseBean) {
        dismissLoadingDialog();
        // A non-null retobj carries a reason and a deadline that are shown in a muted notice;
        // otherwise only the loading dialog closes.
        if (baseBean.getRetobj() != null) {
            DialogHelper.showMutedDialog(getActivity(),
                    baseBean.getRetobj().getReason(), baseBean.getRetobj().getDeadline());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_active:
                //动态
                String classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
                // A stored class id of "0" sends the user to join a class; a missing value reads
                // as "" and opens class moments.
                if (classId.equals("0")) {
                    UserProvider.openJoin(getActivity());
                } else {
                    // The last count received from events is passed to the class moment screen.
                    CommunityNavigator.openClassMoments(getActivity(), activeCount);
                }
                break;
            case R.id.rl_more_socialCircle_news:
                CommunityNavigator.openMoreChosenNoteList(getActivity());
                break;

            case R.id.rl_free_read:
                //自由朗读
                CommunityNavigator.openFreeRecite(getActivity(), freeReadCount);

                break;
            case R.id.rl_book_friend:
                //书友动态
                CommunityNavigator.openBookFriend((Context) getActivity(), bookFriendCount);

                break;
        }
    }


    @OnClick(R.id.image_search)
    public void onViewClicked(View view) {
        // Bound to the search icon through the view binding class, which routes its clicks here.
        switch (view.getId()) {
            case R.id.image_search:
                CommunityNavigator.openCommunitySearch(getActivity());
                break;
        }
    }
}
