/*
 * Mutable holder for one device's connectivity settings: the IP addressing mode, the IP address,
 * an OCPP websocket status code, a mobile settings code, the Wi-Fi mode and an OCPP on/off flag.
 * Every member is a plain getter or setter with no validation or cross-checks, so callers fill and
 * read the fields in any order.
 */
package com.calvatia.androidnube.UseCases.Connectivity.Entity;

import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.Connectivity.Enums.ModeWifi;
import com.calvatia.androidnube.UseCases.EthernetSettings.Enums.IP_ADDRESS_MODE;

public class ConnectivityEntity {
    private IP_ADDRESS_MODE ipAddressMode = IP_ADDRESS_MODE.DHCP;
    /**
     * Starts as a fresh instance, so getIpAddress returns a non-null object unless a caller passes
     * null to setIpAddress.
     */
    private IpAddress ipAddress = new IpAddress();
    /**
     * Plain integer code starting at 0; this class gives the values no meaning.
     */
    private int webSocketStatusOcpp = 0;
    private int mobileSettings = 0;
    private ModeWifi modeWifiEnabled = ModeWifi.DISABLE; //0 disable, 1 hotspot, 2 client, 3 both
    private boolean ocppEnable = false;


    public ModeWifi getModeWifiEnabled() {
        return modeWifiEnabled;
    }

    public void setModeWifiEnabled(ModeWifi modeWifiEnabled) {
        this.modeWifiEnabled = modeWifiEnabled;
    }


    public int getWebSocketStatusOcpp() {
        return webSocketStatusOcpp;
    }

    public void setWebSocketStatusOcpp(int webSocketStatusOcpp) {
        this.webSocketStatusOcpp = webSocketStatusOcpp;
    }


    public IP_ADDRESS_MODE getIpAddressMode() {
        return ipAddressMode;
    }

    public void setIpAddressMode(IP_ADDRESS_MODE ipAddressMode) {
        this.ipAddressMode = ipAddressMode;
    }

    public IpAddress getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(IpAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getMobileSettings() {
        return mobileSettings;
    }

    public void setMobileSettings(int mobileSettings) {
        this.mobileSettings = mobileSettings;
    }

    public boolean isOcppEnable() {
        return ocppEnable;
    }

    public void setOcppEnable(boolean ocppEnable) {
        this.ocppEnable = ocppEnable;
    }
}
