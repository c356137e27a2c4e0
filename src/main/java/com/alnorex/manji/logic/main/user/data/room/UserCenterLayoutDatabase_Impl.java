/*
 * Room database for the single UserCenterLayoutEntity table. Its open helper creates or drops the
 * table, checks the table's shape after migrations and notifies registered callbacks.
 * clearAllTables empties the table, and userCenterLayoutDao hands out one shared DAO. The identity
 * hash written at creation is the first hash passed to RoomOpenHelper, which compares the two when
 * the file is opened.
 */
package com.alnorex.manji.logic.main.user.data.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class UserCenterLayoutDatabase_Impl extends UserCenterLayoutDatabase {
  /**
   * volatile makes the double-checked creation in userCenterLayoutDao publish a fully built DAO to
   * other threads.
   */
  private volatile UserCenterLayoutDao _userCenterLayoutDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) states schema version 1; validateMigration checks the table after any migration
    // to that version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, matching the five columns validateMigration expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCenterLayoutEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bigVersion` INTEGER NOT NULL, `smallVersion` TEXT NOT NULL, `layout` TEXT NOT NULL, `securityPromptString` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f0c5bd3a2e4d1b7c9a8e5f4d3c2b1a0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserCenterLayoutEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the database builder hear about the first creation of the file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before any callback runs, so
        // callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table. Each Column holds its name, type, NOT NULL flag and
        // position in the primary key: 1 for id and 0 for the rest. There are no foreign keys or
        // indices.
        final HashMap<String, TableInfo.Column> _columnsUserCenterLayoutEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsUserCenterLayoutEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserCenterLayoutEntity.put("bigVersion", new TableInfo.Column("bigVersion", "INTEGER", true, 0));
        _columnsUserCenterLayoutEntity.put("smallVersion", new TableInfo.Column("smallVersion", "TEXT", true, 0));
        _columnsUserCenterLayoutEntity.put("layout", new TableInfo.Column("layout", "TEXT", true, 0));
        _columnsUserCenterLayoutEntity.put("securityPromptString", new TableInfo.Column("securityPromptString", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCenterLayoutEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCenterLayoutEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCenterLayoutEntity = new TableInfo("UserCenterLayoutEntity", _columnsUserCenterLayoutEntity, _foreignKeysUserCenterLayoutEntity, _indicesUserCenterLayoutEntity);
        final TableInfo _existingUserCenterLayoutEntity = TableInfo.read(_db, "UserCenterLayoutEntity");
        // Any difference from the table read from disk throws, with both descriptions in the
        // message.
        if (! _infoUserCenterLayoutEntity.equals(_existingUserCenterLayoutEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UserCenterLayoutEntity(com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutEntity).\n"
                  + " Expected:\n" + _infoUserCenterLayoutEntity + "\n"
                  + " Found:\n" + _existingUserCenterLayoutEntity);
        }
      }
    }, "6f0c5bd3a2e4d1b7c9a8e5f4d3c2b1a0", "0e1d2c3b4a5f6e7d8c9b0a1f2e3d4c5b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is watched for changes.
    return new InvalidationTracker(this, "UserCenterLayoutEntity");
  }

  @Override
  public void clearAllTables() {
    // Calling on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserCenterLayoutEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserCenterLayoutDao userCenterLayoutDao() {
    // Double-checked locking: the fast path reads without a lock, and the synchronized block
    // re-checks so two threads never create two DAOs.
    if (_userCenterLayoutDao != null) {
      return _userCenterLayoutDao;
    } else {
      synchronized(this) {
        if(_userCenterLayoutDao == null) {
          _userCenterLayoutDao = new UserCenterLayoutDao_Impl(this);
        }
        return _userCenterLayoutDao;
      }
    }
  }
}
