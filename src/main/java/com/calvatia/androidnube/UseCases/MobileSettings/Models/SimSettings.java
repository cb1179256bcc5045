/*
 * Holds the APN, user, password and PIN of one SIM slot, compares by all four values and copies
 * itself through clone. equals calls equals on the Strings directly, so it relies on none of them
 * being set to null; the empty-string defaults keep that true for a new object.
 */
package com.calvatia.androidnube.UseCases.MobileSettings.Models;

/**
 * Mobile-data settings of one SIM slot. Every String field starts as an empty string; a PIN of 0
 * means none.
 */
public class SimSettings implements Cloneable {
    private String apn = "";
    private String user = "";
    private String password = "";
    private int pin;

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    /**
     * The PIN as shown in its field: empty when there is none.
     */
    public String getPinText() {
        // Example: pin 1234 gives "1234", pin 0 gives "".
        return pin == 0 ? "" : String.valueOf(pin);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain SimSettings.
        if (o == null || getClass() != o.getClass()) return false;
        SimSettings that = (SimSettings) o;
        return pin == that.pin &&
                apn.equals(that.apn) &&
                user.equals(that.user) &&
                password.equals(that.password);
    }

    @Override
    public SimSettings clone() {
        SimSettings newModel;
        try {
            // Object.clone copies each field; the Strings are immutable, so after the copy the
            // original and the copy change independently through their setters.
            newModel = (SimSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Not reached while the class implements Cloneable; if it were, the method would
            // return null.
            newModel = null;
        }
        return newModel;
    }

    @Override
    public String toString() {
        return "SimSettings{" +
                "apn='" + apn + '\'' +
                ", user='" + user + '\'' +
                ", password='" + password + '\'' +
                ", pin=" + pin +
                '}';
    }
}
