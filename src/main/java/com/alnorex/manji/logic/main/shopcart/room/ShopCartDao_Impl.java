/*
 * Room data access for the ShopCartDbEntity table, whose rows pair an id with a dbdatas string.
 * Insert replaces any row with the same id, delete empties the table and returns the removed
 * count, and lookup by id runs lazily inside an RxJava Maybe. The insert adapter and the delete
 * statement are built once in the constructor and reused, and each write runs in a transaction on
 * the shared RoomDatabase.
 */
package com.alnorex.manji.logic.main.shopcart.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class ShopCartDao_Impl implements ShopCartDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfShopCartDbEntity;

  private final SharedSQLiteStatement preparedStmtOfDelete;

  public ShopCartDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfShopCartDbEntity = new EntityInsertionAdapter<ShopCartDbEntity>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insert an upsert: inserting another entity with an existing id
        // overwrites that row's dbdatas.
        return "INSERT OR REPLACE INTO `ShopCartDbEntity`(`id`,`dbdatas`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopCartDbEntity value) {
        // A null field is bound as SQL NULL; both columns are NOT NULL without defaults, so such a
        // row makes the insert fail.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDbdatas() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDbdatas());
        }
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ShopCartDbEntity";
      }
    };
  }

  @Override
  public void insert(ShopCartDbEntity userCenterLayoutEntity) {
    db.beginTransaction();
    try {
      insertionAdapterOfShopCartDbEntity.insert(userCenterLayoutEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete() {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement stmt = preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      final int _result = stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      preparedStmtOfDelete.release(stmt);
    }
  }

  @Override
  public Maybe<ShopCartDbEntity> getShopCartDbEntity(String id) {
    final String _sql = "SELECT * FROM ShopCartDbEntity WHERE id = ? order by id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Nothing is queried until subscription, and then on the subscribing thread; the bound
    // statement is released only in finalize, so repeated subscriptions can reuse it.
    return Maybe.fromCallable(new Callable<ShopCartDbEntity>() {
      @Override
      public ShopCartDbEntity call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDbdatas = _cursor.getColumnIndexOrThrow("dbdatas");
          final ShopCartDbEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDbdatas;
            _tmpDbdatas = _cursor.getString(_cursorIndexOfDbdatas);
            _result = new ShopCartDbEntity(_tmpId,_tmpDbdatas);
          } else {
            // No matching row makes the callable return null, which Maybe.fromCallable turns into
            // completion with no item rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
