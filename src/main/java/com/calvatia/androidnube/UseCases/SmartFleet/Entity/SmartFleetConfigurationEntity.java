/*
 * Holds the SmartFleet settings as four mutable fields, each with one getter and one setter: an
 * on/off flag, an IpAddress for the master, and two ints. Nothing here checks or converts values.
 * Until set, the flag is false, the address is null and the ints are 0.
 */
package com.calvatia.androidnube.UseCases.SmartFleet.Entity;

import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;

/**
 * Data class that holds the configuration values for SmartFleet mode.
 */
public class SmartFleetConfigurationEntity {
    private boolean activated;
    private IpAddress masterIp;
    private int hysteresis;
    private int limitPower;

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public IpAddress getMasterIp() {
        return masterIp;
    }

    public void setMasterIp(IpAddress masterIp) {
        this.masterIp = masterIp;
    }

    public int getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(int hysteresis) {
        this.hysteresis = hysteresis;
    }

    public int getLimitPower() {
        return limitPower;
    }

    public void setLimitPower(int limitPower) {
        this.limitPower = limitPower;
    }
}
