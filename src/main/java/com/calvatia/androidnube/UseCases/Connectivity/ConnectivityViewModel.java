/*
 * Loads the charger's connectivity state over Modbus and exposes it to ConnectivityFragment.
 * getConnectivityData sends one request through NBProvider that lists ten register addresses. The
 * response callback decodes the returned bytes into the single ConnectivityEntity owned by this
 * view model and posts it through a LiveData. Half a second later it sets isFinish to true on the
 * main thread. The fragment reads the same entity object, so each load overwrites its values in
 * place rather than creating a new entity.
 */
package com.calvatia.androidnube.UseCases.Connectivity;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.Entity.IpAddress;
import com.calvatia.androidnube.UseCases.Connectivity.Entity.ConnectivityEntity;
import com.calvatia.androidnube.UseCases.Connectivity.Enums.ModeWifi;
import com.calvatia.androidnube.UseCases.EthernetSettings.Enums.IP_ADDRESS_MODE;

public class ConnectivityViewModel extends ViewModel {

    private static final String TAG = ConnectivityViewModel.class.getSimpleName();
    private MutableLiveData<ConnectivityEntity> connectivityEntityMutableLiveData;
    private ConnectivityEntity connectivityEntity;
    private ManageRepository manageRepository;
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();
    /**
     * A non-null repository is cast to ManageRepository, so any other Repository type throws
     * ClassCastException; null leaves the field unset.
     */
    public ConnectivityViewModel(Application application, Repository repository){
       if (repository != null){
          manageRepository = (ManageRepository) repository;
       }
        connectivityEntity = new ConnectivityEntity();
    }

    /**
     * Created on the first call only. handleData posts to the field directly, so this getter must
     * run before a response arrives.
     */
    MutableLiveData<ConnectivityEntity> getConnectivityEntityMutableLiveData(){
        if (connectivityEntityMutableLiveData == null){
            connectivityEntityMutableLiveData = new MutableLiveData<>();
        }
        return connectivityEntityMutableLiveData;
    }

    ConnectivityEntity getConnectivityEntity(){
        return connectivityEntity;
    }

    /**
     * The bracketed offsets show where each entry's two data bytes land in the response content.
     * Every requested entry takes four bytes with its value in the last two, so entry k uses bytes
     * 4k+2 and 4k+3; for example OCPP_ENABLE, the tenth entry (k = 9), reads bytes 38 and 39. The
     * Ethernet IP uses four consecutive addresses, one per octet.
     */
    void getConnectivityData(){
        NBProvider.shared().getData(NBProvider.shared().getRequest(
                1, ModbusFunctionCode.FCLOU, new int[]{
                        ModbusAddress.ETHERNET_IPADDRESS_MODE.intRepresentation(),     // [2,3]
                        ModbusAddress.OCPP_WEB_SOCKET_STATUS.intRepresentation(),      // [6,7]
                        ModbusAddress.PPP_0_SIM_IN_USE.intRepresentation(),            // [10, 11]
                        ModbusAddress.WIFI_HOTSPOT_ENABLED.intRepresentation(),        // [14,15]
                        ModbusAddress.WIFI_CLIENT_ENABLED.intRepresentation(),         // [18,19]
                        ModbusAddress.IP_ASSIGNED_ETHERNET.intRepresentation(),        // [22,23]
                        ModbusAddress.IP_ASSIGNED_ETHERNET.intRepresentation()+1,      // [26,27]
                        ModbusAddress.IP_ASSIGNED_ETHERNET.intRepresentation()+2,      // [30,31]
                        ModbusAddress.IP_ASSIGNED_ETHERNET.intRepresentation()+3,      // [34,35]
                        ModbusAddress.OCPP_ENABLE.intRepresentation(),                 // [38,39]
                }), (DataListener) response -> handleData(response));
    }

    // Enviado al otro hilo
    private void handleData(ModbusResponse response){
        // Checks only the low byte of the Ethernet mode: 1 means DHCP, and any other value means
        // STATIC.
        connectivityEntity.setIpAddressMode(response.getContent()[3].byteValue() == 1 ?
                IP_ADDRESS_MODE.DHCP : IP_ADDRESS_MODE.STATIC);

        // Takes only the low byte of the status, which the fragment later uses as an index into
        // web_socket_status.
        connectivityEntity.setWebSocketStatusOcpp(response.getContent()[7].byteValue());

        // Joins the two bytes big-endian, masking each with 0xFF so a byte such as 0x80 does not
        // sign-extend; 0x00 and 0x02 give 2.
        connectivityEntity.setMobileSettings((response.getContent()[10].byteValue() & 0xFF) << 8 |
                (response.getContent()[11].byteValue() & 0xFF));

        // Byte 19 is the client flag and byte 15 the hotspot flag, and each counts as on only when
        // it is exactly 1. Both on gives BOTH, client only gives CLIENT, hotspot only gives
        // HOTSPOT, and neither gives DISABLE.
        connectivityEntity.setModeWifiEnabled((response.getContent()[19].byteValue() == 1 &&
                response.getContent()[15].byteValue() == 1) ? ModeWifi.BOTH :
                (response.getContent()[19].byteValue() == 1 &&
                        response.getContent()[15].byteValue() != 1) ? ModeWifi.CLIENT :
                        (response.getContent()[19].byteValue() != 1 &&
                                response.getContent()[15].byteValue() == 1) ? ModeWifi.HOTSPOT :
                                ModeWifi.DISABLE);

        // Each octet comes from its own register's two bytes joined big-endian; for example 0x00
        // and 0xC0 give 192.
        int[] intIp = new int[]{
                (response.getContent()[22].byteValue() & 0xFF) << 8 | (response.getContent()[23].byteValue() & 0xFF),
                (response.getContent()[26].byteValue() & 0xFF) << 8 | (response.getContent()[27].byteValue() & 0xFF),
                (response.getContent()[30].byteValue() & 0xFF) << 8 | (response.getContent()[31].byteValue() & 0xFF),
                (response.getContent()[34].byteValue() & 0xFF) << 8 | (response.getContent()[35].byteValue() & 0xFF),
        };

        IpAddress address = new IpAddress(intIp);
        connectivityEntity.setIpAddress(address);
        // OCPP counts as enabled only when the low byte is exactly 1.
        connectivityEntity.setOcppEnable ( (response.getContent()[39].byteValue() & 0xFF ) == 1);

        // Actualizamos la interfaz
        connectivityEntityMutableLiveData.postValue(connectivityEntity);
        // postValue can be called from any thread, while setValue needs the main thread, which is
        // why isFinish goes through a main-looper Handler. The 500 ms delay queues it after the
        // posted entity update.
        new Handler(Looper.getMainLooper()).postDelayed(()-> isFinish.setValue(true),500);
    }



    /**
     * Never reset to false here; it turns true after each load, and the fragment hides the overlay
     * on each true.
     */
    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }
}//End of class
