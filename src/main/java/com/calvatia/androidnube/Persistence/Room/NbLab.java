package com.calvatia.androidnube.Persistence.Room;

import android.content.Context;

import androidx.room.Room;

import com.calvatia.androidnube.Persistence.Room.Devices.Device;
import com.calvatia.androidnube.Persistence.Room.Person.Person;
import com.calvatia.androidnube.Persistence.Room.VersionListUser.VersionListUser;

import java.util.List;

/**
 * The app's single access to the Room database of saved devices, persons and user-list version.
 * The screens call it on the main thread, so main-thread queries are allowed.
 */
public class NbLab {

    private static NbLab sNbLab;
    private final NbLabDatabase database;

    public static synchronized NbLab get(Context context) {
        if (sNbLab == null) {
            sNbLab = new NbLab(context.getApplicationContext());
        }
        return sNbLab;
    }

    private NbLab(Context context) {
        database = Room.databaseBuilder(context, NbLabDatabase.class, "nblab.db")
                .allowMainThreadQueries()
                .build();
    }

    public Device getDevice(String address) {
        return database.deviceDao().getDevice(address);
    }

    public void addDevice(Device device) {
        database.deviceDao().insertDevice(device);
    }

    public List<Person> getPersons() {
        return database.personDao().getPersons();
    }

    public void addPerson(Person person) {
        database.personDao().insertPerson(person);
    }

    public void deleteTablePerson() {
        database.personDao().deleteAll();
    }

    public List<VersionListUser> getVersion() {
        return database.versionListUserDao().getVersionsList();
    }

    /**
     * The saved user-list version, 0 while none is saved.
     */
    public int getVersionNumber() {
        List<VersionListUser> versions = getVersion();
        return versions.isEmpty() ? 0 : versions.get(0).getVersion();
    }

    public void addVersionListUser(VersionListUser versionListUser) {
        database.versionListUserDao().insertVersion(versionListUser);
    }

    public void updateVersionListUser(VersionListUser versionListUser) {
        database.versionListUserDao().updateVersion(versionListUser);
    }
}
