/*
 * Reads and writes a charger's general settings over Modbus through the shared NBProvider, keeping
 * a single GeneralSettingsEntity that it publishes through LiveData. getDataEntity fetches
 * firmware, current, voltage, dual AC, mode, both connector states and the 32-register name in one
 * request. It decodes the reply by fixed byte offsets, tells the GUI callback whether the mode may
 * be changed, and sets isFinish half a second later. The other methods read or write single
 * registers. Mode reads and writes both return through handleModeCharger, and a name write first
 * sets password mode.
 */
package com.calvatia.androidnube.UseCases.GeneralSettings;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.EnableGuiCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ControlPanel.ConnectorStatus;
import com.calvatia.androidnube.UseCases.GeneralSettings.Entity.GeneralSettingsEntity;

public class GeneralSettingsViewModel extends ViewModel {

    private ManageRepository manageRepository;
    private GeneralSettingsEntity generalSettingsEntity;

    private MutableLiveData<GeneralSettingsEntity> generalSettingsEntityMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();

    private SuccessCallback successCallback;
    private EnableGuiCallback disableModeCharge;
    private static final String TAG = GeneralSettingsViewModel.class.getSimpleName();

    /**
     * A non-null repository must be a ManageRepository, or the cast throws ClassCastException.
     */
    public GeneralSettingsViewModel(Application application, Repository repository) {
        if (repository != null) {
            this.manageRepository = (ManageRepository) repository;
        }
        generalSettingsEntity = new GeneralSettingsEntity();
    }

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    void changeModeCharger(ModeChargeEnum mce) {
        setModeCharger(mce);
    }

    /**
     * The value is written to the AVAILABLE_CURRENT register, and no response callback is passed.
     */
    void maxChargingVoltageChanged(int maxPower) {
        Log.d(TAG, "Max charging voltage changed: " + maxPower);
        setMaxPower(maxPower);
    }

