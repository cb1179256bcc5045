package com.calvatia.androidnube.Persistence.Room.Devices;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface DeviceDao {

    @Insert
    void insertDevice(Device device);

    /**
     * Returns null when no device has that address.
     */
    @Query("Select * from device where address = :address")
    Device getDevice(String address);
}
