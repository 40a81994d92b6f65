package com.ralrato.student.read.entity.response;

/**
 * 按条件筛选的一页书籍
 */
public class FilterBookList extends BookDanBookListResponse {
}
