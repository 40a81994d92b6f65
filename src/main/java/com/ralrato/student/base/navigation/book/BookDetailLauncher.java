/*
 * Starts BookDetailActivity and passes the book id under the extra key "bookId".
 */
package com.ralrato.student.base.navigation.book;

import android.content.Context;
import android.content.Intent;

import com.ralrato.student.read.activity.BookDetailActivity;

/**
 * Opens the detail screen of a book.
 */
public class BookDetailLauncher {

    public static void start(Context context, int bookId) {
        // A null context does nothing instead of throwing, so callers do not need to check it.
        if (context != null) {
            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        }
    }
}
