/*
 * Plain data holder for one charge profile: its name, three limits, a Modbus address, a list index
 * and a user count, each read and written through a getter and setter.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity;

public class ChargeProfileRole{

    private String name;
    private int powerLimit;
    private int secondsLimit;
    private int sessionsLimit;
    private int modbusAddress;
    private int index;
    private int numberUsers;

    /**
     * modbusAddress, index and numberUsers stay at the Java default of 0, and name starts as an
     * empty string.
     */
    public ChargeProfileRole() {
        this.name = "";
        this.powerLimit = 0;
        this.secondsLimit = 0;
        this.sessionsLimit = 0;
    }

    /**
     * Only the three limits are set. name stays null here, unlike in the other two constructors,
     * so callers of getName must handle null for objects built this way.
     */
    public ChargeProfileRole(int powerLimit, int secondsLimit,int sessionsLimit) {
        this.powerLimit = powerLimit;
        this.secondsLimit = secondsLimit;
        this.sessionsLimit = sessionsLimit;
    }

    /**
     * The limits and the user count start at zero and change only through setters.
     */
    public ChargeProfileRole(String name, int modbusAddress, int index) {
        this.name = name;
        this.modbusAddress = modbusAddress;
        this.index = index;
        this.powerLimit = 0;
        this.secondsLimit = 0;
        this.sessionsLimit = 0;
        this.numberUsers = 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(int powerLimit) {
        this.powerLimit = powerLimit;
    }

    public int getSecondsLimit() {
        return secondsLimit;
    }

    public void setSecondsLimit(int secondsLimit) {
        this.secondsLimit = secondsLimit;
    }

    public int getSessionsLimit() {
        return sessionsLimit;
    }

    public void setSessionsLimit(int sessionsLimit) {
        this.sessionsLimit = sessionsLimit;
    }

    public int getModbusAddress() {
        return modbusAddress;
    }

    public void setModbusAddress(int modbusAddress) {
        this.modbusAddress = modbusAddress;
    }

    public int getIndex() {
        return index;
    }

    public int getNumberUsers() {
        return numberUsers;
    }

    public void setNumberUsers(int numberUsers) {
        this.numberUsers = numberUsers;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Lists name, limits, address and index, but not the user count.
     */
    @Override
    public String toString() {
        return "ChargeProfileRole{" +
                "name='" + name + '\'' +
                ", powerLimit=" + powerLimit +
                ", secondsLimit=" + secondsLimit +
                ", sessionsLimit=" + sessionsLimit +
                ", modbusAddress=" + modbusAddress +
                ", index=" + index +
                '}';
    }
}
