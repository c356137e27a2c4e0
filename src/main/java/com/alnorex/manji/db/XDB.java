/*
 * Lazily opens one shared xUtils database and wraps common queries and writes around it. Every
 * helper calls initDB first, which builds the default configuration only when no DbManager exists
 * yet. A config passed to initDB(DbManager.DaoConfig) before first use therefore replaces the
 * default. Database errors are caught and printed rather than thrown: readers return null and
 * writers return false.
 */
package com.alnorex.manji.db;

import com.alnorex.manji.entity.BrowHistory;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 *
 * 创建数据库
 *
 */

public class XDB {
    static DbManager db;

    private static void initDB() {
        if (db == null) {
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                    .setDbName("manji.db")
                    // 不设置dbDir时, 默认存储在app的私有目录.
                    .setDbDir(new File("manji"))
                    .setDbVersion(1)
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {

                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                        }
                    });
            db = x.getDb(daoConfig);

        }
    }

    /**
     * Replaces the shared manager unconditionally; call it before any helper, or the default
     * database will already have been built.
     */
    public static void initDB(DbManager.DaoConfig config) {
        db = x.getDb(config);
    }

    public static DbManager getDb() {
        initDB();
        return db;
    }

    public static <T> List<T> findAll(Class<T> classz) {
        initDB();
        List<T> list = null;
        try {
            list = db.findAll(classz);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T findFirst(Class<T> classz) {
        initDB();

        T t = null;
        try {
            t = db.findFirst(classz);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static boolean saveOrUpdate(Object object) {
        boolean result = true;
        initDB();
        try {
            db.saveOrUpdate(object);
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Passes the column names through to update, which limits the write to those columns.
     */
    public static boolean updata(Object object, String... strings) {
        boolean result = true;
        initDB();
        try {
            db.update(object, strings);
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Looks up BrowHistory rows whose histroyId equals id; classz only fixes the generic type. No
     * rows gives false, and several rows give true regardless of type. A single row gives true
     * only if its type equals the argument: one row of type 2 checked with type 2 is true, and
     * checked with type 3 is false.
     */
    public static <T> boolean findById(Class<T> classz, Object id, int type) {
        boolean result = true;
        initDB();
        List<BrowHistory> browHistorys = null;
        try {
            // 按浏览记录ID查询
            browHistorys = db.selector(BrowHistory.class).where("histroyId", "=", id).findAll();
            if (browHistorys == null || browHistorys.size() == 0) {
                result = false;
            } else {
                if (browHistorys.size() > 1) {
                    result = true;
                } else {
                    if (browHistorys.get(0).getType() == type) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }


    public static void dropTable(Class classz) {
        initDB();
        try {
            db.dropTable(classz);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


}
