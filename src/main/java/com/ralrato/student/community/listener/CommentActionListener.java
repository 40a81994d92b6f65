package com.ralrato.student.community.listener;

import com.ralrato.student.base.entity.CommentResponse;

/**
 * A tap on one comment of a post's inline comment list (CommentListAdapter).
 */
public interface CommentActionListener {

    /**
     * @param comment         the comment tapped
     * @param postId          the post it belongs to
     * @param position        the post's row in the feed
     * @param commentPosition the comment's row in the post's list
     */
    void onCommentClick(CommentResponse comment, int postId, int position, int commentPosition);
}
