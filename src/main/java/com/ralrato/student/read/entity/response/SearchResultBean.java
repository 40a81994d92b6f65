package com.ralrato.student.read.entity.response;

/**
 * 搜索书籍的一页结果
 */
public class SearchResultBean extends BookDanBookListResponse {
}
