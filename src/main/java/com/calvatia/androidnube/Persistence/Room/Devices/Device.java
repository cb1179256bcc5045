package com.calvatia.androidnube.Persistence.Room.Devices;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A charger the phone has connected to, kept by its address (Bluetooth MAC or IP).
 */
@Entity(tableName = "device")
public class Device {

    @PrimaryKey
    @NonNull
    private String address;
    private String name;

    public Device(String name, @NonNull String address) {
        this.name = name;
        this.address = address;
    }

    /**
     * A charger found by the TCP scan, known only by its IP address.
     */
    @Ignore
    public Device(@NonNull String ip) {
        this(null, ip);
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getAddress() {
        return address;
    }
}
