/*
 * Stores and finds User rows through the shared DaoManager session. insertUser uses
 * insertOrReplace, so a user whose key already exists overwrites that row instead of failing.
 * Insert and delete print any exception and return false.
 */
package com.ralrato.reader.base.manager;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.bean.User;
import com.ralrato.reader.base.db.UserDao;

import java.util.List;

/**
 * User表增删改查
 */

public class UserDbUtils {

    private DaoManager daoManager;
    private static UserDbUtils instance;

    /**
     * 获得单例对象
     */
    public static UserDbUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UserDbUtils(context);
        }
        return instance;
    }

    private UserDbUtils(Context context) {
        daoManager = DaoManager.getInstance();
        daoManager.setContext(context);
    }


    /**
     * 插入一条记录，id重复则覆盖
     */
    public boolean insertUser(User user) {
        boolean result = false;
        try {
            daoManager.getDaoSession().insertOrReplace(user);
            result = true;
            Log.i("UserDBUtils", "----insertUser----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


    /**
     * 按照userId查询
     */
    public List<User> getUsersByUserId(int id) {
        // The int id is compared with the UserId column through eq; an id with no match gives an
        // empty list.
        return daoManager.getDaoSession().queryBuilder(User.class).where(UserDao.Properties.UserId.eq(id)).list();
    }

    /**
     * 删除一条数据
     */
    public boolean deleteUser(User user) {
        boolean result = false;
        try {

            // delete works by the entity's key, so the user passed here must have been loaded or
            // inserted with its key set.
            daoManager.getDaoSession().delete(user);
            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


}
