/*
 * Holds smart fleet state for the screens and reaches the equipment in two ways. Network calls go
 * through a LoginService made by createLoginServer; each forwards the caller's token and callback
 * plus the current ipAddressSmf, which must be set first. Modbus calls to unit 1 through the
 * shared NBProvider form callback chains. activateSMF writes the activation flag, master IP,
 * hysteresis and power limit in turn, then resolves the server address and sets isFinish.
 * isSMFActivated reads the flag, the master IP and the hysteresis and limit pair, then posts the
 * entity to its LiveData. Both chains read and fill the shared smartFleetConfigurationEntity.
 */
package com.calvatia.androidnube.UseCases.SmartFleet;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.SFM.ChargePoint;
import com.calvatia.androidnube.Models.SFM.SmartFleetConfiguration;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.Service.SmartFleet.LoginService;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.SmartFleet.Entity.SmartFleetConfigurationEntity;

import java.util.Arrays;

public class SmartFleetViewModel extends ViewModel {
    private static final String TAG = SmartFleetViewModel.class.getSimpleName();
    private LoginService loginService;
    private ApiResponseCallBack callBack;
    private MutableLiveData<Boolean> isFinish;

    /**
     * Public and replaced by the fragment from each configuration reply, then edited in place
     * before setConfig sends it.
     */
    public SmartFleetConfiguration smartFleetConfiguration;
    private ManageRepository manageRepository;
    private MutableLiveData<SmartFleetConfigurationEntity> smartFleetConfigurationEntityMutableLiveData;
    /**
     * Created in the constructor and never replaced, so the LiveData always carries this same
     * instance. Its values are both written to the equipment and filled from its replies.
     */
    public SmartFleetConfigurationEntity smartFleetConfigurationEntity;
    /**
     * Server address used by every LoginService call. The fragment sets it, and the Modbus read
     * handlers overwrite it; handleIpAddress and handleMasterIp treat null as not yet known.
     */
    public String ipAddressSmf;
    public boolean activated;

    /**
     * The repository is cast to ManageRepository, so any other Repository type throws
     * ClassCastException here.
     */
    public SmartFleetViewModel(Application application, Repository repository) {
        this.isFinish = new MutableLiveData<>();
        this.smartFleetConfigurationEntityMutableLiveData = new MutableLiveData<>();
        manageRepository = (ManageRepository) repository;
        smartFleetConfigurationEntity = new SmartFleetConfigurationEntity();

    }

    /**
     * Must run before login, which dereferences loginService. The callback kept here is the only
     * one that receives login replies.
     */
    public void createLoginServer(Context context, ApiResponseCallBack callBack){
        loginService = new LoginService(context);
        this.callBack = callBack;
    }

    /**
     * Uses the callback stored by createLoginServer, unlike the other calls, which take theirs as
     * a parameter.
     */
    public void login(String username, String password){
        loginService.loginUser(username, password, callBack, ipAddressSmf);
    }

    public void getConfig(String token, ApiResponseCallBack callBack) {
        loginService.getConfig(token, callBack, ipAddressSmf);
    }

    public void setConfig(SmartFleetConfiguration smartFleetConfiguration, String token, ApiResponseCallBack callBack) {
        loginService.setConfig(smartFleetConfiguration, token, callBack, ipAddressSmf);
    }

    public void getCharges(String token, ApiResponseCallBack callBack) {
        loginService.getCharges(token, callBack, ipAddressSmf);
    }

    public void postCharge(ChargePoint object, String token, ApiResponseCallBack callBack) {
        loginService.postCharger(object, token, callBack, ipAddressSmf);
    }

    public void patchCharge(ChargePoint object, String token, ApiResponseCallBack callBack) {
        loginService.patchCharger(object, token, callBack, ipAddressSmf);
    }

    public void deleteCharge(ChargePoint object, String token, ApiResponseCallBack callBack) {
        // The plain delete sends the charge point's id, while deleteChargeVip sends its VIP id.
        loginService.deleteCharge(object.getId(),token, callBack, ipAddressSmf);
    }

    public void postChargeVip(ChargePoint object, String token, ApiResponseCallBack callBack) {
        loginService.postChargerVip(object, token, callBack, ipAddressSmf);
    }

