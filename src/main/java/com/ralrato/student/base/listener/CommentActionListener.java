/*
 * Callbacks the comment adapters send for a new comment, a reply to a given comment and a delete,
 * with the row position and the adapter's selectedPosition.
 */
package com.ralrato.student.base.listener;

import com.ralrato.student.base.entity.CommentResponse;

/**
 * 描述：评论监听器
 */
public interface CommentActionListener {

    void onComment(String content, int position);

    void onReply(CommentResponse comment, String reply, int selectedPosition, int position);

    void onDelete(CommentResponse comment, int selectedPosition, int position);
}
