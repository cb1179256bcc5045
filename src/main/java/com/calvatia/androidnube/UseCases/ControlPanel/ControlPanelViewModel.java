/*
 * Drives the charger control panel: a Handler task reposts itself every tick and sends at most one
 * Modbus request per tick from a FIFO queue, and when the queue is empty it enqueues a read of the
 * connector registers so that read goes out on the next tick. Responses are decoded into the
 * shared ControlPanelEntity and published through LiveData. getDataEntity reads firmware version
 * and charge mode first, then starts the loop whether or not that read succeeded. Start/stop
 * writes join the same queue. The entity LiveData getter must be called before responses arrive,
 * and createVersionServer must be called before getVersion.
 */
package com.calvatia.androidnube.UseCases.ControlPanel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.Service.Users.VersionService;
import com.calvatia.androidnube.UseCases.ControlPanel.Entity.ControlPanelEntity;
import com.calvatia.androidnube.UseCases.GeneralSettings.ModeChargeEnum;

import java.util.LinkedList;
import java.util.Queue;

public class ControlPanelViewModel extends ViewModel {
    static final String TAG = ControlPanelViewModel.class.getSimpleName();

    private MutableLiveData<ControlPanelEntity> controlPanelEntityMutableLiveData;
    /**
     * FIFO of pending requests; one is polled per tick, so a write queued behind a pending read
     * goes out one interval after it.
     */
    private Queue<ModbusRequest> nextMessageQueue = new LinkedList<>();
    private ManageRepository manageRepository;
    private Handler readStatusHandler;
    /**
     * Delay between ticks; an idle cycle takes two ticks (enqueue the read, then send it), so
     * status refreshes about every 1000 ms.
     */
    private int mInterval = 500; // milliseconds
    private MutableLiveData<Bundle> bundleMutableLiveData = new MutableLiveData<>();
    private Runnable statusChecker;
    private ControlPanelEntity controlPanelEntity;
    private BooleanCallback versionCallback;
    private ApiResponseCallBack versionServiceCallback;
    private VersionService versionService;

    public ControlPanelViewModel(Application application, Repository repository) {
        // A null repository leaves manageRepository null, so every idle tick and every start/stop
        // call then throws a NullPointerException.
        if (repository != null)
            this.manageRepository = (ManageRepository) repository;

        statusChecker = () -> {
            try {
                ModbusRequest newMessage = nextMessageQueue.poll();
                if (newMessage == null)
                    enqueueMessage(manageRepository.getReadMultipleRegisterModbusRequest(controlPanelEntity));
                else
                    NBProvider.shared().getData(newMessage, this::handleEntityResponse);
            } finally {
                // Reposting in finally keeps the loop alive even when building or sending a
                // request throws.
                readStatusHandler.postDelayed(statusChecker, mInterval);
            }
        };


        // The no-argument Handler binds to the constructing thread's Looper, so every tick runs on
        // that thread.
        readStatusHandler = new Handler();
        controlPanelEntity = new ControlPanelEntity();
    }

    MutableLiveData<ControlPanelEntity> getControlPanelEntityMutableLiveData() {
        if (controlPanelEntityMutableLiveData == null)
            controlPanelEntityMutableLiveData = new MutableLiveData<>();

        return controlPanelEntityMutableLiveData;
    }

    void stopRepeatingTask() {
        // Removes every pending post of statusChecker, which ends the loop; runPeriodicTask starts
        // it again.
        readStatusHandler.removeCallbacks(statusChecker);
    }

    void startStopButtonPressed() {

        // Only when the connector is not charging are its power, time and energy zeroed and
        // published, before the write is queued.
        if (controlPanelEntity.getConnectorStatus() != ConnectorStatus.CHARGER_STATUS_CHARGING)
            setDefaultData((controlPanelEntity.getSelectedConnector().getConnectorEnum()));

        // Value written to the selected connector's start/stop register: 1 when not charging; when
        // charging, 0 in REMOTE mode and 0x0b (11) otherwise, so a charging connector in AUTOMATIC
        // mode gets 11.
        enqueueMessage(
                manageRepository.getWriteModbusRequest(
                        controlPanelEntity.getSelectedConnector().getStartStopAddress(),
                        controlPanelEntity.getConnectorStatus() == ConnectorStatus.CHARGER_STATUS_CHARGING ?
                                controlPanelEntity.getModeCharger() == ModeChargeEnum.REMOTE ? 0 : 0x0b : 1));

    }

    void setDefaultData(ConnectorEnum connectorEnum) {
        controlPanelEntity.getConnector(connectorEnum.ordinal()).setPower(0);
        controlPanelEntity.getConnector(connectorEnum.ordinal()).setTime(0);
        controlPanelEntity.getConnector(connectorEnum.ordinal()).setEnergy(0);
        // Goes through the getter so the LiveData exists even if the view has not requested it
        // yet.
        getControlPanelEntityMutableLiveData().setValue(controlPanelEntity);
    }

    /**
     * Enqueues a request to be sent on a following run of the status checker
     *
     * @param newMessage request to send
     */
    private void enqueueMessage(ModbusRequest newMessage) {
        nextMessageQueue.add(newMessage);
    }

    private void enqueueChargingMessages() {
        enqueueMessage(manageRepository.getReadMultipleRegisterModbusRequest(controlPanelEntity));
    }

    public void runPeriodicTask() {
        Log.i(TAG, "- Running Status Checker -");
        // Runs one tick synchronously; that tick reposts itself, so each call starts another chain
        // that lasts until stopRepeatingTask.
        statusChecker.run();
    }

