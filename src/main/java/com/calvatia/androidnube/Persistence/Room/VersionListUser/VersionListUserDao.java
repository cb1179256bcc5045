/*
 * Declares the Room operations on versionListUser rows: insert, delete and update of one
 * VersionListUser each, plus a query returning every row as a list.
 */
package com.calvatia.androidnube.Persistence.Room.VersionListUser;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface VersionListUserDao {

    @Insert
    void insertVersion(VersionListUser versionListUser);

    @Delete
    void deleteVersion(VersionListUser versionListUser);

    @Update
    void updateVersion(VersionListUser versionListUser);

    @Query("Select * from versionListUser")
    List<VersionListUser> getVersionsList();
}
