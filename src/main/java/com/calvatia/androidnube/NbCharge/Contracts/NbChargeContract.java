/*
 * Declares the operations a charger controller offers: bootloader, connectivity, charger and user
 * management. Almost every operation takes no arguments and returns void, so the "get" methods
 * hand no value back to their caller. Only the user list version and PEM accessors, isAdmin and
 * isScanning exchange values directly.
 */
package com.calvatia.androidnube.NbCharge.Contracts;

public interface NbChargeContract  {

    //Bootloader
    void enableDeveloperMode();
    void enterBootloaderMode();
    void BootloaderRecovery();
    void fragmentMessageMTU();
    void executeBootloader();

    //Connectivity module
    void disconnect();
    void scanDevices();
    void stopScanDevices();
    void connect();
    void reconnect();
    void getChargerConnectivityInfo();
    void setChargerEthernetConfiguration();
    void getChargerEthernetConfiguration();
    void setChargerWifiConfiguration();
    void getChargerWifiConfiguration();
    void setChargerAPNConfiguration();
    void getChargerAPNConfiguration();
    void getChargerOCPPConfiguration();
    void setChargerOCPPConfiguration();
    void setChargerAutomaticMode();
    void getChargerAutomaticMode();

    //Charger module
    void enableCustomModbusFunctions();
    void enableConnectorStates();
    void getEncryptionKey();
    void sendUserEncryptData();
    void setChargerAvailableCurrent();
    void getChargerAvailableCurrent();
    void getFirmwareVersion();
    void setConnectorChargeState();
    void getConnectorStatus();
    void getConnectorChargeTime();
    void getConnectorChargeProcessInfo();
    void getConnectorPower();
    void getConnectorEnergy();
    void getChargerInputVoltage();
    void installFirmware();
    void getChargerDualACSupported();
    void initFactoryDefaults();
    void writeFirmwareSegmentWithoutResponse();

    //User Management
    boolean isAdmin();
    void addUser();
    // Auth
    void login();
    void removeUser();
    void getUserList();
    void setUserRole();
    void getAdminUserList();

    /**
     * The user list version is the only user-management state passed in through this contract.
     */
    void setUserListVersion(int userListVersion);

    int getUserListVersion();

    /**
     * Paired with setPEM as a plain int accessor.
     */
    int getPEM();

    void setPEM(int pem);

    /**
     * Reports whether a scan started by scanDevices is still running.
     */
    boolean isScanning();
}
