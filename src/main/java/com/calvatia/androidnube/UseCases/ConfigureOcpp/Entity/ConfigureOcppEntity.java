package com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity;

public class ConfigureOcppEntity implements Cloneable{
    private boolean ocppEnable = false;
    private int index = 0;
    private int serverPort = 307;
    private boolean secureSocket = false ;
    private IpAddress ipAddress = new IpAddress();
    private String domain = "";
    private String subDomain = "";
    /**
     * Starts null until set, and is left out of equals.
     */
    private AccessOcpp accessOcpp;
    /**
     * Starts at 0 and is also ignored by equals.
     */
    private int localServerPort;

    public ConfigureOcppEntity() {}

    public boolean isOcppEnable() {
        return ocppEnable;
    }

    public void setOcppEnable(boolean ocppEnable) {
        this.ocppEnable = ocppEnable;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public IpAddress getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(IpAddress ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public boolean isSecureSocket() {
        return secureSocket;
    }

    public void setSecureSocket(boolean secureSocket) {
        this.secureSocket = secureSocket;
    }

    public AccessOcpp getAccessOcpp() {
        return accessOcpp;
    }

    public void setAccessOcpp(AccessOcpp accessOcpp) {
        this.accessOcpp = accessOcpp;
    }

    public int getLocalServerPort() {
        return localServerPort;
    }

    public void setLocalServerPort(int localServerPort) {
        this.localServerPort = localServerPort;
    }

    /**
     * Returns a shallow copy from Object.clone, so primitives and string references are copied but
     * the copy shares the same IpAddress object, and setOctet on one changes the other. The catch
     * cannot fire while the class implements Cloneable; if it did, the method would return null.
     */
    @Override
    public ConfigureOcppEntity clone(){
        ConfigureOcppEntity clone = null;
        try {
            clone = (ConfigureOcppEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Compares the enable flag, index, port, socket flag, address text and both domain strings;
     * the access mode and local server port play no part. Addresses match by dotted text, so two
     * separate IpAddress objects holding {10,0,0,1} count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance never equals a base instance.
        if (getClass() != obj.getClass())
            return false;
        ConfigureOcppEntity other = (ConfigureOcppEntity) obj;
        if (ocppEnable != other.ocppEnable)
            return false;
        if(index != other.index)
            return false;
        if(serverPort != other.serverPort)
            return false;
        if(secureSocket != other.secureSocket)
            return false;
        if (!ipAddress.toString().equals(other.ipAddress.toString()) )
            return false;
        if (!domain.equals(other.domain) )
            return false;
        if (!subDomain.equals(other.subDomain) )
            return false;

        return true;
    }
}
