/*
 * Inserts, updates, loads and deletes reading-record rows through the shared DaoManager session;
 * the constructor hands the context to DaoManager so the database can be opened on first use.
 * Insert and update catch any exception and report false, while the load, query and deleteAll
 * methods let exceptions through. getReadRecords narrows the rows by user id and book id together.
 */
package com.ralrato.reader.base.manager;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.bean.ReadRecord;
import com.ralrato.reader.base.db.ReadRecordDao;

import java.util.List;

/**
 * ReadRecord表增删改查
 */

public class ReadRecordDbUtils {

    private DaoManager daoManager;
    private static ReadRecordDbUtils instance;

    /**
     * 获得单例对象
     */
    public static ReadRecordDbUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ReadRecordDbUtils(context);
        }
        return instance;
    }

    private ReadRecordDbUtils(Context context) {
        daoManager = DaoManager.getInstance();
        daoManager.setContext(context);
    }

    /**
     * 添加一条记录
     */
    public boolean insertReadRecord(ReadRecord record) {
        boolean result = false;
        try {
            daoManager.getDaoSession().insert(record);
            result = true;
            Log.i("BookDBUtils", "----insert_Read_Record----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 查询所有记录
     */
    public List<ReadRecord> getAllReadRecords() {
        return daoManager.getDaoSession().loadAll(ReadRecord.class);
    }

    /**
     * 删除所有记录
     */
    public void deleteAllReadRecords() {
        // deleteAll empties the whole table, removing the records of every user, not only the
        // current one.
        daoManager.getDaoSession().deleteAll(ReadRecord.class);
    }

    /**
     * 按照userId ，bookid 查询
     */
    public List<ReadRecord> getReadRecords(String userId, String bookId) {

        return daoManager.getDaoSession().queryBuilder(ReadRecord.class)
                .where(ReadRecordDao.Properties.UserId.eq(userId)).where(ReadRecordDao.Properties.BookId.eq(bookId))
                .list();
    }


    /**
     * 按照id查询
     */
    public ReadRecord getReadRecord(long key) {
        // Returns null when no row has that primary key.
        return daoManager.getDaoSession().load(ReadRecord.class, key);
    }

    /**
     * 更新一条数据
     */
    public boolean updateReadRecord(ReadRecord record) {
        boolean result = false;
        try {
            // update finds the row by primary key; true only means no exception occurred.
            daoManager.getDaoSession().update(record);
            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


}
