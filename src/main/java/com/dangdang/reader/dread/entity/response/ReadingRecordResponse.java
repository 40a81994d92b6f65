package com.dangdang.reader.dread.entity.response;

/**
 * The answer to an upload of reading records; the envelope's errcode tells whether they were kept.
 */
public class ReadingRecordResponse {
}
