/*
 * Reads the dual power sharing state, the smart fleet flag and a progress value from the charger
 * in one Modbus request through the shared NBProvider. It decodes the response into a single
 * entity that it keeps and publishes on a LiveData for the screen. After each successful read, it
 * sends a single register write without a callback. getData starts the cycle, and the response
 * drives everything else.
 */
package com.calvatia.androidnube.UseCases.EnergyMangement;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.EnergyMangement.Entity.EnergyManagementEntity;

public class EnergyManagementViewModel extends ViewModel {
    private final String TAG = EnergyManagementViewModel.class.getSimpleName();
    private MutableLiveData<EnergyManagementEntity> energyManagementEntityMutableLiveData = new MutableLiveData<>();
    private ManageRepository manageRepository;
    private EnergyManagementEntity energyManagementEntity;

    public EnergyManagementViewModel(Application application, Repository repository) {
        // A null repository leaves manageRepository null; any other type fails the cast with
        // ClassCastException.
        if (repository != null) this.manageRepository = (ManageRepository) repository;

        // One entity is created per view model and updated in place by every response.
        this.energyManagementEntity = new EnergyManagementEntity();
    }

    void getData() {
        // Transaction id 1 and the FCLOU function code are sent with three register addresses, in
        // the order that handleGetData decodes them.
        int mbTransaction = 1;
        ModbusFunctionCode modbusFunctionCode = ModbusFunctionCode.FCLOU;
        int[] addresses = new int[3];
        addresses[0] = ModbusAddress.DUAL_AC_CHARGE.intRepresentation();
        addresses[1] = ModbusAddress.SMF_ACTIVATED.intRepresentation();
        addresses[2] = ModbusAddress.AC1_PRIORITY.intRepresentation();

        ModbusRequest request = NBProvider.shared().getRequest(mbTransaction, modbusFunctionCode, addresses);

        // The cast selects the DataListener overload of getData, so the response is handed to
        // handleGetData asynchronously.
        NBProvider.shared().getData(request, (DataListener) response -> {
            handleGetData(response);
        });
    }

    private void handleGetData(ModbusResponse response) {
        // Each value is a big-endian 16-bit word taken from content bytes 2-3, 6-7 and 10-11. The
        // & 0xFF masks stop negative bytes from sign-extending. For example, bytes 0x00 and 0x46
        // give 70.
        int dualPowerSharingActivated = ((response.getContent()[2] & 0xFF) << 8) + (response.getContent()[3] & 0xFF);
        int smartFleetControlActivated = ((response.getContent()[6] & 0xFF) << 8) + (response.getContent()[7] & 0xFF);
        int progress = ((response.getContent()[10] & 0xFF) << 8) + (response.getContent()[11] & 0xFF);
        this.energyManagementEntity.setProgressDualPowerSharing(progress);
        // Only a register value of exactly 1 counts as activated; 0, 2 or any other value reads as
        // off.
        this.energyManagementEntity.setActivatedDualPowerSharing(dualPowerSharingActivated == 1);
        this.energyManagementEntity.setActivatedSmartFleetManagement(smartFleetControlActivated == 1);

        // LiveData.setValue is only valid on the main thread, so this relies on the listener being
        // called there. The same entity instance is published each time.
        this.energyManagementEntityMutableLiveData.setValue(this.energyManagementEntity);

        ModbusFunctionCode modbusFunctionCode = ModbusFunctionCode.FC06;
        // Function code FC06 writes the value 900 to the PASSWORD_MODE address. Passing a null
        // SuccessCallback means its outcome is not observed.
        ModbusRequest request = NBProvider.shared().getRequest(1, modbusFunctionCode, ModbusAddress.PASSWORD_MODE.intRepresentation(), 900);

        NBProvider.shared().getData(request, (SuccessCallback) null);
    }

    MutableLiveData<EnergyManagementEntity> getEntityManagementEntityMutableLiveData() {
        return this.energyManagementEntityMutableLiveData;
    }

    EnergyManagementEntity getEnergyManagementEntity() {
        return this.energyManagementEntity;
    }
}
