package com.calvatia.androidnube.UseCases.RoleManagement.Entities;

import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;

/*
 * Class for User role entity.
 *
 *
 * Entity classes are just like any other POJO class with instance variables, constructors, accessors, mutators, and other helper methods if needed.
 * And like any other class, you can name entity classes anything you want, within the limits of the programming language,
 * but most developers in Android prefer to end their class names with Entity.
 */
public class UserRole {

    private String uuid; // User UUID
    private String nickName; // User NickName
    private UserRoleEnum role; // User Role

    private int profile; // Profile associated with the user
    private int position;  // Position associated with the user
    private int modbusAddress; // Modbus address

    private boolean myUser; // Flag for identify this is my user

    UserRole(String uuid, String nickName, UserRoleEnum role) {
        this.uuid = uuid;
        this.nickName = nickName;
        this.role = role;
    }

    // The string holds the UUID followed by the nickname
    public UserRole(String uuid, int position, int modbusAddress) {
        this.uuid = uuid.substring(0,32);
        this.nickName = uuid.substring(32);
        this.position = position;
        this.modbusAddress = modbusAddress;
    }
    /**
     * Same split of the combined string as above; role is an index into UserRoleEnum.values().
     */
    public UserRole(String uuidAndNickName, int role, int position, int modbusAddress) {
        this.uuid = uuidAndNickName.substring(0,32);
        this.nickName = uuidAndNickName.substring(32);
        // The int is the enum position, e.g. 0 gives Basic and 1 gives Administrator; any other
        // value throws ArrayIndexOutOfBoundsException.
        this.role = UserRoleEnum.values()[role];
        this.position = position;
        this.modbusAddress = modbusAddress;
    }
    public UserRole(String uuid, String nickName, int role, int position, int modbusAddress) {
        this.uuid = uuid;
        this.nickName = nickName;
        // Same index mapping as above, so reordering UserRoleEnum changes which role each int
        // gives.
        this.role = UserRoleEnum.values()[role];
        this.position = position;
        this.modbusAddress = modbusAddress;
    }

    public boolean isMyUser() {
        return myUser;
    }

    public void setMyUser(boolean myUser) {
        this.myUser = myUser;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getModbusAddress() {
        return modbusAddress;
    }

    public void setModbusAddress(int modbusAddress) {
        this.modbusAddress = modbusAddress;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public UserRoleEnum getRole() {
        return role;
    }

    public void setRole(UserRoleEnum role) {
        this.role = role;
    }

    // A nickname made only of '0' characters marks an NFC card
    public boolean isNfcCard (){

        for(int i=0;i<nickName.length();i++){
            if (nickName.charAt(i) != '0') return false;
        }
        return true;
    }
    @Override
    public String toString() {
        return "UserRole{" +
                "uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", role=" + role +
                '}';
    }
}