    public void patchChargeVip(ChargePoint object, String token, ApiResponseCallBack callBack) {
        loginService.patchChargerVip(object, token, callBack, ipAddressSmf);
    }

    public void getChargeVip(String token, ApiResponseCallBack callBack) {
        loginService.getChargerVip(token, callBack, ipAddressSmf);
    }

    public void deleteChargeVip(ChargePoint object, String token, ApiResponseCallBack callBack) {
        loginService.deleteChargeVip(object.getIdVip(), token, callBack, ipAddressSmf);
    }

    public void setNumOfCharges(int numOfCharges, String token, ApiResponseCallBack callBack) {
        loginService.setNumOfCharges(numOfCharges, token, callBack, ipAddressSmf);
    }

    public void activateSMF(boolean activate) {
        // Writes 1 or 0 to the activation register with FC06 and starts the write chain; the next
        // step runs in setMasterIpAddress.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.SMF_ACTIVATED.intRepresentation(), activate ? 1 : 0), (DataListener) this::setMasterIpAddress);
    }

    private void setHysteresis(int hysteresis) {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.HYSTERESYS.intRepresentation(), hysteresis), (DataListener) this::handleHysteresis);
    }

    private void setLimitPower(int limitPower) {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.SAFE_POWER_LIMIT.intRepresentation(), limitPower), (DataListener) this::handleLimitPower);
    }

    public void isSMFActivated() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.SMF_ACTIVATED.intRepresentation(), 1), (DataListener) this::handleSMFActivated);
    }

    /**
     * Continues only when the reply carries FC06. It then writes the entity's master IP octets
     * with FC016, and the reply goes to handleMasterIp, whose non-FC03 branch goes on to write
     * hysteresis.
     */
    public void setMasterIpAddress(ModbusResponse response) {
        if (response.getFunctionCode() == ModbusFunctionCode.FC06) {
            NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.MASTER_IP_SMF.intRepresentation(), smartFleetConfigurationEntity.getMasterIp().getOctets()), (DataListener) this::handleMasterIp);
        }
    }

    private void getClientIpAddressSmf() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_IPADDRESS.intRepresentation(), 4), (DataListener) this::handleIpAddressSMF);
    }

    void getClientIpAddress() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_IPADDRESS.intRepresentation(), 4), (DataListener) this::handleIpAddress);
    }

    void getMasterIpAddress() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.MASTER_IP_SMF.intRepresentation(), 4), (DataListener) this::handleMasterIp);
    }

    void getWifiClientEnabled() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.WIFI_CLIENT_ENABLED.intRepresentation(), 1), (DataListener) this::handleWifiClientEnabled);
    }

    void getSmfConfigurationData() {
        // One FCLOU request asks for both registers. handleGetData reads their values at fixed
        // byte offsets in the combined reply.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU, new int[] {ModbusAddress.HYSTERESYS.intRepresentation(), ModbusAddress.SAFE_POWER_LIMIT.intRepresentation() }), (DataListener) this::handleGetData);
    }

    void getIpRpi() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.RPI_ETH_IP.intRepresentation(), 4), (DataListener) this::handleIpRpi);
    }

    private void handleIpRpi(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(modbusResponse.getContent()));
            // The first four values of the reply are taken as the four parts of the address.
            this.ipAddressSmf = new IpAddress(getParseIp(Utils.getValues(modbusResponse.getContent()))).getIpAddressFormat();
            // If the device's address equals the configured master IP, the Wi-Fi client state
            // decides the final address. Otherwise the master IP is used and the chain ends.
            if (ipAddressSmf.equals(smartFleetConfigurationEntity.getMasterIp().getIpAddressFormat())) {
                getWifiClientEnabled();
            }
            else {
                ipAddressSmf = smartFleetConfigurationEntity.getMasterIp().getIpAddressFormat();
                isFinish.setValue(true);
            }
        }
    }

    private void handleIpAddress(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(modbusResponse.getContent()));
            // Fills the address only when none is known, so an address set by the fragment or an
            // earlier read wins.
            if (ipAddressSmf == null) {
                this.ipAddressSmf = new IpAddress(getParseIp(Utils.getValues(modbusResponse.getContent()))).getIpAddressFormat();
            }
        }
    }

    private void handleIpAddressSMF(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(modbusResponse.getContent()));
            this.ipAddressSmf = new IpAddress(getParseIp(Utils.getValues(modbusResponse.getContent()))).getIpAddressFormat();
            // Last step of the Wi-Fi branch: the client address becomes the server address and
            // observers are told the chain is done.
            isFinish.setValue(true);
        }
    }

    /**
     * Shared by both chains and told apart by function code. An FC03 read reply stores the master
     * IP (only while ipAddressSmf is null) and then reads hysteresis and limit. Any other code, as
     * after the FC016 write, continues the write chain with hysteresis.
     */
    private void handleMasterIp(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(modbusResponse.getContent()));
            if (this.ipAddressSmf == null) {
                IpAddress ipAddress = new IpAddress(getParseIp(Utils.getValues(modbusResponse.getContent())));
                smartFleetConfigurationEntity.setMasterIp(ipAddress);
            }
            getSmfConfigurationData();
        }else{
            setHysteresis(smartFleetConfigurationEntity.getHysteresis());
        }
    }

    /**
     * Ignores the reply content and goes on to write the power limit from the entity.
     */
    private void handleHysteresis (ModbusResponse response){
        setLimitPower(smartFleetConfigurationEntity.getLimitPower());
    }


    /**
     * Ignores the reply content and goes on to read the device's own address.
     */
    private void handleLimitPower (ModbusResponse response){
        getIpRpi();
    }

    private void handleSMFActivated (ModbusResponse response){
        // Combines the first two bytes big-endian, masking each with 0xFF so that a negative byte
        // counts as 0–255: 0x01 and 0x2C give 256 + 44 = 300. Any non-zero result means activated.
        int result = (response.getContent()[0].byteValue() & 0xFF) << 8;
        result += (response.getContent()[1].byteValue() & 0xFF);
        smartFleetConfigurationEntity.setActivated(result != 0);
        getMasterIpAddress();
    }

    private void handleWifiClientEnabled(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, Arrays.toString(modbusResponse.getContent()));
            // A last reply byte of 1 means the Wi-Fi client is enabled, and its address is read
            // next. Otherwise the master IP's toString form becomes the address and the chain
            // ends.
            if (modbusResponse.getContent()[modbusResponse.getContent().length - 1].byteValue() == 1) {
                getClientIpAddressSmf();
            }else{
                this.ipAddressSmf = smartFleetConfigurationEntity.getMasterIp().toString();
                isFinish.setValue(true);
            }
        }
    }

    private void handleGetData(ModbusResponse response) {
        // Hysteresis is the big-endian pair at bytes 2 and 3, and limit power is the pair at bytes
        // 6 and 7. For example, 0x00 and 0x0A give 10. The reply needs at least eight entries.
        int hysteresis = (response.getContent()[2].byteValue() & 0xFF) << 8;
        hysteresis += (response.getContent()[3].byteValue() & 0xFF);
        int limitPower = (response.getContent()[6].byteValue() & 0xFF) << 8;
        limitPower += (response.getContent()[7].byteValue() & 0xFF);
        smartFleetConfigurationEntity.setHysteresis(hysteresis);
        smartFleetConfigurationEntity.setLimitPower(limitPower);
        // Posts the same entity instance to notify observers; LiveData's setValue must be called
        // on the main thread.
        smartFleetConfigurationEntityMutableLiveData.setValue(smartFleetConfigurationEntity);
    }

    /**
     * Only logs whether an FC06 reply is valid; replies with other codes are ignored.
     */
    void handleSetProgress (ModbusResponse response){
        if (response.getFunctionCode() == ModbusFunctionCode.FC06) {
            Log.i(TAG,response.isValid()+"");
        }
    }

    /**
     * Copies the first four values of the decoded reply; a source shorter than four makes
     * System.arraycopy throw.
     */
    private int[] getParseIp(int[] data) {
        int[] ipAddress = new int[4];
        System.arraycopy(data, 0, ipAddress, 0, 4);
        return ipAddress;
    }

    /**
     * Set true at the last step of the write chain. It is returned as MutableLiveData, so callers
     * can set it too.
     */
    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

    MutableLiveData<SmartFleetConfigurationEntity> getSmartFleetConfigurationEntityMutableLiveData () {
        return smartFleetConfigurationEntityMutableLiveData;
    }

    SmartFleetConfigurationEntity getSmartFleetConfigurationEntity () {
        return smartFleetConfigurationEntity;
    }
}
