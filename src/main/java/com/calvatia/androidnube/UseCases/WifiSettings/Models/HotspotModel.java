/*
 * Holds hotspot settings as two flags and three strings, all initialised to false or empty, so
 * nothing starts null. equals compares every field by value, and clone makes a separate copy.
 * Because the fields are primitives or immutable Strings, a shallow copy is enough.
 */
package com.calvatia.androidnube.UseCases.WifiSettings.Models;

public class HotspotModel implements Cloneable {
    private boolean enable;
    private boolean broadcastSsid;
    private String channelHotspot;
    private String passwordHotspot;
    private String code;

    public HotspotModel() {
        this.enable = false;
        this.broadcastSsid = false;
        this.channelHotspot = "";
        this.passwordHotspot = "";
        this.code = "";
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isBroadcastSsid() {
        return broadcastSsid;
    }

    public void setBroadcastSsid(boolean broadcastSsid) {
        this.broadcastSsid = broadcastSsid;
    }

    public String getChannelHotspot() {
        return channelHotspot;
    }

    public void setChannelHotspot(String channelHotspot) {
        this.channelHotspot = channelHotspot;
    }

    public String getPasswordHotspot() {
        return passwordHotspot;
    }

    public void setPasswordHotspot(String passwordHotspot) {
        this.passwordHotspot = passwordHotspot;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HotspotModel that = (HotspotModel) o;
        // Each String field is dereferenced on this object's side. If a setter stored null, this
        // throws NullPointerException when that comparison is reached; the constructor's empty
        // defaults avoid that.
        return enable == that.enable &&
                broadcastSsid == that.broadcastSsid &&
                channelHotspot.equals(that.channelHotspot) &&
                passwordHotspot.equals(that.passwordHotspot) &&
                code.equals(that.code);
    }

    @Override
    public HotspotModel clone() {
        HotspotModel newModel;
        try {
            // Makes a field-by-field copy. The catch below runs only if Cloneable were removed,
            // and then null is returned.
            newModel = (HotspotModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            newModel = null;
        }
        return newModel;
    }

    @Override
    public String toString() {
        // Prints the hotspot password in clear text along with the other fields.
        return "HotspotModel{" +
                "enable=" + enable +
                ", channelHotspot='" + channelHotspot + '\'' +
                ", broadcastSsid=" + broadcastSsid +
                ", passwordHotspot='" + passwordHotspot + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
