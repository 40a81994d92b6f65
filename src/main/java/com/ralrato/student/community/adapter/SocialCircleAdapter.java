/*
 * Adapts a personal page's social circle list with two row layouts: posts of type 1 and 2 use the
 * note layout, type 3 uses the recitation layout, and any other type falls back to the note layout
 * through the base class's default type. getView inflates each layout once, caches its child views
 * in a holder stored as the view's tag, and hands the holder to a bind method. The bind methods
 * fill the views and attach click handlers. These handlers show a loading dialog and pass like and
 * remove requests with the row position to the presenter, open detail screens through the
 * navigator, or drive recorded audio through the audio binder. All recitation rows share one
 * playing position.
 */
package com.ralrato.student.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.SocialCirclePresenter;
import com.ralrato.student.community.entity.response.PersonalSocailInfo;

import java.util.List;

/**
 * Description：个人主页的社交圈适配器
 */

public class SocialCircleAdapter extends BaseAdapter {
    /**
     * The constructor keeps this reference instead of a copy, and row count, item lookup and every
     * position sent to the presenter refer to it, so a change to the list must be followed by a
     * data-set-changed notification.
     */
    private List<PersonalSocailInfo.SocialCircleListBean> circleList;
    private Context context;
    /**
     * The row whose play button was last tapped with a non-empty recording; it is minus one until
     * the first such tap and is only ever assigned in that handler.
     */
    private int playingPosition = -1;
    /**
     * Row types given to ListView: getItemViewType returns 0 for notes and 1 for recitations.
     */
    private static final int viewTypeNote = 0;
    private static final int viewTypeRecitation = 1;
    private static final int viewTypeExtra = 2;
    /**
     * Receives like and remove requests together with the row position.
     */
    private SocialCirclePresenter presenter;
    /**
     * Drives playback of recordings; when it is null and a different row's play button is tapped,
     * the handler logs an error and returns.
     */
    private AudioService.AudioBinder audioBinder;

    public SocialCircleAdapter(Context context, List<PersonalSocailInfo.SocialCircleListBean> circleList,
                               AudioService.AudioBinder audioBinder,
                               SocialCirclePresenter presenter) {
        this.context = context;
        this.circleList = circleList;
        this.presenter = presenter;
        this.audioBinder = audioBinder;
    }

    @Override
    public int getCount() {
        return circleList.size();
    }

