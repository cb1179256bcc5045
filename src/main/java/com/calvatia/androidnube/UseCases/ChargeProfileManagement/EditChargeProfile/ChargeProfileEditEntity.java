/*
 * Plain holder for the values shown while editing a charge profile, with empty-string and zero
 * defaults. Power values are stored as double but read back truncated to int.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.EditChargeProfile;

public class ChargeProfileEditEntity {

    // Private Members.
    private int index = 0;
    private String name = "";
    private double powerLimit = 0;
    private int secondsLimit = 0;
    private int sessionsLimit = 0;
    private double maxPower = 0;
    /**
     * Has no initializer, so Java's default of 0 applies until setDualAC is called.
     */
    private int dualAC;

    // Constructors.
    public ChargeProfileEditEntity() {
    }

    /**
     * The int power limit widens to double; index, maxPower and dualAC keep their defaults.
     */
    public ChargeProfileEditEntity(String name, int powerLimit, int secondsLimit, int sessionsLimit) {

        this.name = name;
        this.powerLimit = powerLimit;
        this.secondsLimit = secondsLimit;
        this.sessionsLimit = sessionsLimit;

    }

    // Getters and setters.

    public int getDualAC() {
        return dualAC;
    }

    public void setDualAC(int dualAC) {
        this.dualAC = dualAC;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPowerLimit() {
        // The cast truncates toward zero, so 7.9 reads as 7 and -1.5 as -1; getMaxPower does the
        // same.
        return (int) powerLimit;
    }

    public void setPowerLimit(double powerLimit) {
        this.powerLimit = powerLimit;
    }

    public int getSecondsLimit() {
        return secondsLimit;
    }

    public int getMaxPower() {
        return (int) maxPower;
    }

    public void setMaxPower(double maxPower) {
        this.maxPower = maxPower;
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


}
