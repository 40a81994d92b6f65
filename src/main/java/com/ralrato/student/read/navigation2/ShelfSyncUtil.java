/*
 * Builds the JSON body for a bookshelf sync upload. It reads every group name from the local book
 * database and loads the books stored under each group for the current user id. Each book becomes
 * one GroupChangeDatas record, and the records are collected in group order, then database order.
 * The finished list goes to JsonUtils.toJson, and nothing is kept between calls.
 */
package com.ralrato.student.read.navigation2;

import android.content.Context;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.student.read.entity.response.GroupChangeDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：构建上传书架同步的相关json
 */
public class ShelfSyncUtil {
    //构建上传同步所需json
    public static String buildSyncJson(Context activity){
        List<GroupChangeDatas> mSendList = new ArrayList<>();//保存需要发给服务器的书籍
        GroupChangeDatas mChangeDatas;//保存需要发给服务器的书籍（一本）
        // With no groups the list stays empty, and the result is whatever JsonUtils.toJson returns
        // for an empty list.
        List<String> groupList = getGroupNameList(activity);
        List<Book> mBooks;
        Book mBook;
        for (int i = 0; i < groupList.size(); i++) {
            // A null group name is skipped rather than passed to the database query.
            if (groupList.get(i)!=null){
                // Books are requested for the id returned by App.getmUserId(). A group name that
                // appears twice is queried twice, so its books appear twice.
                mBooks = BookDbUtils.getInstance(activity).getBooksByGroup(App.getmUserId(), groupList.get(i));
                for (int j = 0; j < mBooks.size(); j++) {
                    mChangeDatas = new GroupChangeDatas();
                    mBook = mBooks.get(j);
                    mChangeDatas.setBookId(mBook.getBookid());
                    // groupName comes from the stored book, not from groupList, so the record
                    // carries the name the book itself holds.
                    mChangeDatas.setGroupName(mBook.getGroupName());
                    mChangeDatas.setMd5(""); //书籍MD5
                    mChangeDatas.setUpdateTime(mBook.getCurrentTime());
                    mSendList.add(mChangeDatas);
                }
            }
        }
        return JsonUtils.toJson(mSendList);
    }

    /**
     * Copies the names into a new ArrayList, so callers can change the result without touching the
     * list getGroupNames returned. That list must not be null, since its size is read.
     */
    public static List<String> getGroupNameList(Context activity) {

        List<String> groupList = new ArrayList<>();
        List<String> groups = BookDbUtils.getInstance(activity).getGroupNames();
        for (int i = 0; i < groups.size(); i++) {
            groupList.add(groups.get(i));
        }
        return groupList;
    }
}
