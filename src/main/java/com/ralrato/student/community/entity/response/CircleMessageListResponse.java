package com.ralrato.student.community.entity.response;

/**
 * The unread likes and comments on the reader's class-circle posts.
 */
public class CircleMessageListResponse extends BookFriendMessage {
}
