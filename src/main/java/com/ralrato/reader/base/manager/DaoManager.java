/*
 * Keeps one DaoMaster and one DaoSession for the database file user.sqlite in static fields, so
 * every DbUtils class shares the same session and its cached entities. Both are built lazily on
 * the first getDaoSession call, using the context last passed to setContext, so setContext must be
 * called first. clearSession and closeAll drop the session, and the next getDaoSession builds a
 * fresh one from the cached DaoMaster.
 */
package com.ralrato.reader.base.manager;

import android.content.Context;

import com.ralrato.reader.base.db.DaoMaster;
import com.ralrato.reader.base.db.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库的操作类
 */

public class DaoManager {
    //数据库名称
    private static final String DB_NAME = "user.sqlite";
    //可能存在多线程操作DaoManager
    private static volatile DaoManager instance = null;
    private static DaoMaster.DevOpenHelper devOpenHelper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static Context appContext;

    /**
     * 使用单例模式获得操作数据库的对象
     */

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                DaoManager manager = null;
                if (manager == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // getWritableDb opens or creates the database file at this point, on first use, on
            // whichever thread made the call.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    public void enableSqlLog() {
        // These are static flags on QueryBuilder, so they turn on SQL and bound-value logging for
        // every query builder in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
    /**
     * 关闭数据库并清除会话
     */
    public void closeAll() {
        closeDb();
        clearSession();
    }


    /**
     * 关闭之前的数据库
     */

    public void closeDb() {
        if (devOpenHelper != null) {
            devOpenHelper.close();
            devOpenHelper = null;
        }
    }


    /**
     * 清除
     */
    public void clearSession() {
        if (daoSession != null) {
            // clear empties the session's identity cache, so entities loaded earlier are no longer
            // handed back as the same instances.
            daoSession.clear();
            daoSession = null;
        }
    }

    /**
     * 完成context的初始化
     */

    public void setContext(Context context) {
        appContext = context;
    }


}