    void handleEntityResponse(ModbusResponse response) {
        // Write acknowledgements (FC06), failed responses and empty payloads change nothing and
        // publish nothing.
        if (response.getFunctionCode() == ModbusFunctionCode.FC06 || response.isFailed() || response.getContent().length <= 0)
            return;

        // The payload holds a 16-byte block per connector: the status byte sits at offset 3, and
        // big-endian 16-bit power, energy and time sit at offsets 6, 10 and 14. The second block
        // starts at byte 16, so content shorter than 32 bytes throws
        // ArrayIndexOutOfBoundsException.
        if (response.getFunctionCode() == ModbusFunctionCode.FCLOU) {
            double currentPowerFirst;
            double currentEnergyFirst;
            int timeFirst;
            double currentPowerSecond;
            double currentEnergySecond;
            int timeSecond;
            controlPanelEntity.getConnector(0)
                    .setConnectorStatus(response.getContent()[3]);
            // Power and energy arrive in tenths: bytes 0x01 0x2C give 300, which is stored as
            // about 30.0.
            currentPowerFirst = (response.getContent()[6] & 0xFF) << 8 |
                    (response.getContent()[7] & 0xFF);
            controlPanelEntity.getConnector(0)
                    .setPower(currentPowerFirst * 0.1);
            currentEnergyFirst = (response.getContent()[10] & 0xFF) << 8 |
                    (response.getContent()[11] & 0xFF);
            controlPanelEntity.getConnector(0)
                    .setEnergy(currentEnergyFirst * 0.1);
            timeFirst = (response.getContent()[14] & 0xFF) << 8 |
                    (response.getContent()[15] & 0xFF);
            // The raw time values of both connectors are also published as strings under Time1 and
            // Time2.
            Bundle bundle = new Bundle();
            bundle.putString("Time1", Integer.toString(timeFirst));
            controlPanelEntity.getConnector(0).setTime(timeFirst);
            controlPanelEntity.getConnector(1)
                    .setConnectorStatus(response.getContent()[19]);
            currentPowerSecond = (response.getContent()[22] & 0xFF) << 8 |
                    (response.getContent()[23] & 0xFF);
            controlPanelEntity.getConnector(1)
                    .setPower(currentPowerSecond * 0.1);
            currentEnergySecond = (response.getContent()[26] & 0xFF) << 8 |
                    (response.getContent()[27] & 0xFF);
            controlPanelEntity.getConnector(1)
                    .setEnergy(currentEnergySecond * 0.1);
            timeSecond = (response.getContent()[30] & 0xFF) << 8 |
                    (response.getContent()[31] & 0xFF);
            bundle.putString("Time2", Integer.toString(timeSecond));
            bundleMutableLiveData.setValue(bundle);
            controlPanelEntity.getConnector(1).setTime(timeSecond);
        }
        // Uses the field directly, so getControlPanelEntityMutableLiveData must have run before
        // the first response or this throws.
        controlPanelEntityMutableLiveData.setValue(controlPanelEntity);
    }

    public MutableLiveData getBundleLiveData() {
        return bundleMutableLiveData;
    }

    void setCurrentConnector(ConnectorEnum connectorEnum) {
        // Stores the ordinal; later start/stop writes and the entity's formatted getters act on
        // this connector.
        controlPanelEntity.setCurrentConnector(connectorEnum.ordinal());
    }

    void getDataEntity() {

        // Reads the two firmware version registers and the automatic mode register; the reply goes
        // to handleData.
        NBProvider.shared()
                .getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU,
                        new int[]{
                                ModbusAddress.FIRMWARE_VERSION.intRepresentation(),
                                ModbusAddress.FIRMWARE_VERSION.intRepresentation() + 1,
                                ModbusAddress.CHARGER_AUTOMATIC_MODE.intRepresentation()}), (DataListener) response -> handleData(response));

    }

    private void handleData(ModbusResponse response) {
        // Polling starts even when this read fails or returns fewer than 12 bytes; the entity then
        // keeps its default firmware string and mode.
        if (response.isFailed() || response.getContent().length < 12) {
            runPeriodicTask();
            return;
        }
        // Bytes 2, 3, 6 and 7 form the a.b.c_d string; for example 1, 4, 2, 7 gives "1.4.2_7".
        Byte[] versionBytes = {response.getContent()[2], response.getContent()[3], response.getContent()[6], response.getContent()[7]};
        controlPanelEntity.setVersionFirmware(versionBytes);
        // Byte 11 equal to 1 means AUTOMATIC; any other value falls back to REMOTE.
        controlPanelEntity.setModeCharger((response.getContent()[11] == 1) ? ModeChargeEnum.AUTOMATIC : ModeChargeEnum.REMOTE);
        runPeriodicTask();
    }

    public void createVersionServer(Context context, ApiResponseCallBack callBack) {
        versionService = new VersionService(context);
        versionServiceCallback = callBack;
    }

    public void getVersion() {
        // createVersionServer must have been called first, or versionService is null.
        versionService.getVersion(versionServiceCallback);
    }

    void setVersionCallback(BooleanCallback versionCallback) {
        this.versionCallback = versionCallback;
    }

    ControlPanelEntity getControlPanelEntity() {
        return controlPanelEntity;
    }

    public boolean isLower(String s) {
        // Compares the cached firmware string, which stays "0.0.0_0" until handleData succeeds,
        // against s through the repository.
        return manageRepository.isLower(controlPanelEntity.getVersionFirmware(), s);
    }
}
