/*
 * Reads and writes ethernet settings over Modbus through NBProvider and keeps them in one
 * EthernetSettingsEntity. Each request names a handler, and each handler sends the next request,
 * so a read runs in this order: mode, primary addresses, secondary interface, DNS. A write follows
 * the same order but skips the primary addresses under DHCP. Handlers tell a read reply from a
 * write acknowledgement by function code FC03. A finished read publishes the entity, sets isFinish
 * and stores a clone that thereAreChanges compares against, while a finished write reports through
 * guiCallback.
 */
package com.calvatia.androidnube.UseCases.EthernetSettings;

import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress.ETHERNET_IPADDRESS_MODE;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress.IP_ADDRESS_1;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress.PRIMARY_DNS;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress.RPI_ETH_ENABLE_DHCP;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode.FC016;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode.FC03;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode.FC06;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.EthernetSettings.Entity.EthernetSettingsEntity;
import com.calvatia.androidnube.UseCases.EthernetSettings.Enums.IP_ADDRESS_MODE;

import java.util.Arrays;

public class EthernetSettingsViewModel extends ViewModel {
    private static final String TAG = EthernetSettingsViewModel.class.getSimpleName();
    /**
     * Stays null when the constructor gets a null repository.
     */
    private ManageRepository manageRepository;
    private EthernetSettingsEntity ethernetSettingsEntity;
    private MutableLiveData<EthernetSettingsEntity> ethernetSettingsEntityMutableLiveData;
    /**
     * Null until a full read or a successful write finishes; set by
     * setEthernetSettingsOriginalSettings.
     */
    private EthernetSettingsEntity ethernetSettingsOriginalEntity;
    /**
     * Set to true only at the end of a full read, in handlePrimaryDnsData.
     */
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();
    private BooleanCallback guiCallback;

    public EthernetSettingsViewModel(Application app, Repository repo){
        // Any non-null repository must be a ManageRepository, or this cast throws
        // ClassCastException.
        if (repo != null){
            manageRepository = (ManageRepository) repo;
        }
        ethernetSettingsEntity = new EthernetSettingsEntity();
    }

    /**
     * Created lazily on first call, so observers and the publish in handlePrimaryDnsData share one
     * instance.
     */
    public MutableLiveData<EthernetSettingsEntity> getEthernetSettingsEntityMutableLiveData() {
        if(ethernetSettingsEntityMutableLiveData == null) {
            ethernetSettingsEntityMutableLiveData = new MutableLiveData<>();
        }

        return ethernetSettingsEntityMutableLiveData;
    }

    public EthernetSettingsEntity getEthernetSettingsEntity() {
        return ethernetSettingsEntity;
    }

    private void setEthernetSettingsOriginalSettings(){
        // A clone rather than a reference, so later edits to the live entity do not reach the
        // baseline.
        ethernetSettingsOriginalEntity = ethernetSettingsEntity.clone();
    }

