/*
 * Holds one user entry: identifier, nickname, role, list position, Modbus register address and a
 * myUser flag. The combined-string constructors split a packed value, taking the identifier from
 * the first 31 characters and the nickname from index 32 onward. The role arrives as an index into
 * UserRoleEnum.
 */
package com.calvatia.androidnube.UseCases.ControlPanel.Entity;

import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;

public class UserRole {

    private String uuid;
    private String nickName;
    private UserRoleEnum role;
    private int position;
    private int modbusAddress;
    private boolean myUser;

    public boolean isMyUser() {
        return myUser;
    }

    public void setMyUser(boolean myUser) {
        this.myUser = myUser;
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

    UserRole(String uuid, String nickName, UserRoleEnum role) {
        this.uuid = uuid;
        this.nickName = nickName;
        this.role = role;
    }

    /**
     * This constructor leaves role null, position and modbusAddress at 0, and myUser false.
     */
    public UserRole(String uuidAndNickName) {
        // Index 31 is skipped, so a 40-character string yields a 31-character uuid and an
        // 8-character nickName; strings shorter than 32 characters throw
        // StringIndexOutOfBoundsException.
        uuid = uuidAndNickName.substring(0,31);
        nickName = uuidAndNickName.substring(32);
    }

    public UserRole(String uuidAndNickName, int roleEnum, int position, int modbusAddress) {
        uuid = uuidAndNickName.substring(0,31);
        nickName = uuidAndNickName.substring(32);
        // roleEnum is an ordinal; any value outside UserRoleEnum's range throws
        // ArrayIndexOutOfBoundsException.
        this.role = UserRoleEnum.values()[roleEnum];
        this.position = position;
        this.modbusAddress = modbusAddress;
    }

    public UserRole(String uuid, String nickName, int roleEnum, int position, int modbusAddress) {
        this.uuid = uuid;
        this.nickName = nickName;
        this.role = UserRoleEnum.values()[roleEnum];
        this.position = position;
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

    @Override
    public String toString() {
        // position, modbusAddress and myUser are left out of the text.
        return "UserRole{" +
                "uuid='" + uuid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", role=" + role +
                '}';
    }
}
