/*
 * Builds one DAO per entity over a shared database, each from its own copy of the configuration
 * that DaoMaster prepared. It registers the DAOs by entity class, so the session can route calls
 * for a Book, User and so on to the right DAO. clear empties the cached objects of all five DAOs
 * at once.
 */
package com.ralrato.reader.base.db;

import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.bean.ControlInfo;
import com.ralrato.reader.base.bean.ReadRecord;
import com.ralrato.reader.base.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the local database: one DAO per entity, all sharing one identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig baseBookNoteDaoConfig;
    private final DaoConfig bookDaoConfig;
    private final DaoConfig controlInfoDaoConfig;
    private final DaoConfig readRecordDaoConfig;
    private final DaoConfig userDaoConfig;

    private final BaseBookNoteDao baseBookNoteDao;
    private final BookDao bookDao;
    private final ControlInfoDao controlInfoDao;
    private final ReadRecordDao readRecordDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The configuration is cloned so this session's identity scope stays separate from other
        // sessions made from the same DaoMaster. The map must hold an entry for each DAO class, as
        // DaoMaster's constructor provides, or get returns null and this line fails.
        baseBookNoteDaoConfig = daoConfigMap.get(BaseBookNoteDao.class).clone();
        baseBookNoteDaoConfig.initIdentityScope(type);

        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        controlInfoDaoConfig = daoConfigMap.get(ControlInfoDao.class).clone();
        controlInfoDaoConfig.initIdentityScope(type);

        readRecordDaoConfig = daoConfigMap.get(ReadRecordDao.class).clone();
        readRecordDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every scope is initialised, since each one takes its
        // configuration, scope included, at construction.
        baseBookNoteDao = new BaseBookNoteDao(baseBookNoteDaoConfig, this);
        bookDao = new BookDao(bookDaoConfig, this);
        controlInfoDao = new ControlInfoDao(controlInfoDaoConfig, this);
        readRecordDao = new ReadRecordDao(readRecordDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        registerDao(BaseBookNote.class, baseBookNoteDao);
        registerDao(Book.class, bookDao);
        registerDao(ControlInfo.class, controlInfoDao);
        registerDao(ReadRecord.class, readRecordDao);
        registerDao(User.class, userDao);
    }

    public void clear() {
        // Only forgets cached objects; rows in the database are untouched, and later reads load
        // fresh objects.
        baseBookNoteDaoConfig.clearIdentityScope();
        bookDaoConfig.clearIdentityScope();
        controlInfoDaoConfig.clearIdentityScope();
        readRecordDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }
}
