/*
 * Pairs the parsed book with a BookInfo holding its title, author and file path, taken when
 * BookData is built.
 */
package com.dangdang.reader.dread.model;

/**
 * The open book and what is known about it.
 */
public class BookData {

    /** The book's title, author and file. */
    public static class BookInfo {
        public final String title;
        public final String author;
        public final String path;

        public BookInfo(String title, String author, String path) {
            this.title = title;
            this.author = author;
            this.path = path;
        }
    }

    private final EpubBook book;
    private final BookInfo bookInfo;

    public BookData(EpubBook book, String path) {
        this.book = book;
        // Title and author are read once here; if the book's values change later, bookInfo still
        // holds the old ones.
        this.bookInfo = new BookInfo(book.getTitle(), book.getAuthor(), path);
    }

    public EpubBook getBook() {
        return book;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }
}
