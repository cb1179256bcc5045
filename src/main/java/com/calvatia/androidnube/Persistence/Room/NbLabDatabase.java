package com.calvatia.androidnube.Persistence.Room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calvatia.androidnube.Persistence.Room.Devices.Device;
import com.calvatia.androidnube.Persistence.Room.Devices.DeviceDao;
import com.calvatia.androidnube.Persistence.Room.Person.Person;
import com.calvatia.androidnube.Persistence.Room.Person.PersonDao;
import com.calvatia.androidnube.Persistence.Room.VersionListUser.VersionListUser;
import com.calvatia.androidnube.Persistence.Room.VersionListUser.VersionListUserDao;

@Database(entities = {VersionListUser.class, Person.class, Device.class}, version = 1, exportSchema = false)
public abstract class NbLabDatabase extends RoomDatabase {

    public abstract VersionListUserDao versionListUserDao();

    public abstract PersonDao personDao();

    public abstract DeviceDao deviceDao();
}
