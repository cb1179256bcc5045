/*
 * Room entity for the versionListUser table, holding a user-list version number and a permission
 * string that can both be changed through setters.
 */
package com.calvatia.androidnube.Persistence.Room.VersionListUser;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * The locally saved version of the charger's user list, with the permission bits read with it.
 */
@Entity(tableName = "versionListUser")
public class VersionListUser {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private int version;
    private String permission;

    public VersionListUser(int id, int version) {
        this.id = id;
        this.version = version;
    }

    @Ignore
    public VersionListUser(int version) {
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
