package com.calvatia.androidnube.Persistence.Room.Person;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A user of the charger's user list as last saved on the phone; the role is a UserRoleEnum name.
 */
@Entity(tableName = "person")
public class Person {

    /**
     * Left at 0 by the constructor; PersonDao_Impl binds it through nullif(?, 0), so SQLite
     * assigns a new row id on insert, and getPersons puts the stored id back with setId.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String rol;
    private String uuid;
    private String nickName;
    private int position;
    private int modbusAddress;

    public Person(String rol, String uuid, String nickName, int position, int modbusAddress) {
        this.rol = rol;
        this.uuid = uuid;
        this.nickName = nickName;
        this.position = position;
        this.modbusAddress = modbusAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRol() {
        return rol;
    }

    public String getUuid() {
        return uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPosition() {
        return position;
    }

    public int getModbusAddress() {
        return modbusAddress;
    }
}
