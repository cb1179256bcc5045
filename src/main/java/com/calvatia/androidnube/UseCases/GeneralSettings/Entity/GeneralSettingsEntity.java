/*
 * Holds one charger's general settings: charge mode, firmware version, device name, available
 * current, voltage and dual AC. The view model fills it from register reads and publishes it to
 * the UI. Each value has a plain getter and setter. The firmware version can be given as a ready
 * string or built from four bytes. toString lists every field for logging.
 */
package com.calvatia.androidnube.UseCases.GeneralSettings.Entity;

import com.calvatia.androidnube.UseCases.GeneralSettings.ModeChargeEnum;

public class GeneralSettingsEntity {

    private ModeChargeEnum modeCharger;
    private String versionFirmware;
    private String deviceName;
    private int availableCurrent;
    private int voltage;
    private int dualAC;

    public int getDualAC() {
        return dualAC;
    }

    public void setDualAC(int dualAC) {
        this.dualAC = dualAC;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setVersionFirmware(String versionFirmware) {
        this.versionFirmware = versionFirmware;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getAvailableCurrent() {
        return availableCurrent;
    }

    public void setAvailableCurrent(int availableCurrent) {
        this.availableCurrent = availableCurrent;
    }

    public ModeChargeEnum getModeCharger() {
        return modeCharger;
    }

    public void setModeCharger(ModeChargeEnum modeCharger) {
        this.modeCharger = modeCharger;
    }

    public String getVersionFirmware() {
        return versionFirmware;
    }

    /**
     * Builds "a.b.c_d" from the four bytes, so {1, 2, 3, 4} gives "1.2.3_4". Needs at least four
     * elements, or it throws ArrayIndexOutOfBoundsException. Bytes are signed, so a value above
     * 127 prints as negative, and a null element prints as "null".
     */
    public void setVersionFirmware(Byte[] version) {
        this.versionFirmware = String.valueOf(version[0]) + "." +
                String.valueOf(version[1]) + "." +
                version[2] + "_" +
                version[3];
    }

    @Override
    public String toString() {
        return "GeneralSettingsEntity{" +
                "modeCharger=" + modeCharger +
                ", versionFirmware='" + versionFirmware + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", availableCurrent=" + availableCurrent +
                ", voltage=" + voltage +
                ", dualAC=" + dualAC +
                '}';
    }
}
