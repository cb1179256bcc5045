/*
 * Holds the dual power sharing entity being edited, a backup of the last state read from or saved
 * to the device, and LiveData that publishes the entity to the fragment. getData sends one Modbus
 * read for three registers to unit 1 through NBProvider, and handleGetData decodes the answer,
 * sets both copies and posts the entity. saveData chains two FC06 writes: the activation flag
 * first, then the progress, but only after the first write is answered with FC06. When both
 * succeed the backup is refreshed and the callback receives true; any other function code reports
 * false. setCallback has to be called before a save is answered, because the handlers call the
 * callback without a null check.
 */
package com.calvatia.androidnube.UseCases.DualPowerSharing;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.DualPowerSharing.Entity.DualPowerSharingEntity;

public class DualPowerSharingViewModel extends ViewModel {

    private final String TAG = DualPowerSharingViewModel.class.getSimpleName();
    private ManageRepository manageRepository;

    private DualPowerSharingEntity dualPowerSharingEntity;
    /**
     * Stays null until the first handleGetData, and afterwards marks the state that
     * thereAreChanges compares against.
     */
    private DualPowerSharingEntity dualPowerSharingEntityBackup;
    private MutableLiveData<DualPowerSharingEntity> dualPowerSharingEntityMutableLiveData;
    private BooleanCallback callback;

    public DualPowerSharingViewModel(Application application, Repository manageRepository) {

        dualPowerSharingEntityMutableLiveData = new MutableLiveData<>();

        if(manageRepository != null)
            this.manageRepository = (ManageRepository) manageRepository;

        dualPowerSharingEntity = new DualPowerSharingEntity();
    }

    void maxChargingVoltageChanged(int progress){

        dualPowerSharingEntity.setProgress(progress);
        // Posting the same mutated object makes observers redraw from it.
        dualPowerSharingEntityMutableLiveData.setValue(dualPowerSharingEntity);

    }

    void activatedDualPowerSharing(boolean activated){

        dualPowerSharingEntity.setActivated(activated);
        dualPowerSharingEntityMutableLiveData.setValue(dualPowerSharingEntity);
    }

    boolean thereAreChanges(){

        // Relies on the entity's equals to compare the edited entity with the backup.
        return !this.dualPowerSharingEntity.equals(dualPowerSharingEntityBackup);
    }

    void getData(){

        // One request reads activation, progress and product type together, and handleGetData
        // receives the answer.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU,
                new int[]{ModbusAddress.DUAL_AC_CHARGE.intRepresentation(), ModbusAddress.AC1_PRIORITY.intRepresentation(),
                ModbusAddress.NB_PRODUCT_TYPE.intRepresentation()}), (DataListener) response -> handleGetData(response));

    }

    void saveData(){

        // The switch state is sent as 1 when activated and 0 otherwise; the progress is written
        // only in the next step.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                ModbusAddress.DUAL_AC_CHARGE.intRepresentation(), dualPowerSharingEntity.isActivated() ? 1 : 0), (DataListener) response ->
                handleSetDualAC(response));

    }

    private void handleGetData(ModbusResponse modbusResponse){

        // Each register value is a big-endian 16-bit number spread over two bytes of the response
        int activated = ((modbusResponse.getContent()[2].byteValue() & 0xFF) << 8) + (modbusResponse.getContent()[3].byteValue() & 0xFF);
        // Each value is taken four bytes after the previous one. For example, bytes 0x00 and 0x1E
        // give 0 * 256 + 30 = 30, and the & 0xFF turns a negative byte such as -1 into 255.
        int progress = ((modbusResponse.getContent()[6].byteValue() & 0xFF) << 8) + (modbusResponse.getContent()[7].byteValue() & 0xFF);
        int productType = ((modbusResponse.getContent()[10].byteValue() & 0xFF) << 8) + (modbusResponse.getContent()[11].byteValue() & 0xFF);

        // Only the value 1 counts as activated; 0 or any other value turns the switch off.
        dualPowerSharingEntity.setActivated(activated == 1);
        dualPowerSharingEntity.setProgress(progress);
        dualPowerSharingEntity.setProductType(productType);
        // The backup is cloned after all fields are set, so thereAreChanges is false right after a
        // read, and later edits to the entity leave the backup unchanged.
        dualPowerSharingEntityBackup = dualPowerSharingEntity.clone();
        dualPowerSharingEntityMutableLiveData.setValue(dualPowerSharingEntity);

        // A further FC06 write with a fixed value is sent without a callback, so its answer is
        // never checked.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                ModbusFunctionCode.FC06, ModbusAddress.DRIVE_SELECT_PASSWORD.intRepresentation(), 0xEE3D),
                (SuccessCallback) null);

    }

    private void handleSetDualAC(ModbusResponse modbusResponse){

        // Success is decided by the function code alone; isValid is only logged.
        if(modbusResponse.getFunctionCode() == ModbusFunctionCode.FC06){

            Log.i(TAG, modbusResponse.isValid() + "");
            // The progress is written only after the activation write has been answered, so the
            // two writes never overlap.
            NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                    ModbusAddress.AC1_PRIORITY.intRepresentation(), dualPowerSharingEntity.getProgress()),
                    (DataListener) response -> handleSetProgress(response));
        }else
            callback.callback(false);
    }

    private void handleSetProgress(ModbusResponse modbusResponse){

        // On failure the backup is kept, so thereAreChanges still reports the unsaved edits.
        if(modbusResponse.getFunctionCode() != ModbusFunctionCode.FC06){
            callback.callback(false);
            return;
        }
        // A fresh clone makes the saved state the new reference for thereAreChanges.
        this.dualPowerSharingEntityBackup = dualPowerSharingEntity.clone();
        callback.callback(true);
    }

    /**
     * Returns the live entity rather than a copy, so callers see every later edit.
     */
    DualPowerSharingEntity getDualPowerSharingEntity() {
        return dualPowerSharingEntity;
    }

    MutableLiveData<DualPowerSharingEntity> getDualPowerSharingEntityMutableLiveData() {
        return dualPowerSharingEntityMutableLiveData;
    }

    public void setCallback(BooleanCallback callback) {
        this.callback = callback;
    }
}
