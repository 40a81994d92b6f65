/*
 * Binds each book-friend message row. A row shows the sender's avatar, name and relative time,
 * then either the comment text or a like icon, and a tap opens the post's comment detail.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.community.entity.response.BookFriendMessage;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 书友消息界面适配器
 */
public class BookFriendMessageAdapter extends EasyLVAdapter<BookFriendMessage.RowsBean> {


    /**
     * The list and the row layout go straight to the base adapter, and this class keeps no state
     * of its own.
     */
    public BookFriendMessageAdapter(Context context, List data) {
        super(context, data, R.layout.item_book_friend_message_adapter);
    }

    @Override
    public void convert(EasyLVHolder helper, final int position, final BookFriendMessage.RowsBean item) {

        TextView tv = helper.getView(R.id.tv_comment);
        ImageView imageView = helper.getView(R.id.cv_head);

        /*** 加载用户头像 */
        ImageLoader2.getLoader()
                .displayUrl(imageView,
                        item.getFromUserHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait,
                        R.drawable.default_head_portrait);

        /*** 设置姓名 */
        helper.setText(R.id.tv_name, item.getFromUserRealName());
        /*** 设置时间 */
        helper.setText(R.id.tv_createtime, TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        /*** 如果评论内容为空，则显示点赞图标 ，如果评论内容不为空显示评论内容*/
        if (item.getSubCommentContent().isEmpty()) {
            // An empty sub-comment marks a like, so the text is cleared and the like icon becomes
            // the background. Each branch undoes what the other sets, so a rebound row view keeps
            // no stale text or icon. The content must be non-null, because isEmpty is called on it
            // directly.
            tv.setText("");
            tv.setBackgroundResource(R.mipmap.like_pre);
        } else {
            tv.setBackground(null);
            tv.setText(item.getSubCommentContent());
        }
        /*** 点击事件 跳转到动态详情页*/
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post id, the sender's id and this row's position are all handed to the
                // navigator.
                CommunityNavigator.openBookFriendCommentDetail(mContext, item.getPostId(), item.getFromUserId(), position);
            }
        });
    }
}
