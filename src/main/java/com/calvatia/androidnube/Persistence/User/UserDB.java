/*
 * Keeps the signed-in user as one row in the SQLite table user, opening a fresh UserSQLiteDBHelper
 * on each call and closing the database before returning. saveToDB empties the table before
 * inserting, and readFromDB rebuilds a User from the first row.
 */
package com.calvatia.androidnube.Persistence.User;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.DBHelper.UserSQLiteDBHelper;

public class UserDB {
    private final static String TAG = UserDB.class.getSimpleName();


    public static void saveToDB(User user){
        // Deleting every row first leaves the table holding only the user inserted below, which is
        // the row readFromDB picks up.
        removeUsersFromDB();

        UserSQLiteDBHelper dbHelper = new UserSQLiteDBHelper(NBApplication.getAppContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("token", user.getToken());
        values.put("lastName", user.getLastName());
        // getUserUUID and the list getters below must not return null, since toString is called on
        // each result.
        values.put("uuid", user.getUserUUID().toString());
        values.put("nickName", user.getNickName());
        values.put("userId", user.getUserId());
        values.put("email", user.getEmail());
        values.put("addresses", user.getAddresses().toString());
        values.put("vehicles", user.getVehicles().toString());
        values.put("personTypes", user.getPersonTypes().toString());
        values.put("loaders", user.getLoaders().toString());
        values.put("role", user.getRole());
        values.put("cards", user.getCards().toString());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the value is
        // only logged.
        long id = db.insert("user", null, values);
        Log.d(TAG, "New user added to DB id: " + id + " user: " + user.toString());
        db.close();
    }

    public static User readFromDB(){
        UserSQLiteDBHelper dbHelper = new UserSQLiteDBHelper(NBApplication.getAppContext());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("user", null, null, null, null, null, null);
        User user = null;
        // An empty table makes the method return null.
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            // Only these eight columns are read back; the addresses, vehicles, personTypes,
            // loaders and cards values written by saveToDB are not passed to this constructor.
            user = new User(getDBValue(cursor, "uuid"), getDBValue(cursor, "nickName"),getDBValue(cursor, "userId"),
                    getDBValue(cursor, "token"),getDBValue(cursor,"name"), getDBValue(cursor,"lastName"),getDBValue(cursor, "email")
                    ,getDBValue(cursor,"role"));
        }
        cursor.close();
        db.close();
        return user;
    }

    public static void removeUsersFromDB(){
        UserSQLiteDBHelper dbHelper = new UserSQLiteDBHelper(NBApplication.getAppContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("user", null, null);
        db.close();
    }


    private static String getDBValue(Cursor cursor, String name){
        return cursor.getString(cursor.getColumnIndex(name));
    }
}
