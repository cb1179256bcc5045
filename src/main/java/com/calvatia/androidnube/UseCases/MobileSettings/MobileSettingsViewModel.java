/*
 * Reads and writes the mobile settings of two SIM slots over Modbus, sending NBProvider requests
 * whose responses come back to the handler methods. Each handler stores a read result and also
 * starts the next request, so reading is one chain: the SIM in use, then APN, user, password and
 * PIN for SIM 0, then the same four for SIM 1. Writing reuses the same handlers. A response whose
 * function code is not FC03 makes them call the next set method instead, and after SIM 1's PIN is
 * written a reboot request is sent. Both chains share the single mobileSettingsEntity, which
 * callers reach through getMobileSettingsEntity.
 */
package com.calvatia.androidnube.UseCases.MobileSettings;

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
import com.calvatia.androidnube.UseCases.MobileSettings.Entity.MobileSettingsEntity;
import com.calvatia.androidnube.UseCases.MobileSettings.Models.SimSettings;

public class MobileSettingsViewModel extends ViewModel {
    static final String TAG = MobileSettingsViewModel.class.getSimpleName();
    private ManageRepository manageRepository;
    private MutableLiveData<MobileSettingsEntity> mobileSettingsEntityMutableLiveData;
    /**
     * The read handlers fill this entity and the set methods read from it. It is final, so anyone
     * holding it through getMobileSettingsEntity keeps seeing the same object.
     */
    private final MobileSettingsEntity mobileSettingsEntity;
    /**
     * Snapshot taken by setMobileSettingsEntityOriginal when the read chain ends, and used by
     * thereAreChanges. It stays null until then.
     */
    private MobileSettingsEntity mobileSettingsEntityOriginal;
    /**
     * Set to TRUE only after the read chain has stored SIM 1's PIN.
     */
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();
    /**
     * Receives the response to the reboot request. It stays null until setSuccessCallback is
     * called.
     */
    private SuccessCallback successCallback;

    public MobileSettingsViewModel(Application application, Repository manageRepository) {
        // A null repository is accepted and leaves manageRepository null. A non-null one must be a
        // ManageRepository, or the cast throws ClassCastException.
        if (manageRepository != null)
            this.manageRepository = (ManageRepository) manageRepository;
        mobileSettingsEntity = new MobileSettingsEntity();
    }