    /**
     * Requests 40 registers in one FCLOU call: 8 settings registers, then 32 name registers. The
     * reply is decoded by position.
     */
    void getDataEntity() {
        int[] registers = new int[40];

        // The order is fixed because the parser reads register i at content bytes 4*i to 4*i+3.
        // Firmware uses bytes 0–7, current 8–11, voltage 12–15, dual AC 16–19, mode 20–23, and the
        // connectors 24–27 and 28–31.
        final int[] addresses1 = new int[]{
                ModbusAddress.FIRMWARE_VERSION.intRepresentation(),
                ModbusAddress.FIRMWARE_VERSION.intRepresentation() + 1,
                ModbusAddress.AVAILABLE_CURRENT.intRepresentation(),
                ModbusAddress.INPUT_VOLTAGE_AC.intRepresentation(),
                ModbusAddress.DUAL_AC.intRepresentation(),
                ModbusAddress.CHARGER_AUTOMATIC_MODE.intRepresentation(),
                ModbusAddress.STATUS_AC_CON1.intRepresentation(),
                ModbusAddress.STATUS_AC_CON2.intRepresentation(),
        };

        int[] addresses = new int[32];

        for (int i = 0; i < 32; i++) {
            addresses[i] = ModbusAddress.NAME_OF_POST_INIT.intRepresentation() + i;
        }

        try {
            System.arraycopy(addresses1, 0, registers, 0, 8);
            System.arraycopy(addresses, 0, registers, 8, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU, registers), (DataListener) response -> {

            // With no content nothing is updated, and isFinish is never set for this request.
            if (response.getContent() == null)
                return;

            // Each register takes 4 bytes in the response; its value is in the last two
            Byte[] version = new Byte[4];
            version[0] = response.getContent()[2];
            version[1] = response.getContent()[3];
            version[2] = response.getContent()[6];
            version[3] = response.getContent()[7];
            generalSettingsEntity.setVersionFirmware(version);

            // Joins the high and low byte big-endian. Masking with 0xFF stops sign extension, so
            // bytes 0x01, 0x2C give 300.
            int value = (response.getContent()[10] & 0xFF) << 8;
            value += response.getContent()[11] & 0xFF;
            generalSettingsEntity.setAvailableCurrent(value);

            value = (response.getContent()[14] & 0xFF) << 8;
            value += response.getContent()[15] & 0xFF;
            generalSettingsEntity.setVoltage(value);

            // Only the low byte of the DUAL_AC register is stored, as a signed value.
            generalSettingsEntity.setDualAC(response.getContent()[19]);

            // Any mode value other than 1 is treated as REMOTE.
            generalSettingsEntity.setModeCharger(response.getContent()[23] == 0x01 ? ModeChargeEnum.AUTOMATIC : ModeChargeEnum.REMOTE);

            byte statusCon1 = response.getContent()[27];
            byte statusCon2 = response.getContent()[31];

            // The charge mode can only be changed while no connector is in a charge process
            if (disableModeCharge != null) {
                // Passes true only when neither connector is in a charge-process state. A status
                // byte outside the range of ConnectorStatus throws ArrayIndexOutOfBoundsException
                // inside this callback.
                disableModeCharge.callback(!isChargeProcesses(ConnectorStatus.values()[statusCon1]) && !isChargeProcesses(ConnectorStatus.values()[statusCon2]));
            }

            int[] nameValue = new int[32];
            // Name registers start at byte 32 (register 8 × 4). Register j's value is in bytes
            // 32+4j+2 and 32+4j+3, so the last one reads bytes 158 and 159. If the reply is
            // shorter, the catch ends the loop and the remaining entries stay 0.
            int index = 32;

            for (int j = 0; j < 32; j++) {

                try {
                    nameValue[j] = ((response.getContent()[index + 2] & 0xFF) << 8) + (response.getContent()[index + 3] & 0xFF);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                index += 4;
            }

            // Drops control characters other than \n, \r and \t, which drops the zero padding.
            String s = new String(Utils.intArrayToBytes(nameValue)).replaceAll("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\x7F]", "");

            getGeneralSettingsEntity().setDeviceName(s.trim());

            // Publishes the same entity instance every time, so observers share one mutable
            // object.
            generalSettingsEntityMutableLiveData.setValue(generalSettingsEntity);

            // Signals completion 500 ms later on the main looper, after the entity has been
            // published.
            new Handler(Looper.getMainLooper()).postDelayed(() -> isFinish.setValue(true), 500);

        });

    }

    /**
     * Connected, charging, aborting, finished, error, reserved and out-of-order count as a charge
     * process. Every other ConnectorStatus counts as idle.
     */
    private boolean isChargeProcesses(ConnectorStatus status) {
        return status.equals(ConnectorStatus.CHARGER_STATUS_CONNECTED) ||
                status.equals(ConnectorStatus.CHARGER_STATUS_CHARGING) ||
                status.equals(ConnectorStatus.CHARGER_STATUS_ABORTING) ||
                status.equals(ConnectorStatus.CHARGER_STATUS_FINISHED) ||
                status.equals(ConnectorStatus.CHARGER_STATUS_ERROR) ||
                status.equals(ConnectorStatus.CHARGER_STATUS_RESERVED) ||
                status.equals(ConnectorStatus.CHARGER_STATUS_OUT_OF_ORDER);
    }

    /**
     * Reads only the mode register, with FC03. The reply goes to handleModeCharger.
     */
    void getModeCharger() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.CHARGER_AUTOMATIC_MODE.intRepresentation(), 1), (DataListener) this::handleModeCharger);
    }

    /**
     * Writes mce.value(), which is 0 for REMOTE and 1 for AUTOMATIC, with FC06. The reply also
     * goes to handleModeCharger.
     */
    private void setModeCharger(ModeChargeEnum mce) {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.CHARGER_AUTOMATIC_MODE.intRepresentation(), mce.value()), (DataListener) this::handleModeCharger);
    }

    private void setMaxPower(int maxPower) {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.AVAILABLE_CURRENT.intRepresentation(), maxPower), (SuccessCallback) null);
    }

    /**
     * The reply's function code picks the branch. An FC03 read reply updates the mode. Any other
     * reply, such as the FC06 answer to setModeCharger, calls restartCharger, which writes
     * SYSTEM_REBOOT.
     */
    void handleModeCharger(ModbusResponse response) {
        if (response.getFunctionCode() != ModbusFunctionCode.FC03) {

            restartCharger();

        } else {
            // Only the last content byte is checked. A value of 1 means AUTOMATIC, and anything
            // else means REMOTE.
            generalSettingsEntity.setModeCharger(response.getContent()[response.getContent().length - 1] == 1 ? ModeChargeEnum.AUTOMATIC : ModeChargeEnum.REMOTE);
            generalSettingsEntityMutableLiveData.setValue(generalSettingsEntity);
        }
    }

    void handleNameCharger(ModbusResponse response) {
        // Keeps printable ASCII plus \n, \r and \t, then trims. Unlike getDataEntity, it sets
        // isFinish at once with no delay.
        String s = new String(Utils.byteToPrimitive(response.getContent())).replaceAll("[^\\n\\r\\t\\p{Print}]", "");
        getGeneralSettingsEntity().setDeviceName(s.trim());
        generalSettingsEntityMutableLiveData.setValue(generalSettingsEntity);
        isFinish.setValue(true);
    }

    void restoreCharger() {
        // The result goes to successCallback, which stays null unless setSuccessCallback was
        // called first.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.FACTORY_DEFAULT.intRepresentation(), 26883), successCallback);
    }

    void restartCharger() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.SYSTEM_REBOOT.intRepresentation(), 1903), successCallback);
    }

    /**
     * getDataEntity skips the GUI update while this is null.
     */
    void setDisableModeCharge(EnableGuiCallback disableModeCharge) {
        this.disableModeCharge = disableModeCharge;
    }

    /**
     * Reads all 32 name registers with FC03. handleNameCharger decodes them.
     */
    void getNameOfCharger() {
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.NAME_OF_POST_INIT.intRepresentation(), 32), (DataListener) this::handleNameCharger);
    }

    void setNameOfCharger(String name, SuccessCallback callback) {

        final int[] nameValue = new int[32];

        // Converts the trimmed name with the platform default charset. A null name throws
        // NullPointerException.
        int[] address = Utils.byteToInt(name.trim().getBytes());

        // A converted name longer than 32 registers is cut to the first 32. Unused registers stay
        // 0, so a shorter name fully replaces the old one.
        System.arraycopy(address, 0, nameValue, 0, Math.min(address.length, nameValue.length));

        // The name can only be written after switching to password mode
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.PASSWORD_MODE.intRepresentation(), 900), (DataListener) readNameResponse ->
                NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.NAME_OF_POST_INIT.intRepresentation(), nameValue), callback));

    }

    GeneralSettingsEntity getGeneralSettingsEntity() {
        return generalSettingsEntity;
    }

    /**
     * Returns the mutable LiveData itself, so callers can observe it and also set it.
     */
    MutableLiveData<GeneralSettingsEntity> getGeneralSettingsEntityMutableLiveData() {
        return generalSettingsEntityMutableLiveData;
    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

}
