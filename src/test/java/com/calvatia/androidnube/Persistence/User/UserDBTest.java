/*
 * Saves two users through the static UserDB, then checks three things: reading returns only the
 * second user, every field comes back intact, and after removal there is nothing to read.
 */
package com.calvatia.androidnube.Persistence.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvatia.androidnube.Models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDBTest {

    @Test
    public void keepsOnlyTheLastSavedUser() {
        // An empty store reads back as null.
        assertNull(UserDB.readFromDB());

        UserDB.saveToDB(new User("123e4567-e89b-12d3-a456-426614174000", "first", "7", "tok1",
                "Ann", "Lee", "ann@example.com", "user"));
        UserDB.saveToDB(new User("00000000-0000-0000-0000-00000000002a", "second", "8", "tok2",
                "Bob", "Ray", "bob@example.com", "admin"));

        User read = UserDB.readFromDB();
        // The UUID given as text comes back as a UUID whose toString matches that text.
        assertEquals("00000000-0000-0000-0000-00000000002a", read.getUserUUID().toString());
        assertEquals("second", read.getNickName());
        assertEquals("8", read.getUserId());
        assertEquals("tok2", read.getToken());
        assertEquals("Bob", read.getName());
        assertEquals("Ray", read.getLastName());
        assertEquals("bob@example.com", read.getEmail());
        assertEquals("admin", read.getRole());

        UserDB.removeUsersFromDB();
        assertNull(UserDB.readFromDB());
    }
}
