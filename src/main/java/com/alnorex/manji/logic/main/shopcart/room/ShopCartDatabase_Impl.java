/*
 * Room database with one table, ShopCartDbEntity, at schema version 1. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and checks that table and passes create and open
 * events to the registered callbacks. The helper factory from the configuration then builds the
 * SQLite helper. The DAO is built lazily and shared, and clearAllTables empties the table off the
 * main thread.
 */
package com.alnorex.manji.logic.main.shopcart.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class ShopCartDatabase_Impl extends ShopCartDatabase {
  private volatile ShopCartDao _shopCartDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes schema version 1; the two hash strings after it let RoomOpenHelper compare
    // the stored schema identity against this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShopCartDbEntity` (`id` TEXT NOT NULL, `dbdatas` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the schema identity hash for later opens to compare; INSERT OR
        // REPLACE keeps its single row current.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"408c37456b6ea946191d50cbcb3c2625\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ShopCartDbEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker started before any user callback runs, so
        // those callbacks see a ready database.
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
        // Expected layout: id is TEXT NOT NULL and the first primary-key column, dbdatas is TEXT
        // NOT NULL and outside the key, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsShopCartDbEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsShopCartDbEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsShopCartDbEntity.put("dbdatas", new TableInfo.Column("dbdatas", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopCartDbEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopCartDbEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopCartDbEntity = new TableInfo("ShopCartDbEntity", _columnsShopCartDbEntity, _foreignKeysShopCartDbEntity, _indicesShopCartDbEntity);
        final TableInfo _existingShopCartDbEntity = TableInfo.read(_db, "ShopCartDbEntity");
        // Any difference from the expected layout after a migration throws, listing expected and
        // found tables, instead of opening a mismatched table.
        if (! _infoShopCartDbEntity.equals(_existingShopCartDbEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ShopCartDbEntity(com.alnorex.manji.logic.main.shopcart.room.ShopCartDbEntity).\n"
                  + " Expected:\n" + _infoShopCartDbEntity + "\n"
                  + " Found:\n" + _existingShopCartDbEntity);
        }
      }
    }, "408c37456b6ea946191d50cbcb3c2625", "b3d4fa05a39c1304286a4aafa695e0fb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only ShopCartDbEntity is tracked, so observers hear about changes to that table alone.
    return new InvalidationTracker(this, "ShopCartDbEntity");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ShopCartDbEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the changes into the main file;
      // VACUUM, which SQLite refuses inside a transaction, runs only when none is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShopCartDao shopCartDao() {
    // Double-checked locking: the volatile field lets this unlocked read see a fully built DAO,
    // and the synchronized block stops two threads from each creating one.
    if (_shopCartDao != null) {
      return _shopCartDao;
    } else {
      synchronized(this) {
        if(_shopCartDao == null) {
          _shopCartDao = new ShopCartDao_Impl(this);
        }
        return _shopCartDao;
      }
    }
  }
}
