package com.ralrato.student.read.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.student.R;

import java.util.List;

public class BookShelfAdapter2  extends c_2<Book, e_2> {


    public BookShelfAdapter2(@Nullable List<Book> data) {
        super(R.layout.rv_item_shelf_child,data);

    }

    @Override
    protected void a(e_2 helper, Book item) {
        ImageView image = helper.e(R.id.image);
        // Loads the cover with Glide, with the default cover as the second image.
        com.bumptech.glide.l.c(p).a(item.getCoverurl()).j(R.drawable.default_cover).a(image);
    }
}
