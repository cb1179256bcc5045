/*
 * Implements PersonDao on a RoomDatabase. Inserts go through an adapter that holds the INSERT text
 * and the binder. deleteAll reuses one shared prepared DELETE statement. getPersons maps a cursor
 * over every row into Person objects. Each write runs in its own transaction, which commits only
 * if setTransactionSuccessful is reached before endTransaction.
 */
package com.calvatia.androidnube.Persistence.Room.Person;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonDao_Impl implements PersonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPerson;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PersonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT fails on a key clash; nullif(?, 0) turns an id of 0 into NULL so SQLite
        // chooses a fresh row id, while a nonzero id is inserted as given.
        return "INSERT OR ABORT INTO `person`(`id`,`rol`,`uuid`,`nickName`,`position`,`modbusAddress`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        // Binding positions must match the column list in createQuery: 1 id, 2 rol, 3 uuid, 4
        // nickName, 5 position, 6 modbusAddress.
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getRol());
        bindString(stmt, 3, value.getUuid());
        bindString(stmt, 4, value.getNickName());
        stmt.bindLong(5, value.getPosition());
        stmt.bindLong(6, value.getModbusAddress());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from person";
      }
    };
  }

  // Null strings are bound as SQL NULL, because bindString rejects null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertPerson(Person person) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPerson.insert(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Person> getPersons() {
    final String _sql = "Select * from person";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor and the pooled query object are both released in finally, whether mapping
    // succeeds or throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, so the column order of SELECT * does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRol = _cursor.getColumnIndexOrThrow("rol");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfModbusAddress = _cursor.getColumnIndexOrThrow("modbusAddress");
      final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Person _item = new Person(_cursor.getString(_cursorIndexOfRol), _cursor.getString(_cursorIndexOfUuid),
            _cursor.getString(_cursorIndexOfNickName), _cursor.getInt(_cursorIndexOfPosition),
            _cursor.getInt(_cursorIndexOfModbusAddress));
        // id is not a constructor argument, so it is set afterwards; with no rows the loop never
        // runs and an empty list is returned, not null.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
