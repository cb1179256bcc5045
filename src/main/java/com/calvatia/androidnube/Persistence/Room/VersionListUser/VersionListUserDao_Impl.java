/*
 * Implements VersionListUserDao by mapping VersionListUser objects to the versionListUser table
 * and its id, version and permission columns. The constructor builds one statement adapter each
 * for insert, delete and update. Each write method runs its adapter inside a transaction that is
 * rolled back if the statement throws. getVersionsList reads every row through a cursor into a new
 * list.
 */
package com.calvatia.androidnube.Persistence.Room.VersionListUser;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionListUserDao_Impl implements VersionListUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVersionListUser;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVersionListUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVersionListUser;

  public VersionListUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionListUser = new EntityInsertionAdapter<VersionListUser>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an object whose id is still 0 is inserted
        // without an explicit key; OR ABORT makes a constraint conflict, such as a duplicate id,
        // throw and stop the statement.
        return "INSERT OR ABORT INTO `versionListUser`(`id`,`version`,`permission`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionListUser value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
        if (value.getPermission() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPermission());
        }
      }
    };
    this.__deletionAdapterOfVersionListUser = new EntityDeletionOrUpdateAdapter<VersionListUser>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; an object whose id matches no row changes nothing and
        // raises no error.
        return "DELETE FROM `versionListUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionListUser value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVersionListUser = new EntityDeletionOrUpdateAdapter<VersionListUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `versionListUser` SET `id` = ?,`version` = ?,`permission` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionListUser value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
        if (value.getPermission() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPermission());
        }
        // The fourth placeholder feeds the WHERE clause, so the same id is both matched and
        // written back and the key never changes.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertVersion(VersionListUser versionListUser) {
    // If the statement throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the write back, while the exception still reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersionListUser.insert(versionListUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVersion(VersionListUser versionListUser) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here.
      __deletionAdapterOfVersionListUser.handle(versionListUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVersion(VersionListUser versionListUser) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVersionListUser.handle(versionListUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VersionListUser> getVersionsList() {
    final String _sql = "Select * from versionListUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails with an exception if the result lacks any of the three
      // columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfPermission = _cursor.getColumnIndexOrThrow("permission");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<VersionListUser> _result = new ArrayList<VersionListUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VersionListUser _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // The constructor takes only id and version, so permission is set afterwards; a NULL
        // column comes back from getString as null.
        _item = new VersionListUser(_tmpId,_tmpVersion);
        final String _tmpPermission;
        _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        _item.setPermission(_tmpPermission);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the acquired RoomSQLiteQuery happen even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
