/*
 * Exercises NbLab, obtained with NbLab.get on the application context. It covers devices looked up
 * by address, and a user list kept as a VersionListUser row plus Person rows. Each test runs after
 * AppRun.newProcess, so every test starts with zero persons and version 0.
 */
package com.calvatia.androidnube.Persistence.Room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.Persistence.Room.Devices.Device;
import com.calvatia.androidnube.Persistence.Room.Person.Person;
import com.calvatia.androidnube.Persistence.Room.VersionListUser.VersionListUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NbLabTest {

    /** NbLab is the process's one database; each test starts from a new one in its own app. */
    @Before
    public void newDatabase() {
        AppRun.newProcess();
    }

    @Test
    public void storesConnectedDevicesByAddress() {
        NbLab lab = NbLab.get(NBApplication.getAppContext());
        // An unknown address gives null, not an empty device.
        assertNull(lab.getDevice("AA:BB:CC:DD:EE:01"));

        lab.addDevice(new Device("Charger", "AA:BB:CC:DD:EE:01"));
        // The one-argument Device has an address and no name, so its name reads back as null.
        lab.addDevice(new Device("127.0.0.5"));

        assertEquals("Charger", lab.getDevice("AA:BB:CC:DD:EE:01").getName());
        assertNull(lab.getDevice("127.0.0.5").getName());
        assertNull(lab.getDevice("AA:BB:CC:DD:EE:02"));
    }

    @Test
    public void savesAndRewritesTheUserList() {
        NbLab lab = NbLab.get(NBApplication.getAppContext());
        // With no version row stored, getVersionNumber gives 0.
        assertEquals(0, lab.getVersionNumber());

        VersionListUser version = new VersionListUser(3);
        version.setPermission("1010");
        lab.addVersionListUser(version);
        lab.addPerson(new Person("Basic", "uuid-1", "ann", 0, 5000));
        lab.addPerson(new Person("Administrator", "uuid-2", "bob", 1, 5026));

        List<Person> persons = lab.getPersons();
        assertEquals(2, persons.size());
        // Index 1 is bob, so the test expects getPersons in the order the persons were added.
        Person bob = persons.get(1);
        assertEquals("Administrator", bob.getRol());
        assertEquals("uuid-2", bob.getUuid());
        assertEquals("bob", bob.getNickName());
        assertEquals(1, bob.getPosition());
        assertEquals(5026, bob.getModbusAddress());

        VersionListUser stored = lab.getVersion().get(0);
        assertEquals("1010", stored.getPermission());
        stored.setVersion(4);
        stored.setPermission(null);
        // Updating the row read back keeps a single version row, now 4 with a null permission,
        // rather than adding a second one.
        lab.updateVersionListUser(stored);
        // Emptying the person table leaves the version row in place.
        lab.deleteTablePerson();

        assertEquals(1, lab.getVersion().size());
        assertEquals(4, lab.getVersionNumber());
        assertNull(lab.getVersion().get(0).getPermission());
        assertTrue(lab.getPersons().isEmpty());
    }
}
