/*
 * Holds one Wi-Fi configuration: a connection mode, a client-network model and a hotspot model.
 * The constructor creates both models, so neither starts null. Every deprecated flat getter and
 * setter stores nothing itself. Each one forwards to the matching field of the client or hotspot
 * model, so values written through it are the models' own state. equals compares the mode and both
 * models field by field, and clone replaces the copied model references with fresh copies, so
 * setters called on a clone's models do not change the source's models.
 */
package com.calvatia.androidnube.UseCases.WifiSettings.Entity;

import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.WifiSettings.Enums.TypeConnection;
import com.calvatia.androidnube.UseCases.WifiSettings.Enums.TypeNetwork;
import com.calvatia.androidnube.UseCases.WifiSettings.Models.HotspotModel;
import com.calvatia.androidnube.UseCases.WifiSettings.Models.WifiClientModel;

public class WifiSettingsEntity implements Cloneable {
    private TypeConnection modeConnection;
    private WifiClientModel wifiClientModel;
    private HotspotModel hotspotModel;

    public WifiSettingsEntity() {
        // Starts in CUSTOMER mode, whose value() is 2, rather than HOTSPOT, whose value() is 1.
        this.modeConnection = TypeConnection.CUSTOMER;
        this.wifiClientModel = new WifiClientModel();
        this.hotspotModel = new HotspotModel();
    }

    public TypeConnection getModeConnection() {
        return modeConnection;
    }

    public void setModeConnection(TypeConnection modeConnection) {
        this.modeConnection = modeConnection;
    }

    /**
     * Each hotspot accessor from here on reads or writes this entity's single HotspotModel. No
     * getter exposes that model directly, so these delegates, clone, equals and toString are the
     * only code here that reaches it.
     */
    @Deprecated
    public boolean isHotspotEnabled() {
        return hotspotModel.isEnable();
    }

    @Deprecated
    public void setHotspotEnabled(boolean hotspotEnabled) {
        this.hotspotModel.setEnable(hotspotEnabled);
    }

    @Deprecated
    public boolean isBroadcastSSIDHotspot() {
        return hotspotModel.isBroadcastSsid();
    }

    @Deprecated
    public void setBroadcastSSIDHotspot(boolean broadcastSSIDHotspot) {
        this.hotspotModel.setBroadcastSsid(broadcastSSIDHotspot);
    }

    @Deprecated
    public String getChannelHotspot() {
        return hotspotModel.getChannelHotspot();
    }

    @Deprecated
    public void setChannelHotspot(String channelHotspot) {
        this.hotspotModel.setChannelHotspot(channelHotspot);
    }

    @Deprecated
    public String getPasswordHotspot() {
        return hotspotModel.getPasswordHotspot();
    }

    @Deprecated
    public void setPasswordHotspot(String passwordHotspot) {
        this.hotspotModel.setPasswordHotspot(passwordHotspot);
    }

    @Deprecated
    public String getCode() {
        return hotspotModel.getCode();
    }

    @Deprecated
    public void setCode(String code) {
        this.hotspotModel.setCode(code);
    }

    /**
     * The client-side accessors forward to the WifiClientModel in the same way.
     */
    @Deprecated
    public boolean isClientEnabled() {
        return wifiClientModel.isEnable();
    }

    @Deprecated
    public void setClientEnabled(boolean clientEnabled) {
        this.wifiClientModel.setEnable(clientEnabled);
    }

    @Deprecated
    public boolean isBroadcastSSIDClient() {
        return wifiClientModel.isBroadcastSsid();
    }

    @Deprecated
    public void setBroadcastSSIDClient(boolean broadcastSSIDClient) {
        this.wifiClientModel.setBroadcastSsid(broadcastSSIDClient);
    }

    @Deprecated
    public String getSSID() {
        return wifiClientModel.getSsid();
    }

    @Deprecated
    public void setSSID(String SSID) {
        this.wifiClientModel.setSsid(SSID);
    }

    /**
     * Returns the int code rather than the enum: NORMAL gives 1 and ENTERPRISE gives 0. If
     * setTypeNetwork stored null, this call throws NullPointerException.
     */
    @Deprecated
    public int getTypeNetWork() {
        return wifiClientModel.getTypeNetwork().value();
    }

    @Deprecated
    public void setTypeNetwork(TypeNetwork typeNetwork) {
        this.wifiClientModel.setTypeNetwork(typeNetwork);
    }

    @Deprecated
    public String getUserName() {
        return wifiClientModel.getUserName();
    }

    @Deprecated
    public void setUserName(String userName) {
        this.wifiClientModel.setUserName(userName);
    }

    @Deprecated
    public String getPassword() {
        return wifiClientModel.getPassword();
    }

    @Deprecated
    public void setPassword(String password) {
        this.wifiClientModel.setPassword(password);
    }

    @Deprecated
    public boolean isDhcpEnabled() {
        return wifiClientModel.isDhcpEnabled();
    }

    @Deprecated
    public void setDhcpEnabled(boolean dhcpEnabled) {
        this.wifiClientModel.setDhcpEnabled(dhcpEnabled);
    }

    /**
     * Returns the model's own IpAddress reference, not a copy; the same holds for the mask and
     * gateway getters below.
     */
    @Deprecated
    public IpAddress getIpAddress() {
        return wifiClientModel.getIpAddress();
    }

    @Deprecated
    public void setIpAddress(IpAddress ipAddress) {
        this.wifiClientModel.setIpAddress(ipAddress);
    }

    @Deprecated
    public IpAddress getMask() {
        return wifiClientModel.getMask();
    }

    @Deprecated
    public void setMask(IpAddress mask) {
        this.wifiClientModel.setMask(mask);
    }

    @Deprecated
    public IpAddress getGateway() {
        return wifiClientModel.getGateway();
    }

    @Deprecated
    public void setGateway(IpAddress gateway) {
        this.wifiClientModel.setGateway(gateway);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required rather than instanceof, so a subclass instance never
        // equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;
        WifiSettingsEntity that = (WifiSettingsEntity) o;
        // Enum constants are singletons, so == is enough for the mode; the two models use their
        // own field-wise equals.
        return (modeConnection == that.modeConnection &&
                hotspotModel.equals(that.hotspotModel) &&
                wifiClientModel.equals(that.wifiClientModel));
    }

    @Override
    public WifiSettingsEntity clone() {
        WifiSettingsEntity cloned = null;
        try {
            // super.clone gives a shallow copy whose model fields still point at this entity's
            // models. The next two lines swap in copies so the clone and the source no longer
            // share them.
            cloned = (WifiSettingsEntity) super.clone();
            cloned.wifiClientModel = cloned.wifiClientModel.clone();
            cloned.hotspotModel = cloned.hotspotModel.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot normally happen because the class implements Cloneable; if it did, null
            // would be returned.
            e.printStackTrace();
        }
        return cloned;
    }

    @Override
    public String toString() {
        // The output includes the nested models' toString, and the client model's output contains
        // its password text.
        return "WifiSettingsEntity{" +
                "modeConnection=" + modeConnection +
                ", wifiClientModel=" + wifiClientModel +
                ", hotspotModel=" + hotspotModel +
                '}';
    }
}
