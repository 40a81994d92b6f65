/*
 * By extending CommentActionListener, one implementer handles both the post buttons and taps on
 * single comments.
 */
package com.ralrato.student.community.listener;

/**
 * The actions on one post of the book-friend feed (BookFriendListAdapter); position is the post's
 * row in the feed.
 */
public interface PostActionListener extends CommentActionListener {

    void onLike(int postId, int position);

    void onDelete(int postId, int position);

    void onComment(int postId, int position);

    void onDeleteComment(int commentId, int postId, int position);
}
