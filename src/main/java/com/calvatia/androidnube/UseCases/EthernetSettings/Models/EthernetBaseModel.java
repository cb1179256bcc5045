/*
 * Mutable holder for one set of Ethernet settings: the addressing mode, addresses, mask, gateway
 * flag and address, and two DNS entries. A new instance starts in STATIC mode with empty IpAddress
 * objects for every field except the two DNS fields, which stay null until set. equals treats the
 * DNS pair as optional, and clone makes a shallow copy, so an original and its clone share the
 * same IpAddress objects.
 */
package com.calvatia.androidnube.UseCases.EthernetSettings.Models;

import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.EthernetSettings.Enums.IP_ADDRESS_MODE;

public class EthernetBaseModel implements Cloneable {

    /**
     * Defaults to STATIC in the constructor; a model can only take DHCP through the setter.
     */
    private IP_ADDRESS_MODE ipAddressMode;
    private IpAddress ipAddress;
    private IpAddress ipAddressDhcpAssigned;
    private IpAddress networkMask;
    /**
     * Starts false; it is stored separately from the gateway address, which always exists after
     * construction.
     */
    private boolean enableGateway;
    private IpAddress gateway;
    private IpAddress primaryDns;
    private IpAddress secondaryDns;



    /**
     * primaryDns and secondaryDns are not set here and stay null, which is why equals and
     * dnsEquals handle null for those two fields only.
     */
    public EthernetBaseModel() {
        ipAddressMode = IP_ADDRESS_MODE.STATIC;
        ipAddress = new IpAddress();
        ipAddressDhcpAssigned = new IpAddress();
        networkMask = new IpAddress();
        enableGateway = false;
        gateway = new IpAddress();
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

    public IpAddress getIpAddressDhcpAssigned() {
        return ipAddressDhcpAssigned;
    }

    public void setIpAddressDhcpAssigned(IpAddress ipAddressDhcpAssigned) {
        this.ipAddressDhcpAssigned = ipAddressDhcpAssigned;
    }

    public IpAddress getNetworkMask() {
        return networkMask;
    }

    public void setNetworkMask(IpAddress networkMask) {
        this.networkMask = networkMask;
    }

    public boolean isEnableGateway() {
        return enableGateway;
    }

    public void setEnableGateway(boolean enableGateway) {
        this.enableGateway = enableGateway;
    }

    public IpAddress getGateway() {
        return gateway;
    }

    public void setGateway(IpAddress gateway) {
        this.gateway = gateway;
    }

    public IpAddress getPrimaryDns() {
        return primaryDns;
    }

    public void setPrimaryDns(IpAddress primaryDns) {
        this.primaryDns = primaryDns;
    }

    public IpAddress getSecondaryDns() {
        return secondaryDns;
    }

    public void setSecondaryDns(IpAddress secondaryDns) {
        this.secondaryDns = secondaryDns;
    }

    @Override
    public String toString() {
        return "EthernetBaseModel{" +
                "ipAddressMode=" + ipAddressMode +
                ", ipAddress=" + ipAddress +
                ", ipAddressDhcpAssigned=" + ipAddressDhcpAssigned +
                ", networkMask=" + networkMask +
                ", enableGateway=" + enableGateway +
                ", gateway=" + gateway +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EthernetBaseModel other = (EthernetBaseModel) obj;
        // DNS fields are compared when either model has a primary DNS; otherwise only the first
        // six fields decide equality.
        if (primaryDns != null || other.primaryDns != null){
            // Calls equals on ipAddress, ipAddressDhcpAssigned, networkMask and gateway of this
            // object, so these must be non-null; the constructor ensures that, but a null passed
            // to their setters makes this throw NullPointerException.
            return (ipAddressMode != other.ipAddressMode ||
                    !ipAddress.equals(other.ipAddress) ||
                    !ipAddressDhcpAssigned.equals(other.ipAddressDhcpAssigned) ||
                    !networkMask.equals(other.networkMask) ||
                    enableGateway != other.enableGateway ||
                    !gateway.equals(other.gateway) ||
                    !dnsEquals(primaryDns, other.primaryDns) ||
                    !dnsEquals(secondaryDns, other.secondaryDns)
            ) ? false : true;
        }
            // Reached only when both primary DNS values are null, so secondaryDns is ignored: two
            // models alike except that one has a secondary DNS and the other has none still
            // compare equal.
            return (ipAddressMode != other.ipAddressMode ||
                    !ipAddress.equals(other.ipAddress) ||
                    !ipAddressDhcpAssigned.equals(other.ipAddressDhcpAssigned) ||
                    !networkMask.equals(other.networkMask) ||
                    enableGateway != other.enableGateway ||
                    !gateway.equals(other.gateway)
            ) ? false : true;
    }

    /**
     * Null-safe comparison: two nulls are equal, and a null against a non-null is unequal in
     * either order.
     */
    private static boolean dnsEquals(IpAddress a, IpAddress b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public EthernetBaseModel clone() {
        // Object.clone copies field references, so a change made inside a shared IpAddress shows
        // in both copies, while replacing a field through a setter affects only one.
        EthernetBaseModel baseModel = null;

        try {
            // The class implements Cloneable, so super.clone() succeeds and the catch branch,
            // which would return null, is not reached.
            baseModel = (EthernetBaseModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return baseModel;
    }
}