    /**
     * Starts the read chain: 5 registers from ETHERNET_IPADDRESS_MODE, the mode flag at index 0
     * and the DHCP-assigned address at indices 1 to 4.
     */
    public void getIpAddressMode(){
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC03,
                                        ETHERNET_IPADDRESS_MODE.intRepresentation(), 5),
                        (DataListener) this::handleIpAddressMode);
    }

    /**
     * 12 registers: address, mask and gateway, four values each at offsets 0, 4 and 8.
     */
    public void getEthernetData(){
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC03,
                                        IP_ADDRESS_1.intRepresentation(), 12),
                        (DataListener) this::handlePrimaryInterfaceData);
    }

    /**
     * 14 registers: DHCP flag, address, mask, gateway flag and gateway, laid out as
     * handleSecondaryEthernetData parses them.
     */
    public void getSecondaryEthernetData(){
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC03,
                                        RPI_ETH_ENABLE_DHCP.intRepresentation(), 14),
                        (DataListener) this::handleSecondaryEthernetData);
    }

    /**
     * 8 registers: primary DNS at offset 0 and secondary DNS at offset 4.
     */
    public void getPrimaryDnsAddress() {
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC03,
                                        PRIMARY_DNS.intRepresentation(), 8),
                        (DataListener) this::handlePrimaryDnsData);
    }

    /**
     * FC06 writes the single mode register; the reply is not FC03, so handleIpAddressMode
     * continues the write chain.
     */
    public void setIpMode(IP_ADDRESS_MODE ipAddressMode){
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC06,
                                        ETHERNET_IPADDRESS_MODE.intRepresentation(), ipAddressMode.value()),
                        (DataListener) this::handleIpAddressMode);
    }

    /**
     * The 12 values built in handleIpAddressMode cover the same registers that getEthernetData
     * reads.
     */
    public void setPrimaryInterfaceData(int[] payload){
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC016,
                                        IP_ADDRESS_1.intRepresentation(), payload),
                        (DataListener) this::handlePrimaryInterfaceData);
    }

    public void setSecondaryInterfaceData(int[] payload){
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC016,
                                        RPI_ETH_ENABLE_DHCP.intRepresentation(), payload),
                        (DataListener) this::handleSecondaryEthernetData);
    }

    public void setDns(int[] payload) {
        NBProvider.shared()
                .getData(NBProvider.shared()
                                .getRequest(1, FC016,
                                        PRIMARY_DNS.intRepresentation(), payload),
                        (DataListener) this::handlePrimaryDnsData);
    }

    private void setSecondaryInterfaceData(){
        // Builds 1 + 4 + 4 + 1 + 4 = 14 values: the DHCP flag, address, mask, gateway flag and
        // gateway. These match the 14 registers read at RPI_ETH_ENABLE_DHCP, with the gateway flag
        // at index 9.
        setSecondaryInterfaceData(Utils.concatArrays(new int[]{ethernetSettingsEntity.getSecondaryInterface().getIpAddressMode() == IP_ADDRESS_MODE.DHCP ? 0x1 : 0x0}, ethernetSettingsEntity.getSecondaryInterface().getIpAddress().getOctets(), ethernetSettingsEntity.getSecondaryInterface().getNetworkMask().getOctets(), new int[]{ethernetSettingsEntity.getSecondaryInterface().isEnableGateway() ? 1 : 0}, ethernetSettingsEntity.getSecondaryInterface().getGateway().getOctets()));
    }

    /**
     * Only the primary mode is taken from the argument. Every later write in the chain reads the
     * entity held by this view model.
     */
    public void setData(EthernetSettingsEntity ethernetSettingsEntity){

        setIpMode(ethernetSettingsEntity.getPrimaryInterface().getIpAddressMode());
    }



    void handleIpAddressMode(ModbusResponse response){
        if (response.getFunctionCode() == FC03) {
            Log.i(TAG, response.getContent().toString());
            int[] registerValues = Utils.getValues(response.getContent());
            // A value of 1 means DHCP; any other value, 0 included, becomes STATIC.
            ethernetSettingsEntity.getPrimaryInterface().setIpAddressMode(registerValues[0] == 0x1 ? IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);
            // Indices 1 to 4 of the 5-register reply hold the DHCP-assigned address.
            IpAddress ipAddressAssigned = new IpAddress(getParseIp(registerValues,1));
            ethernetSettingsEntity.getPrimaryInterface().setIpAddressDhcpAssigned(ipAddressAssigned);
            getEthernetData();

        } else if (response.isFailed()) {
            guiCallback.callback(false);
        } else {
            // After the mode is written, a static configuration also needs its addresses written;
            // under DHCP the chain goes on with the secondary interface.
            if(ethernetSettingsEntity.getPrimaryInterface().getIpAddressMode() == IP_ADDRESS_MODE.STATIC){
                // Address, mask and gateway, four values each, give the 12 values written at
                // IP_ADDRESS_1.
                setPrimaryInterfaceData(Utils.concatArray(ethernetSettingsEntity.getPrimaryInterface().getIpAddress().getOctets(),ethernetSettingsEntity.getPrimaryInterface().getNetworkMask().getOctets(), ethernetSettingsEntity.getPrimaryInterface().getGateway().getOctets()));
            } else {
                setSecondaryInterfaceData();
            }
        }
    }

    /**
     * Copies the first four values as the DHCP-assigned address and continues with
     * getEthernetData, leaving the mode untouched.
     */
    void handleIpAssigned(ModbusResponse response){
        if (response.getFunctionCode() == FC03) {
            Log.i(TAG, Arrays.toString(response.getContent()));
            int[] registerValues = Utils.getValues(response.getContent());
            IpAddress ipAddressAssigned = new IpAddress(ParseIp(registerValues));
            ethernetSettingsEntity.getPrimaryInterface().setIpAddressDhcpAssigned(ipAddressAssigned);
            getEthernetData();

        }
    }

    void handlePrimaryInterfaceData(ModbusResponse response){
        if (response.getFunctionCode() == FC03) {
            Log.i(TAG, Utils.bytesToHexArray(response.getContent()));
            int[] registerValues = Utils.getValues(response.getContent());
            // The 12-register reply is split into three four-value addresses at offsets 0, 4 and
            // 8.
            IpAddress ipAddressOne = new IpAddress(getParseIp(registerValues,0));
            ethernetSettingsEntity.getPrimaryInterface().setIpAddress(ipAddressOne);

            IpAddress networkMask = new IpAddress(getParseIp(registerValues,4));
            ethernetSettingsEntity.getPrimaryInterface().setNetworkMask(networkMask);

            IpAddress gateway = new IpAddress(getParseIp(registerValues,8));
            ethernetSettingsEntity.getPrimaryInterface().setGateway(gateway);
            // Moves the read chain on to the secondary interface.
            getSecondaryEthernetData();

        } else {
            // guiCallback must be set before any write, or this throws. It reports once: here
            // only on failure, otherwise after the DNS write that ends the chain.
            if(!response.isFailed()){
                setSecondaryInterfaceData();
            } else {
                guiCallback.callback(false);
            }
        }
    }

    void handleSecondaryEthernetData(ModbusResponse response){
        if (response.getFunctionCode() == FC03) {
            Log.i(TAG, Utils.bytesToHexArray(response.getContent()));
            int[] registerValues = Utils.getValues(response.getContent());
            // Index 0 is the DHCP flag and index 9 the gateway flag. The addresses sit around them
            // at offsets 1, 5 and 10, so a reply shorter than 14 values throws in getParseIp.
            ethernetSettingsEntity.getSecondaryInterface().setIpAddressMode(registerValues[0] == 0x1 ? IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);
            ethernetSettingsEntity.getSecondaryInterface().setEnableGateway(registerValues[9] == 0x1);
            IpAddress ipAddressOne = new IpAddress(getParseIp(registerValues,1));
            ethernetSettingsEntity.getSecondaryInterface().setIpAddress(ipAddressOne);

            IpAddress networkMask = new IpAddress(getParseIp(registerValues,5));
            ethernetSettingsEntity.getSecondaryInterface().setNetworkMask(networkMask);

            IpAddress gateway = new IpAddress(getParseIp(registerValues,10));
            ethernetSettingsEntity.getSecondaryInterface().setGateway(gateway);
            getPrimaryDnsAddress();

        } else {
            if(!response.isFailed()){
                // Primary then secondary DNS, 4 + 4 = 8 values, written at PRIMARY_DNS.
                setDns(Utils.concatArrays(getEthernetSettingsEntity().getPrimaryInterface().getPrimaryDns().getOctets(), getEthernetSettingsEntity().getPrimaryInterface().getSecondaryDns().getOctets()));
            } else {
                guiCallback.callback(false);
            }
        }
    }

    void handlePrimaryDnsData(ModbusResponse response){
        if (response.getFunctionCode() == FC03) {
            Log.i(TAG, Utils.bytesToHexArray(response.getContent()));
            int[] registerValues = Utils.getValues(response.getContent());
            IpAddress ipAddressOne = new IpAddress(getParseIp(registerValues,0));
            ethernetSettingsEntity.getPrimaryInterface().setPrimaryDns(ipAddressOne);

            IpAddress ipAddressTwo = new IpAddress(getParseIp(registerValues,4));
            ethernetSettingsEntity.getPrimaryInterface().setSecondaryDns(ipAddressTwo);

            // LiveData.setValue must run on the main thread, so this works only if the reply is
            // delivered there.
            getEthernetSettingsEntityMutableLiveData().setValue(ethernetSettingsEntity);
            isFinish.setValue(true);
            // Taken after the values are stored, so thereAreChanges returns false until the entity
            // is edited.
            setEthernetSettingsOriginalSettings();
        } else {
            if(!response.isFailed()){
                // A successful write makes the saved values the new baseline. A failed one keeps
                // the old snapshot, so thereAreChanges still reports the edits.
                setEthernetSettingsOriginalSettings();
            }
            // Reports true when the DNS write, the last step, succeeds.
            guiCallback.callback(!response.isFailed());
        }
    }

    /**
     * Copies four consecutive values from offset. For example, offset 10 of a 14-value reply takes
     * indices 10 to 13; fewer than offset + 4 values throws ArrayIndexOutOfBoundsException.
     */
    int[] getParseIp(int[] responseValues,int offset){
        int[] parsedRes = new int[4];
        for(int i = offset; i < 4 + offset; i++){
            parsedRes[i - offset] = responseValues[i];
        }
        return parsedRes;
    }

    /**
     * Same as getParseIp with offset 0; System.arraycopy throws IndexOutOfBoundsException when
     * fewer than four values are given.
     */
    private int[] ParseIp(int[] valuesToParse) {
        int[] parsedValues = new int[4];
        System.arraycopy(valuesToParse, 0, parsedValues,0, 4);
        return parsedValues;
    }

    public boolean thereAreChanges(){
        // Before any snapshot exists the original is null, equals returns false, and this reports
        // true.
        return !ethernetSettingsEntity.equals(ethernetSettingsOriginalEntity);
    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

    /**
     * Holds one callback; a later call replaces it.
     */
    public void setGuiCallback(BooleanCallback guiCallback) {
        this.guiCallback = guiCallback;
    }
}
