/*
 * Callbacks from the comment input dialog for empty input or submitted text.
 */
package com.ralrato.student.base.listener;

/**
 * 描述：回复监听
 */
public interface ReplyInputListener {

    void onEmpty();

    void onSubmit(String content);
}
