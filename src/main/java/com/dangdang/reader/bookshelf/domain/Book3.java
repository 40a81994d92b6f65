package com.dangdang.reader.bookshelf.domain;

import java.io.Serializable;

/**
 * A book on the reader's shelf: a bought, borrowed or imported book, its file and its reading.
 */
public class Book3 implements Serializable {
    private static final long serialVersionUID = 1L;

    /** What kind of book it is: not a novel, or a novel that is complete or still appearing. */
    public enum BookType {
        BOOK_TYPE_NOT_NOVEL(0), BOOK_TYPE_IS_FULL_YES(1), BOOK_TYPE_IS_FULL_NO(2);

        private final int code;

        BookType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static BookType fromCode(int code) {
            for (BookType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return BOOK_TYPE_NOT_NOVEL;
        }
    }

    /** How much of the book the reader may read: a trial, the whole book (bought, borrowed, given, by month). */
    public enum BookContentType {
        TRY, FULL, BORROW_FULL, GIFT_FULL, MONTH_FULL
    }

    /** A price as shown: the amount. */
    public static class PriceInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private float value;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    public int fullFlag;
}