    //region Handle methods
    void handleIsActiveEnabled(ModbusResponse modbusResponse) {
        // An FC03 response means a read is in progress, so the value is stored and the read chain
        // continues. Any other code means the value was just written, so the write chain moves on
        // to SIM 0's APN.
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, modbusResponse.getContent().toString());
            byte contByte0 = modbusResponse.getContent()[0], contByte1 = modbusResponse.getContent()[1];
            // The register holds a big-endian 16-bit value. Masking each byte with 0xFF stops sign
            // extension, so bytes 0x00, 0x01 give 1 and 0xFF, 0xFF give 65535 rather than -1.
            int simInUse = (contByte0 & 0xFF) << 8 | (contByte1 & 0xFF);
            mobileSettingsEntity.setSimUsed(simInUse);
            getSimApn(0);
        } else {
            setSimApn(0);
        }
    }

    void handleSimApn(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, modbusResponse.getContent().toString());
            byte[] repByte = Utils.byteToPrimitive(modbusResponse.getContent());
            // Decodes the bytes with the platform default charset.
            String value = new String(repByte);
            // Removes control characters other than newline, carriage return and tab, including
            // the zero padding that fills unused registers.
            value = value.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            // Only the SIM 0 address selects SIM 0, and any other address is treated as SIM 1.
            // Each request targets one SIM's register, so the response address keeps the chain on
            // the right SIM.
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_APN.intRepresentation()) {
                mobileSettingsEntity.getSim0().setApn(value);
                getSimUser(0);
            } else {
                mobileSettingsEntity.getSim1().setApn(value);
                getSimUser(1);
            }
        } else {
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_APN.intRepresentation()) {
                setSimUser(0);
            } else {
                setSimUser(1);
            }
        }
    }

    void handleSimUser(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, modbusResponse.getContent().toString());
            byte[] repByte = Utils.byteToPrimitive(modbusResponse.getContent());
            String value = new String(repByte);
            value = value.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_USER.intRepresentation()) {
                // Unlike the APN, the user and password are also trimmed of surrounding whitespace
                // before being stored.
                mobileSettingsEntity.getSim0().setUser(value.trim());
                getSimPassword(0);
            } else {
                mobileSettingsEntity.getSim1().setUser(value.trim());
                getSimPassword(1);
            }
        } else {
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_USER.intRepresentation()) {
                setSimPassword(0);
            } else {
                setSimPassword(1);
            }
        }
    }

    void handleSimPassword(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, modbusResponse.getContent().toString());
            byte[] repByte = Utils.byteToPrimitive(modbusResponse.getContent());
            String value = new String(repByte);
            value = value.replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_PSSWD.intRepresentation()) {
                mobileSettingsEntity.getSim0().setPassword(value.trim());
                getSimPin(0);
            } else {
                mobileSettingsEntity.getSim1().setPassword(value.trim());
                getSimPin(1);
            }
        } else {
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_PSSWD.intRepresentation()) {
                // On the write path the SIM 0 address means SIM 0's password was just written, so
                // SIM 0's PIN is written next.
                setSimPin(0);
            } else {
                setSimPin(1);
            }
        }
    }


    void handleSimPin(ModbusResponse modbusResponse) {
        if (modbusResponse.getFunctionCode() == ModbusFunctionCode.FC03) {
            Log.i(TAG, modbusResponse.getContent().toString());
            byte contByte0 = modbusResponse.getContent()[0], contByte1 = modbusResponse.getContent()[1];
            int value = (contByte0 & 0xFF) << 8 | (contByte1 & 0xFF);
            // SIM 0's PIN leads on to SIM 1's APN, which joins the two SIM chains. SIM 1's PIN is
            // the last value read.
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_PIN.intRepresentation()) {
                mobileSettingsEntity.getSim0().setPin(value);
                getSimApn(1);
            } else {
                mobileSettingsEntity.getSim1().setPin(value);
                // The LiveData is only created by getMobileSettingsEntityMutableLiveData, so that
                // getter must have run before the chain reaches this point.
                mobileSettingsEntityMutableLiveData.setValue(mobileSettingsEntity);
                // The snapshot is taken after every field is filled, so thereAreChanges compares
                // against the full state read from the device.
                setMobileSettingsEntityOriginal();
                isFinish.setValue(Boolean.TRUE);
            }
        } else {
            if (modbusResponse.getAddress() == ModbusAddress.PPP_0_SIM_0_PIN.intRepresentation()) {
                setSimApn(1);
            } else {
                // This ends the write chain. Observers get the entity that was written and then
                // the reboot request goes out, and isFinish is not set on this path.
                mobileSettingsEntityMutableLiveData.setValue(mobileSettingsEntity);
                restartCharger();
            }
        }
    }
    //endregion

    //region Get Methods
    public void getSimInUsed() {
        // Starts the read chain by reading one register. Its response drives every later read
        // through the handlers.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03,
                ModbusAddress.PPP_0_SIM_IN_USE.intRepresentation(), 1),
                (DataListener) this::handleIsActiveEnabled);
    }

    public void getSimApn(int simNumber) {
        // The APN spans 32 registers, against 16 for the user and password and 1 for the PIN.
        // These counts match the buffer sizes the set methods write.
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03,
                        simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_APN.intRepresentation()
                                : ModbusAddress.PPP_0_SIM_1_APN.intRepresentation(),
                        32),
                (DataListener) this::handleSimApn);
    }

    public void getSimUser(int simNumber) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03,
                        simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_USER.intRepresentation() :
                                ModbusAddress.PPP_0_SIM_1_USER.intRepresentation(), 16),
                (DataListener) this::handleSimUser);
    }

    public void getSimPassword(int simNumber) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03,
                        simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_PSSWD.intRepresentation() :
                                ModbusAddress.PPP_0_SIM_1_PSSWD.intRepresentation(), 16),
                (DataListener) this::handleSimPassword);
    }

    public void getSimPin(int simNumber) {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03,
                        simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_PIN.intRepresentation() : ModbusAddress.PPP_0_SIM_1_PIN.intRepresentation(), 1),
                (DataListener) this::handleSimPin);
    }
    //endregion

    //region Set Methods
    public void setSimInUsed() {
        // Starts the write chain. FC06 writes this single value, and its response reaches
        // handleIsActiveEnabled with a non-FC03 code, so the chain continues with setSimApn(0).
        int simInUsed = mobileSettingsEntity.getSimUsed();
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                ModbusAddress.PPP_0_SIM_IN_USE.intRepresentation(), simInUsed),
                (DataListener) this::handleIsActiveEnabled);
    }

    public void setSimApn(int simNumber) {
        SimSettings simSettings =
                simNumber == 0 ? mobileSettingsEntity.getSim0() : mobileSettingsEntity.getSim1();
        // Sized to the 32 registers getSimApn reads. The converted APN fills the front and the
        // remaining entries stay zero, which the read side strips as padding.
        int[] intData = new int[32];
        // The APN is trimmed before encoding, so surrounding spaces are never written.
        int[] byteToInt = Utils.byteToInt(simSettings.getApn().trim().getBytes());
        System.arraycopy(byteToInt, 0, intData, 0, byteToInt.length);
        ModbusAddress modbusAddress = simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_APN : ModbusAddress.PPP_0_SIM_1_APN;
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016,
                modbusAddress.intRepresentation(), intData),
                (DataListener) this::handleSimApn);
    }

    public void setSimUser(int simNumber) {
        SimSettings simSettings =
                simNumber == 0 ? mobileSettingsEntity.getSim0() : mobileSettingsEntity.getSim1();
        int[] intData = new int[16];
        int[] byteToInt = Utils.byteToInt(simSettings.getUser().trim().getBytes());
        // A converted value longer than the 16-entry buffer is cut to fit it.
        System.arraycopy(byteToInt, 0, intData, 0, Math.min(byteToInt.length, intData.length));
        ModbusAddress modbusAddress = simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_USER : ModbusAddress.PPP_0_SIM_1_USER;
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016,
                modbusAddress.intRepresentation(), intData),
                (DataListener) this::handleSimUser);
    }

    public void setSimPassword(int simNumber) {
        SimSettings simSettings =
                simNumber == 0 ? mobileSettingsEntity.getSim0() : mobileSettingsEntity.getSim1();
        // Same layout as the user field: 16 entries, zero-filled after the converted password.
        int[] intData = new int[16];
        int[] byteToInt = Utils.byteToInt(simSettings.getPassword().trim().getBytes());
        System.arraycopy(byteToInt, 0, intData, 0, byteToInt.length);
        ModbusAddress modbusAddress = simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_PSSWD : ModbusAddress.PPP_0_SIM_1_PSSWD;
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016,
                modbusAddress.intRepresentation(), intData),
                (DataListener) this::handleSimPassword);
    }

    public void setSimPin(int simNumber) {
        // The PIN is written to one register with FC06, matching the single register getSimPin
        // reads.
        int simPin = simNumber == 0 ? mobileSettingsEntity.getSim0().getPin() : mobileSettingsEntity.getSim1().getPin();
        ModbusAddress modbusAddress = simNumber == 0 ? ModbusAddress.PPP_0_SIM_0_PIN : ModbusAddress.PPP_0_SIM_1_PIN;
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                modbusAddress.intRepresentation(), simPin),
                (DataListener) this::handleSimPin);
    }

    public void restartCharger() {
        // Writes a fixed value to the reboot register. The response goes to successCallback rather
        // than a handler, so nothing chains after it.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                        ModbusAddress.SYSTEM_REBOOT.intRepresentation(), 1903),
                successCallback);
    }

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    //endregion

    public MutableLiveData<MobileSettingsEntity> getMobileSettingsEntityMutableLiveData() {
        // Created on the first call and then kept, so every caller observes the same LiveData.
        if (mobileSettingsEntityMutableLiveData == null)
            mobileSettingsEntityMutableLiveData = new MutableLiveData<>();
        return mobileSettingsEntityMutableLiveData;
    }

    public MobileSettingsEntity getMobileSettingsEntity() {
        return mobileSettingsEntity;
    }

    public void setData() {
        // Writing begins with the SIM in use and then follows the same order as reading, ending
        // with the reboot request.
        setSimInUsed();
    }

    public void setMobileSettingsEntityOriginal() {
        this.mobileSettingsEntityOriginal = mobileSettingsEntity.clone();
    }

    public boolean thereAreChanges() {
        // Compares the edited entity with the snapshot from the last completed read chain, using
        // MobileSettingsEntity.equals.
        return !this.mobileSettingsEntity.equals(mobileSettingsEntityOriginal);
    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

}
