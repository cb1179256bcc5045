/*
 * Holds what the app knows about one charger: its display name, its Bluetooth address and
 * peripheral, an optional TCP/IP endpoint, and connection state flags. Three constructors build it
 * from a plain name and address, a scanned BluetoothDevice, or a DiscoveredDevice. Status starts
 * as DISCONNECTED and the reachable and admin flags start false. No constructor sets the
 * connection type or TCP port, so those stay null and 0 until their setters run.
 */
package com.calvatia.androidnube.NbCharge.Models;

import android.bluetooth.BluetoothDevice;

import com.calvatia.androidnube.Models.Enumerations.DeviceConnectionType;
import com.calvatia.androidnube.Models.Enumerations.DeviceStatus;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.DiscoveredDevice;

public class NBDevice {

    private String name;
    private String address;
    private BluetoothDevice peripheral;
    private DeviceConnectionType connectionType;
    private String tcpIpAddress;
    private DeviceStatus status = DeviceStatus.DISCONNECTED;
    private int tcpPort;
    private boolean isReachable = false;
    private boolean userIsAdmin = false;

    /**
     * Leaves peripheral and tcpIpAddress null; those are only set by the setters.
     */
    public NBDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public
    NBDevice(BluetoothDevice periferal) {
        try {
            this.name = periferal.getName() != null ? periferal.getName() : "BLE Device";
            address = periferal.getAddress();
            peripheral = periferal;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public
    NBDevice (DiscoveredDevice discoveredDevice) {
        try {
            this.name = discoveredDevice.getName() != null ? discoveredDevice.getName() : "BLE Device";
            address = discoveredDevice.getAddressBluetooth();
            peripheral = discoveredDevice.getDevice();
            tcpIpAddress = discoveredDevice.getIpAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public DeviceStatus getStatus() {
        return status;
    }

    public void setStatus(DeviceStatus status) {
        this.status = status;
    }

    public BluetoothDevice getPeripheral() {
        return peripheral;
    }

    public void setPeripheral(BluetoothDevice peripheral) {
        this.peripheral = peripheral;
    }

    public boolean isReachable() {
        return isReachable;
    }

    public void setReachable(boolean reachable) {
        isReachable = reachable;
    }

    public DeviceConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(DeviceConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public boolean getUserIsAdmin() {
        return userIsAdmin;
    }

    public void setUserIsAdmin(boolean userIsAdmin) {
        this.userIsAdmin = userIsAdmin;
    }

    public String getTcpIpAddress() {
        return tcpIpAddress;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public void setTcpipAddress(String tcpIpAddress) {
        this.tcpIpAddress = tcpIpAddress;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }
}
