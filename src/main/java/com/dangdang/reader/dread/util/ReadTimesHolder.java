/*
 * Groups a reading record and a chapter position as public mutable fields that callers fill and
 * read directly.
 */
package com.dangdang.reader.dread.util;

public class ReadTimesHolder {

    public ReadRecord2 record;
    public ChapterInfo chapterInfo;

    
    public static class ReadRecord2 {

        public static final int STATE_IDLE = 0;

        public static final int STATE_ACTIVE = 1;

        public String bookKey;  //电子书主键
        public String bookName; //电子书名称
        public String userId;   //用户id
        public String productId;    //电子书id
        public long durationMillis; //阅读时长

        public int flag = 0;

        /**
         * New records start active, so isDefaultState stays false until state is set to
         * STATE_IDLE.
         */
        public int state = STATE_ACTIVE;

        /**
         * True only when state equals STATE_IDLE.
         */
        public boolean isDefaultState() {
            return state == STATE_IDLE;
        }
    }
    
    public static class ChapterInfo {
        public int position;
        public String label;
    }

}