    @Override
    public Object getItem(int position) {
        return circleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // This starts from the BaseAdapter value, which is 0, so any post type other than 1, 2 or
        // 3 keeps the note layout: post type 3 gives 1, and post type 5 gives 0.
        int result = super.getItemViewType(position);
        switch (circleList.get(position).getPostType()) {
            case 1:
                result = viewTypeNote;
                break;
            case 2:
                result = viewTypeNote;
                break;
            case 3:
                result = viewTypeRecitation;
                break;
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Two types match the only values getItemViewType can yield, 0 and 1; ListView reuses a
        // convert view only within the same type, which keeps the tag casts in getView consistent.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case viewTypeNote:
                // A fresh holder is created on each call, but the cached one from the tag replaces
                // it when a view is reused.
                NoteViewHolder noteViewHolder = new NoteViewHolder();
                if (convertView == null) {
                    // The layout is inflated without a parent, and each child view is looked up
                    // once and kept in the holder set as the tag, so later binds skip
                    // findViewById.
                    convertView = View.inflate(context, R.layout.personal_home_page_type_note, null);
                    noteViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_head);
                    noteViewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_name);
                    noteViewHolder.contentView = (ExpandableText) convertView.findViewById(R.id.tv_content);
                    noteViewHolder.quoteView = (TextView) convertView.findViewById(R.id.tv_quote);
                    noteViewHolder.coverView = (ImageView) convertView.findViewById(R.id.iv_book_cover);
                    noteViewHolder.bookNameView = (TextView) convertView.findViewById(R.id.tv_bookName);
                    noteViewHolder.authorView = (TextView) convertView.findViewById(R.id.tv_author);
                    noteViewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                    noteViewHolder.likeCountView = (TextView) convertView.findViewById(R.id.tv_like_num);
                    noteViewHolder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_num);
                    noteViewHolder.noteLayout = (LinearLayout) convertView.findViewById(R.id.ll_book);
                    noteViewHolder.likeButton = (ImageView) convertView.findViewById(R.id.iv_like);
                    noteViewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
                    noteViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    convertView.setTag(noteViewHolder);
                } else {
                    noteViewHolder = (NoteViewHolder) convertView.getTag();
                }
                bindNoteItem(noteViewHolder, position);
                break;
            case viewTypeRecitation:
                RecitationViewHolder viewHolder = new RecitationViewHolder();
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.recitation_item_layout, null);
                    viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_head);
                    viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                    viewHolder.coverView = (ImageView) convertView.findViewById(R.id.iv_book_cover);
                    viewHolder.resourceNameView = (TextView) convertView.findViewById(R.id.tv_resourcesName);
                    viewHolder.readCountView = (TextView) convertView.findViewById(R.id.tv_read_num);
                    viewHolder.playButton = (ImageView) convertView.findViewById(R.id.iv_play);
                    viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
                    viewHolder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    viewHolder.likeCountView = (TextView) convertView.findViewById(R.id.tv_like_num);
                    viewHolder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_num);
                    viewHolder.likeButton = (ImageView) convertView.findViewById(R.id.iv_like);
                    viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
                    viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (RecitationViewHolder) convertView.getTag();
                }

                bindRecitationItem(viewHolder, position);
                break;
            default:
                break;
        }

        return convertView;
    }

    private void bindRecitationItem(RecitationViewHolder viewHolder, int position) {
        // Fills a recitation row from its item and attaches like, delete, play and open handlers.
        // The handlers are set on every bind, so a recycled row always reports its current item
        // and position.
        final PersonalSocailInfo.SocialCircleListBean item = circleList.get(position);
        //填充item内容
        ImageLoader2.getLoader().displayUrl(viewHolder.avatarView, item.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        ImageLoader2.getLoader().displayUrl(viewHolder.coverView, item.getResourcesCover(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        viewHolder.userNameView.setText(item.getRealName());
        viewHolder.contentView.setText(item.getPostContent());
        viewHolder.dateView.setText(TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        viewHolder.likeCountView.setText(String.valueOf(item.getLikesCount()));
        viewHolder.commentCountView.setText(String.valueOf(item.getCommentsCount()));
        viewHolder.readCountView.setText(item.getTimes() + "人读过");
        viewHolder.resourceNameView.setText(item.getResourcesName());

        // Only 0 and 1 set an icon; any other value keeps the icon left by the recycled row.
        int isLike = item.getHaveOwnLike();
        if (isLike == 0) {
            viewHolder.likeButton.setImageResource(R.mipmap.like);
        } else if (isLike == 1) {
            viewHolder.likeButton.setImageResource(R.mipmap.like_pre);
        }

        //根据录音的播放状态设置播放按钮的显示状态
        if (item.getPlayState() == 0) {
            // Play states 0 and 2 both show the play icon and state 1 shows the suspend icon; any
            // other value keeps the previous icon.
            viewHolder.playButton.setImageResource(R.mipmap.icon_play);
        } else if (item.getPlayState() == 1) {
            viewHolder.playButton.setImageResource(R.mipmap.icon_suspend);
        } else if (item.getPlayState() == 2) {
            viewHolder.playButton.setImageResource(R.mipmap.icon_play);
        }
        //点赞/取消赞
        viewHolder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialogManager.getInstance().show(context, "加载中...", false);
                // The like button here calls likeRecitation with the recitation id and row position,
                // while note rows call likePost with the post id.
                presenter.likeRecitation(item.getRecitationId(), position);
            }
        });
        //对item的操作
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            //删除/屏蔽
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the dialog; only confirm then shows the loading dialog and
                // asks the presenter to remove the recitation record at this position.
                final DialogBuilder dialog = DialogBuilder.create(context);
                dialog.setPosition(DialogPosition.ralratoCenter)
                        .setLayout(R.layout.dialog_recitation_record_tips)
                        .setWidth(136)
                        .setHeight(279)
                        .setGravity(Gravity.CENTER)
                        .show();
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        LoadingDialogManager.getInstance().show(context, "加载中...", false);
                        presenter.removeRecitationRecord(item.getRecitationId(),position);
                    }
                });
                dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        });

        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty record URL only shows a toast, and the URL must be non-null. Example:
                // if row 2 is tapped first, the playing position -1 differs, so row 2 starts
                // playing; a second tap on row 2 toggles pause or resume through togglePlayback.
                // After either branch row 2 becomes the playing position, and if the binder then
                // reports idle, playback of this row starts again.
                if (!item.getRecordUrl().isEmpty()) {
                    if (playingPosition != position) {
                        if (audioBinder == null) {
                            AppLogger.error("binder==null");
                            return;
                        }
                        // The context must be an Activity because it is cast for playAt, which
                        // also receives the record URL and the row position.
                        audioBinder.playAt((Activity) context, item.getRecordUrl(), position);
                    } else {
                        togglePlayback();
                    }
                    playingPosition = position;
                    if (audioBinder.isIdle()) {
                        audioBinder.playAt((Activity) context, item.getRecordUrl(), position);
                    }
                } else {
                    ToastUtils.showToast("录音不存在");
                }

            }
        });

        // Tapping the row opens the detail screen for the item's recitation id.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityNavigator.openFreedomAloudDetailById(context,
                        item.getRecitationId());
            }
        });
    }

    /**
     * description: 播放或暂停音频
     */
    public void togglePlayback() {
        // Pauses when the binder reports playing and resumes otherwise. It needs a non-null binder
        // and acts on whatever the binder holds, not on a particular row.
        if (audioBinder.isPlaying()) {
            AppLogger.info("暂停");
            audioBinder.pause();
        } else {
            AppLogger.info("播放");
            audioBinder.resume();
        }
    }


    private void bindNoteItem(NoteViewHolder viewHolder, final int position) {
        // Fills a note row; unlike a recitation row it has no play control, and it shows the
        // linked book block only when the item carries a note.
        final PersonalSocailInfo.SocialCircleListBean item = circleList.get(position);
        ImageLoader2.getLoader().displayUrl(viewHolder.avatarView, item.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        viewHolder.userNameView.setText(item.getRealName());
        viewHolder.contentView.setText(item.getPostContent());
        viewHolder.dateView.setText(TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        viewHolder.likeCountView.setText(String.valueOf(item.getLikesCount()));
        viewHolder.commentCountView.setText(String.valueOf(item.getCommentsCount()));
        // A null note hides the book block. Otherwise the block is made visible again, which a
        // recycled hidden row needs, and filled with cover, book name, author and quote.
        if (circleList.get(position).getNote() == null) {
            viewHolder.noteLayout.setVisibility(View.GONE);
        } else if (circleList.get(position).getNote() != null) {
            viewHolder.noteLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getLoader().displayUrl(viewHolder.coverView, item.getNote().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
            viewHolder.bookNameView.setText(item.getNote().getBookName());
            viewHolder.authorView.setText(item.getNote().getBookAuthor());
            viewHolder.quoteView.setText(item.getNote().getQuoteContent());
        }
        // As in recitation rows, only 0 and 1 change the like icon.
        int isLike1 = item.getHaveOwnLike();
        if (isLike1 == 0) {
            viewHolder.likeButton.setImageResource(R.mipmap.like);
        } else if (isLike1 == 1) {
            viewHolder.likeButton.setImageResource(R.mipmap.like_pre);
        }
        //对item的操作
        viewHolder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadingDialogManager.getInstance().show(context, "加载中...", false);
                presenter.likePost(item.getPostId(), position);
            }
        });

        // Uses the same dialog layout and size as recitation rows, and cancel only dismisses it.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            //删除/屏蔽
            @Override
            public void onClick(final View v) {
                //弹出对话框
                final DialogBuilder dialog = DialogBuilder.create(context);
                dialog.setPosition(DialogPosition.ralratoCenter)
                        .setLayout(R.layout.dialog_recitation_record_tips)
                        .setWidth(136)
                        .setHeight(279)
                        .setGravity(Gravity.CENTER)
                        .show();
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        LoadingDialogManager.getInstance().show(context, "加载中...", false);
                        // Confirming in a note row calls removePost with the post id, while
                        // recitation rows call removeRecitationRecord with the recitation id.
                        presenter.removePost(item.getPostId(), position);
                    }
                });
                dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        });

        // Opens the comment detail with the item's post id and user id.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openCommentDetailByPost(context, item.getPostId(),
                        item.getUserId());
            }
        });
    }

    /**
     * Caches the note row's child views found at inflation and is kept as the row's tag.
     */
    static class NoteViewHolder {
        CircleImageView avatarView;
        TextView userNameView;
        ExpandableText contentView;
        ImageView coverView;
        TextView bookNameView;
        TextView authorView;
        TextView dateView;
        TextView likeCountView;
        TextView commentCountView;
        TextView quoteView;
        LinearLayout noteLayout;
        LinearLayout spareLayout;
        ImageView likeButton;
        TextView deleteView;
        LinearLayout itemLayout;
    }

    //朗读的viewHolder
    static class RecitationViewHolder {
        /**
         * Caches the recitation row's child views; only recitation rows carry it as their tag,
         * which matches the type check in getView.
         */
        CircleImageView avatarView;
        TextView userNameView;
        TextView contentView;
        ImageView coverView;
        TextView resourceNameView;
        TextView readCountView;
        ImageView playButton;
        TextView dateView;
        LinearLayout containerLayout;
        TextView likeCountView;
        TextView commentCountView;
        ImageView likeButton;
        TextView deleteView;
        LinearLayout itemLayout;
    }


}
