/*
 * Room access to the person table: insert one row, read every row, or delete every row, with no
 * filtering.
 */
package com.calvatia.androidnube.Persistence.Room.Person;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PersonDao {

    @Insert
    void insertPerson(Person person);

    @Query("Select * from person")
    List<Person> getPersons();

    @Query("Delete from person")
    void deleteAll();
}
