/*
 * Reads and writes a charger's Wi-Fi client and hotspot settings over Modbus through NBProvider,
 * and keeps them in one WifiSettingsEntity that the screen edits. Both directions run as callback
 * chains. Each get or set method sends one request, and the handler bound to it either stores an
 * FC03 read reply and sends the next read, or takes the reply as a write acknowledgement and sends
 * the next write. The read chain ends in handleHotspotCCode, which publishes the entity, sets
 * isFinish and keeps a clone for thereAreChanges. The write chain ends in restartCharger, whose
 * reply goes to successCallback, and country lookups need setCountryCodeISO to have run first.
 */
package com.calvatia.androidnube.UseCases.WifiSettings;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.WifiSettings.Entity.WifiSettingsEntity;
import com.calvatia.androidnube.UseCases.WifiSettings.Enums.TypeNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WifiSettingsViewModel extends ViewModel {
    private static final String TAG = WifiSettingsViewModel.class.getSimpleName();
    /**
     * Becomes true only when handleHotspotCCode completes the read chain; nothing in this class
     * sets it back to false.
     */
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<Boolean>();
    /**
     * Working copy shared by both chains: read handlers fill it field by field, the screen edits
     * it, and write handlers build their register values from it.
     */
    private WifiSettingsEntity wifiSettingsEntity;
    /**
     * Created lazily by its getter and given a value only at the end of the read chain.
     */
    private MutableLiveData<WifiSettingsEntity> wifiSettingsEntityMutableLiveData;
    private ManageRepository manageRepository;
    private SuccessCallback successCallback;
    /**
     * Maps ISO two-letter country codes to display names. Both keys and names are kept unique, so
     * a name found through countries maps back to exactly one code.
     */
    private HashMap<String, String> countriesMap;
    /**
     * Display names from countriesMap in case-insensitive order; positions in this array are the
     * indexes used by getCountryCodeIndex and setCountryCodeByIndex.
     */
    private String[] countries;
    /**
     * Clone taken at the end of the read chain; it stays null until then.
     */
    private WifiSettingsEntity wifiSettingsOriginalEntity;
    /**
     * The Application argument is not stored. A non-null repository is cast to ManageRepository,
     * so passing any other Repository type throws ClassCastException, while null leaves the field
     * null.
     */
    public WifiSettingsViewModel(Application application, Repository manageRepository) {
        if (manageRepository != null)
            this.manageRepository =(ManageRepository)manageRepository;
        this.wifiSettingsEntity = new WifiSettingsEntity();
    }

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * Builds countriesMap and the sorted countries array from the platform locale list, with names
     * in the default locale's language. Call this before any country-code lookup, because those
     * lookups return -1 or do nothing while both are null.
     */
    public void setCountryCodeISO() {
        Locale[] locales = Locale.getAvailableLocales();
        List<String> codes = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));
        countriesMap = new HashMap<>();
        for (Locale locale : locales) {
            String name = locale.getDisplayCountry();
            String code = locale.getCountry();
            // Language-only locales have an empty country, which is not in the ISO list, so they
            // are dropped; blank display names are dropped as well.
            if (name.trim().length() > 0 && codes.contains(code))
                if (!countriesMap.containsValue(name) && !countriesMap.containsKey(code))
                    countriesMap.put(code, name);
        }
        List<String> vCountries = new ArrayList<> (countriesMap.values());
        Collections.sort(vCountries, String::compareToIgnoreCase);
        // The map size equals vCountries' size, so the copy loop fills every slot.
        countries = new String[countriesMap.size()];
        for (int i = 0; i < countries.length; i++) {
            countries[i] = vCountries.get(i);
        }
    }

    /**
     * Returns the position of the code's display name in countries. For example, if countries is
     * [A, B, C] and code2 maps to B, the loop returns 1.
     */
    public Integer getCountryCodeIndex(String code2) {
        if (countriesMap != null && countries != null && countriesMap.containsKey(code2)) {
            String name = countriesMap.get(code2);
            for (int i = 0; i < countries.length; i++)
                if (countries[i].equals(name)) {
                    return i;
                }
        }
        // Reached when the tables are not built yet or when code2 is not a known ISO code;
        // handleHotspotCCode uses -1 to reject a code read from the charger.
        return -1;
    }

    public String[] getCountries() {
        return countries;
    }

    WifiSettingsEntity getWifiSettingsEntity() {
        return this.wifiSettingsEntity;
    }

    MutableLiveData<WifiSettingsEntity> getWifiSettingsEntityMutableLiveData() {
        if (this.wifiSettingsEntityMutableLiveData == null)
            this.wifiSettingsEntityMutableLiveData = new MutableLiveData<>();
        return this.wifiSettingsEntityMutableLiveData;
    }

    /**
     * First read of the chain; its reply reaches handleWifiClientEnabled, which continues with
     * getClientType.
     */
    void getClientEnabled() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_ENABLED.intRepresentation(), 1), (DataListener) this::handleWifiClientEnabled);
    }

    void getClientType() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_TYPE.intRepresentation(), 1), (DataListener) this::handleWifiClientType);
    }

    void getClientBcSSID() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_SSID_BC.intRepresentation(), 1), (DataListener) this::handleBroadcastClientSsid);
    }

    /**
     * The SSID spans 32 registers; the write side pads its array to the same 32.
     */
    void getClientSSID() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_SSID_START.intRepresentation(), 32), (DataListener) this::handleWifiClientSSID);
    }

    /**
     * User name and client password each read 16 registers, matching the 16-element arrays that
     * the write branches send.
     */
    void getClientUser() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_USER_START.intRepresentation(), 16), (DataListener) this::handleWifiUser);
    }

    void getClientDhcpEnabled() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_DHCP_ENABLED.intRepresentation(), 1), (DataListener) this::handleClientDhcp);
    }

    void getClientPassword() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_PASSWORD_START.intRepresentation(), 16), (DataListener) this::handlePassClient);
    }

    /**
     * IP, gateway and mask each read 4 registers, and getParseIp keeps the first four values of
     * the decoded reply.
     */
    void getClientIpAddress() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_IPADDRESS.intRepresentation(), 4), (DataListener) this::handleIpAddress);
    }

    void getClientGateway() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_GATEWAY.intRepresentation(), 4), (DataListener) this::handleGateway);
    }

    void getClientNetMask() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_NETMASK.intRepresentation(), 4), (DataListener) this::handleNetMask);
    }

    void getHotspotEnabled() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_HOTSPOT_ENABLED.intRepresentation(), 1), (DataListener) this::handleHotspotEnabled);
    }

    void getHotspotChannel() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_HOTSPOT_CHANNEL.intRepresentation(), 1), (DataListener) this::handleHotspotChannel);
    }

    void getHotspotBCSSID() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_HOTSPOT_BC_SSID.intRepresentation(), 1), (DataListener) this::handleHotspotBCSSID);
    }

    void getHotspotCCode() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_HOTSPOT_CCODE_START.intRepresentation(), 2), (DataListener) this::handleHotspotCCode);
    }

    /**
     * Hotspot password spans 32 registers; it is private because only handleHotspotBCSSID calls
     * it.
     */
    private void getHotspotPassword() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_HOTSPOT_PASSWORD_START.intRepresentation(),32), (DataListener) this::handleHotspotPassword);
    }

    // Starts the write chain; each handler's write response triggers the next write
    public void initSetData() {
        setEnabledWifiClient(getWifiSettingsEntity().isClientEnabled() ? 1 : 0);
    }

    /**
     * FC06 writes a single register. The listener is the same handler used for the read, and it
     * takes its non-FC03 branch on this reply.
     */
    private void setEnabledWifiClient(int enabled) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_CLIENT_ENABLED.intRepresentation(), enabled), (DataListener) this::handleWifiClientEnabled);
    }

    private void setTypeWifiClient(int typeNetwork) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_CLIENT_TYPE.intRepresentation(), typeNetwork), (DataListener) this::handleWifiClientType);
    }

    private void setBroadcastSSIDClient(int enabled) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_CLIENT_SSID_BC.intRepresentation(), enabled), (DataListener) this::handleBroadcastClientSsid);
    }

    /**
     * FC016 sends the whole array as a multi-register write starting at the SSID register.
     */
    private void setWifiClientSSID(int[] ssid) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_CLIENT_SSID_START.intRepresentation(), ssid), (DataListener) this::handleWifiClientSSID);
    }

    private void setClientWifiUser(int[] code) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_CLIENT_USER_START.intRepresentation(), code), (DataListener) this::handleWifiUser);
    }

    private void setEnabledDhcpClient(int enabled) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_CLIENT_DHCP_ENABLED.intRepresentation(), enabled), (DataListener) this::handleClientDhcp);
    }

    private void setEnabledHotspot(int enabled) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_HOTSPOT_ENABLED.intRepresentation(), enabled), (DataListener) this::handleHotspotEnabled);
    }

    private void setHotspotBCSSID(int enabled) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_HOTSPOT_BC_SSID.intRepresentation(), enabled), (DataListener) this::handleHotspotBCSSID);
    }

    private void setHotspotChannel(int chanel) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.WIFI_HOTSPOT_CHANNEL.intRepresentation(), chanel), (DataListener) this::handleHotspotChannel);
    }

    /**
     * Unlike the SSID and password writes, this array arrives unpadded, at whatever length
     * byteToInt gives for the trimmed code.
     */
    private void setHotspotCode(int[] code) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_HOTSPOT_CCODE_START.intRepresentation(), code), (DataListener) this::handleHotspotCCode);
    }

    private void setPasswordHotspot(int[] password) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_HOTSPOT_PASSWORD_START.intRepresentation(), password), (DataListener) this::handleHotspotPassword);
    }

    private void setClientPassword(int[] password) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_CLIENT_PASSWORD_START.intRepresentation(), password), (DataListener) this::handlePassClient);
    }

    private void setIpAddress(int[] ip) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_CLIENT_IPADDRESS.intRepresentation(), ip), (DataListener) this::handleIpAddress);
    }

    private void setMaskAddress(int[] vex) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_CLIENT_NETMASK.intRepresentation(), vex), (DataListener) this::handleNetMask);
    }

    private void setGateway(int[] gtw) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.WIFI_CLIENT_GATEWAY.intRepresentation(), gtw), (DataListener) this::handleGateway);
    }

    /**
     * Writes the fixed value 1903 to SYSTEM_REBOOT with FC06 and passes the reply straight to
     * successCallback. setSuccessCallback must therefore be called before the write chain reaches
     * this point.
     */
    public void restartCharger() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.SYSTEM_REBOOT.intRepresentation(), 1903),successCallback);
    }

    /**
     * This handler serves both directions. An FC03 reply stores the read value and requests the
     * next register, while any other function code is taken as the acknowledgement of a write and
     * sends the next write. The read order runs client, IP block, client password, hotspot
     * enabled, SSID broadcast, hotspot password, channel, then country code. Keep both chains in
     * step when adding a field.
     */
    void handleWifiClientEnabled(ModbusResponse response) {
        // Only the low byte of the last content element is compared; any value other than 1 counts
        // as disabled.
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            wifiSettingsEntity.setClientEnabled(response.getContent()[response.getContent().length - 1].byteValue() == (byte) 1);
            getClientType();
        }
        else {
            // The reply content is not checked here: any non-FC03 reply moves the write chain on
            // to the network type.
            setTypeWifiClient(wifiSettingsEntity.getTypeNetWork());
        }
    }

    void handleWifiClientType(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            // Joins two bytes big-endian: content [0, 1] gives 1, and [1, 0] gives 256.
            int value = (response.getContent()[1].byteValue() & 0xFF) | ((response.getContent()[0].byteValue() & 0xFF) << 8);
            // Only 1 maps to NORMAL; 0, 2 or any other value becomes ENTERPRISE.
            TypeNetwork typeNetwork = value == 1 ? TypeNetwork.NORMAL : TypeNetwork.ENTERPRISE;
            wifiSettingsEntity.setTypeNetwork(typeNetwork);
            getClientBcSSID();
        }
        else {
            setBroadcastSSIDClient(wifiSettingsEntity.isBroadcastSSIDClient() ? 1 : 0);
        }
    }

    void handleBroadcastClientSsid(ModbusResponse response) {

        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            wifiSettingsEntity.setBroadcastSSIDClient(response.getContent()[response.getContent().length - 1].byteValue() == (byte) 1);
            getClientSSID();
        }
        else {
            // Zero-filled to 32 registers, so a shorter SSID is followed by zeros, which the read
            // side strips again. A body longer than 32 makes System.arraycopy throw.
            int[] object = new int[32];
            // getBytes without a charset uses the platform default encoding.
            int[] body = Utils.byteToInt(getWifiSettingsEntity().getSSID().trim().getBytes());
            System.arraycopy(body, 0, object, 0, body.length);
            setWifiClientSSID(object);
        }
    }

    void handleWifiClientSSID(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            // Removes NUL padding and other control characters but keeps tab, line feed and
            // carriage return; trim then drops any of those left at the ends.
            String ssid = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            wifiSettingsEntity.setSSID(ssid.trim());
            getClientUser();
        }
        else {
            // The user name is padded to 16 registers, the same count getClientUser reads; a
            // longer body throws in arraycopy.
            int[] object = new int[16];
            int[] body = Utils.byteToInt(getWifiSettingsEntity().getUserName().trim().getBytes());
            System.arraycopy(body, 0, object, 0, body.length);
            setClientWifiUser(object);
        }
    }

    void handleWifiUser(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            String userName = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            wifiSettingsEntity.setUserName(userName.trim());
            getClientDhcpEnabled();
        }
        else {
            setEnabledDhcpClient(wifiSettingsEntity.isDhcpEnabled() ? 1 : 0);
        }
    }

    void handleClientDhcp(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            // Same last-element test as the other boolean registers: 1 means DHCP on.
            wifiSettingsEntity.setDhcpEnabled(response.getContent()[response.getContent().length - 1].byteValue() == (byte) 1);
            getClientIpAddress();
        }
        else {
            // The IP octets are sent even when DHCP is enabled, because the chain always writes
            // every field.
            setIpAddress(wifiSettingsEntity.getIpAddress().getOctets());
        }
    }

    void handleIpAddress(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            // Parsing fails with an exception if Utils.getValues yields fewer than four values.
            int[] ipAddress = getParseIp(Utils.getValues(response.getContent()));
            IpAddress wifiSettingsIpAddress = new IpAddress(ipAddress);
            wifiSettingsEntity.setIpAddress(wifiSettingsIpAddress);
            getClientNetMask();
        }
        else {
            // The mask is written before the gateway, while the read order goes mask and then
            // gateway too, so these three stay paired.
            setMaskAddress(wifiSettingsEntity.getMask().getOctets());
        }
    }

    void handleNetMask(ModbusResponse response) {
        if (response.getFunctionCode() ==  ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            int[] ipAddress = getParseIp(Utils.getValues(response.getContent()));
            IpAddress wifiSettingsIpAddress = new IpAddress(ipAddress);
            wifiSettingsEntity.setMask(wifiSettingsIpAddress);
            getClientGateway();
        }
        else {
            setGateway(wifiSettingsEntity.getGateway().getOctets());
        }
    }

    void handleGateway(ModbusResponse response) {
        if (response.getFunctionCode() ==  ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            int[] ipAddress = getParseIp(Utils.getValues(response.getContent()));
            IpAddress wifiSettingsIpAddress = new IpAddress(ipAddress);
            wifiSettingsEntity.setGateway(wifiSettingsIpAddress);
            getClientPassword();
        }
        else {
            // The client password is padded to 16 registers like the user name; a longer body
            // throws in arraycopy.
            int[] object = new int[16];
            int[] body = Utils.byteToInt(getWifiSettingsEntity().getPassword().trim().getBytes());
            System.arraycopy(body, 0, object, 0, body.length);
            setClientPassword(object);
        }
    }

    void handlePassClient(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            // Unlike most read branches, this one writes nothing to the log.
            String passAdmin = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            wifiSettingsEntity.setPassword(passAdmin.trim());
            getHotspotEnabled();

        }
        else {
            // Logs only the acknowledgement content of the password write, then moves on to the
            // hotspot.
            Log.i(TAG, Arrays.toString(response.getContent()));
            setEnabledHotspot(wifiSettingsEntity.isHotspotEnabled() ? 1 : 0);
        }
    }

    void handleHotspotEnabled(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            // The hotspot flag is read without logging, using the last-element test.
            wifiSettingsEntity.setHotspotEnabled(response.getContent()[response.getContent().length - 1].byteValue() == (byte) 1);
            getHotspotBCSSID();
        }
        else {
            setHotspotBCSSID(wifiSettingsEntity.isBroadcastSSIDHotspot() ? 1 : 0);
        }
    }

    void handleHotspotBCSSID(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            wifiSettingsEntity.setBroadcastSSIDHotspot((response.getContent()[response.getContent().length - 1].byteValue() == (byte) 1));
            getHotspotPassword();
        }
        else {
            // The hotspot password is padded to 32 registers, matching getHotspotPassword; a
            // longer body throws in arraycopy.
            int[] object = new int[32];
            int[] body = Utils.byteToInt(getWifiSettingsEntity().getPasswordHotspot().trim().getBytes());
            System.arraycopy(body, 0, object, 0, body.length);
            setPasswordHotspot(object);
        }
    }

    void handleHotspotPassword(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            String password = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            wifiSettingsEntity.setPasswordHotspot(password.trim());
            getHotspotChannel();
        }
        else {
            // The country code is written next, before the channel, so the write order ends code,
            // channel, restart, while reads end channel, code.
            setHotspotCode(Utils.byteToInt(getWifiSettingsEntity().getCode().trim().getBytes()));
        }
    }

    void handleHotspotChannel(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            // Same big-endian join as the network type. Content [0, 11] is stored as the text
            // "11".
            int channel = (response.getContent()[1].byteValue() & 0xFF) | ((response.getContent()[0].byteValue() & 0xFF) << 8);
            wifiSettingsEntity.setChannelHotspot(Integer.toString(channel));
            getHotspotCCode();
        } else {
            // The channel write is the last settings write, so its acknowledgement triggers the
            // reboot.
            restartCharger();
        }
    }

    void handleHotspotCCode(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            // Keeps only printable ASCII plus newline, carriage return and tab, which removes NUL
            // padding from the two registers.
            String code = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[^\\n\\r\\t\\p{Print}]", "");
            code = code.trim();
            // A code not found in countriesMap, including every code read before setCountryCodeISO
            // has run, leaves the entity's previous code unchanged.
            int i = getCountryCodeIndex(code);
            if (i > -1)
                wifiSettingsEntity.setCode(code);

            Log.i(TAG, "handleHotspotCCode code: " + wifiSettingsEntity.getCode().toString());
            Log.i(TAG, "handleHotspotCCode code2: " + code + " : " + Integer.toString(i));
            // setValue is used, which LiveData allows only on the main thread.
            getWifiSettingsEntityMutableLiveData().setValue(wifiSettingsEntity);
            isFinish.setValue(true);
            // The snapshot is taken after publishing, so it records exactly what was read before
            // any edit.
            setWifiSettingsOriginalSettings();
        }  else {
            // Integer.valueOf throws NumberFormatException if the channel text is empty or not a
            // decimal number.
            setHotspotChannel(Integer.valueOf(getWifiSettingsEntity().getChannelHotspot().trim()));
        }
    }

    /**
     * Keeps the first four values. Input [192, 168, 1, 10, …] gives [192, 168, 1, 10], and fewer
     * than four values make arraycopy throw.
     */
    private int[] getParseIp(int[] ipArray) {
        int[] resultIpArray = new int[4];
        System.arraycopy(ipArray, 0, resultIpArray, 0, 4);

        return resultIpArray;
    }

    /**
     * Sends the same first write as initSetData, so either method starts the identical write
     * chain.
     */
    public void setData() {
        setEnabledWifiClient(wifiSettingsEntity.isClientEnabled() ? 1 : 0);
    }

    /**
     * Relies on WifiSettingsEntity.clone so later edits to wifiSettingsEntity do not change the
     * snapshot.
     */
    private void setWifiSettingsOriginalSettings() {
        this.wifiSettingsOriginalEntity = wifiSettingsEntity.clone();
    }

    /**
     * Call only after the read chain has finished, because wifiSettingsOriginalEntity is set only
     * in handleHotspotCCode. The result depends on WifiSettingsEntity.equals covering every edited
     * field.
     */
    public boolean thereAreChanges() {
        Log.i(TAG, "current: " + wifiSettingsEntity.toString());
        Log.i(TAG, "original: " + wifiSettingsOriginalEntity.toString());

        return !wifiSettingsEntity.equals(wifiSettingsOriginalEntity);
    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

    /**
     * Maps a position in countries back to its code by scanning the map. Because names are unique,
     * at most one key matches, and an index outside the array throws.
     */
    public void setCountryCodeByIndex(int index) {
        if (countriesMap != null && countries != null)
            for (String key: countriesMap.keySet()) {
                if(countriesMap.get(key).equals(countries[index])) {
                    Log.w(TAG, "countryCodePicker = " + index + " - " + key + " - " + countries[index]);
                    wifiSettingsEntity.setCode(key);
                }
            }
    }
}
