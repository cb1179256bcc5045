/*
 * Holds the client-side Wi-Fi settings: the enable and broadcast flags, network type, credentials,
 * and static addressing (DHCP flag, IP address, mask and gateway). The constructor fills every
 * reference field with NORMAL, empty strings or new IpAddress objects, so equals can call equals
 * on each one without null checks. dhcpEnabled is not set in the constructor and starts false by
 * Java's field default.
 */
package com.calvatia.androidnube.UseCases.WifiSettings.Models;

import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.WifiSettings.Enums.TypeNetwork;

public class WifiClientModel implements Cloneable {
    private boolean enable;
    private TypeNetwork typeNetwork;
    private boolean broadcastSsid;
    private String ssid;
    private String userName;
    private String password;
    private boolean dhcpEnabled;
    private IpAddress ipAddress;
    private IpAddress mask;
    private IpAddress gateway;

    public WifiClientModel() {
        this.enable = false;
        // NORMAL maps to value() 1, which is what the entity's getTypeNetWork reports for a fresh
        // model.
        this.typeNetwork = TypeNetwork.NORMAL;
        this.broadcastSsid = false;
        this.ssid = "";
        this.userName = "";
        this.password = "";
        this.ipAddress = new IpAddress();
        this.mask = new IpAddress();
        this.gateway = new IpAddress();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public TypeNetwork getTypeNetwork() {
        return typeNetwork;
    }

    public void setTypeNetwork(TypeNetwork typeNetwork) {
        this.typeNetwork = typeNetwork;
    }

    public boolean isBroadcastSsid() {
        return broadcastSsid;
    }

    public void setBroadcastSsid(boolean broadcastSsid) {
        this.broadcastSsid = broadcastSsid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isDhcpEnabled() {
        return dhcpEnabled;
    }

    public void setDhcpEnabled(boolean dhcpEnabled) {
        this.dhcpEnabled = dhcpEnabled;
    }

    public IpAddress getIpAddress() {
        return ipAddress;
    }

    /**
     * Stores the given reference as is. equals later calls equals on it, so it must not be null.
     */
    public void setIpAddress(IpAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    public IpAddress getMask() {
        return mask;
    }

    public void setMask(IpAddress mask) {
        this.mask = mask;
    }

    public IpAddress getGateway() {
        return gateway;
    }

    public void setGateway(IpAddress gateway) {
        this.gateway = gateway;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiClientModel that = (WifiClientModel) o;
        // Compares every field. Enum equals is an identity check, and the IpAddress results depend
        // on that class's own equals. Each String and IpAddress is dereferenced on this side, so a
        // null stored through a setter throws NullPointerException here.
        return enable == that.enable &&
                typeNetwork.equals(that.typeNetwork) &&
                broadcastSsid == that.broadcastSsid &&
                dhcpEnabled == that.dhcpEnabled &&
                ssid.equals(that.ssid) &&
                userName.equals(that.userName) &&
                password.equals(that.password) &&
                ipAddress.equals(that.ipAddress) &&
                mask.equals(that.mask) &&
                gateway.equals(that.gateway);
    }

    @Override
    public WifiClientModel clone() {
        WifiClientModel newModel;
        try {
            // Makes a shallow copy. Strings and the enum are immutable, but the three IpAddress
            // fields still point at the same objects as the original's. If IpAddress is mutable, a
            // change made through either model's getter is seen by both.
            newModel = (WifiClientModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // This is reached only if Cloneable were dropped; the caller then gets null.
            e.printStackTrace();
            newModel = null;
        }
        return newModel;
    }

    @Override
    public String toString() {
        // The output includes the password and each IpAddress's own toString output.
        return "WifiClientModel{" +
                "enable=" + enable +
                ", typeNetwork=" + typeNetwork +
                ", broadcastSsid=" + broadcastSsid +
                ", ssid='" + ssid + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", dhcpEnabled=" + dhcpEnabled +
                ", ipAddress=" + ipAddress +
                ", mask=" + mask +
                ", gateway=" + gateway +
                '}';
    }
}
