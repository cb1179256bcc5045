/*
 * Drives RFID card enrolment over Modbus through the shared NBProvider. Enabling or disabling the
 * add-user function first writes 0 to the RFID feedback register and then writes 1 or 0 to the
 * add-user register, with each write chained in the previous one's callback. A Handler-driven poll
 * reads the feedback register until its second byte turns nonzero, then reports true or false to
 * the stored boolean callback. readNfcCard reads the card block, then walks the user list block by
 * block and reports the index of the first block whose text matches.
 */
package com.calvatia.androidnube.UseCases.AddNfcCard;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.CreateChargeProfile.CreateChargeProfileFragment;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Queue;

public class AddNfcCardViewModel extends ViewModel {

    private static final String TAG = AddNfcCardViewModel.class.getName();
    private CreateChargeProfileFragment.AddUserProfileCallback addUserProfileCallback;

    /**
     * Holds the feedback read between ticks: one tick queues it and the next sends it, so with a
     * 1000 ms interval a read goes out every 2000 ms.
     */
    private Queue<ModbusRequest> nextMessageQueue = new LinkedList<>();
    private BooleanCallback booleanCallback;
    private int mInterval = 1000; // 1 second
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * view model.
     */
    private Handler rfidHandler = new Handler();

    private int numUsers = 0;
    private String nfcCard = "";

    private Runnable rfidChecker = () -> {
        try {
            ModbusRequest request = nextMessageQueue.poll();
            if (request == null) {
                request = NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.RFID_FEEDBACK.intRepresentation(), 1);
                nextMessageQueue.add(request);
            } else {
                NBProvider.shared().getData(request, (DataListener) response -> handleRfidResponse(response));
            }
        } finally {
            // Placed in finally so the next tick is scheduled even if building or sending the
            // request throws; only stopRepeatingTask ends the loop.
            rfidHandler.postDelayed(this.rfidChecker, mInterval);
        }
    };

    private void handleRfidResponse(ModbusResponse response) {
        // A zero second byte means no result yet and polling continues. Any nonzero value stops
        // polling; then, when a callback is set, 0x01 reports true, 0x03 reports false and other
        // values are only logged.
        if (response.getValue()[1] != 0) {
            stopRepeatingTask();
            if (booleanCallback != null) {
                if (response.getValue()[1] == (byte) 0x03)
                    booleanCallback.callback(false);
                else if (response.getValue()[1] == (byte) 0x01) {
                    booleanCallback.callback(true);
                } else {
                    Log.e(TAG, "handleRfidResponse = " + response.getValue()[1]);
                }
            }
        }
    }

    public AddNfcCardViewModel(@NonNull Application application, @Nullable Repository repository) {
    }

    void enableAddUserFunction(SuccessCallback successCallback, BooleanCallback booleanCallback) {
        this.booleanCallback = booleanCallback;

        this.clearRfidFeedback(device -> {
            ModbusRequest rfidControlRequest = NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                    ModbusAddress.ADD_USER_FUNCTION.intRepresentation(), 1);

            NBProvider.shared().getData(rfidControlRequest, successCallback);
        });
    }

    private void clearRfidFeedback(SuccessCallback successCallback) {
        ModbusRequest rfidControlRequest = NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                ModbusAddress.RFID_FEEDBACK.intRepresentation(), 0);

        NBProvider.shared().getData(rfidControlRequest, successCallback);
    }

    void disableAddUserFunction(SuccessCallback successCallback) {
        // Cleared before the writes so feedback arriving after disabling is ignored.
        booleanCallback = null;
        this.clearRfidFeedback(device -> {
            ModbusRequest rfidControlRequest = NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06,
                    ModbusAddress.ADD_USER_FUNCTION.intRepresentation(), 0);

            NBProvider.shared().getData(rfidControlRequest, successCallback);
        });
    }

    void runPeriodicTask() {
        Log.i(TAG, "- Running RFID Checker -");
        rfidChecker.run();
    }

    void stopRepeatingTask() {
        rfidHandler.removeCallbacks(rfidChecker);
    }


    void readNfcCard() {

        ModbusRequest readRfid = NBProvider.shared().getRequest(
                1,
                ModbusFunctionCode.FC03,
                ModbusAddress.RFID_CARD_INIT.intRepresentation(),
                26); //RFID Card

        NBProvider.shared().getData(readRfid, (DataListener) response -> handleReadNfcCard(response));

    }

    private void handleReadNfcCard(ModbusResponse response) {
        // Reset so each card read starts matching at index 0.
        numUsers = 0;
        byte[] myResult = response.getValue();

        nfcCard = getStringValue(myResult);

        ModbusRequest readUserList = NBProvider.shared().getRequest(
                1,
                ModbusFunctionCode.FC03,
                ModbusAddress.USER_LIST_INIT.intRepresentation(),
                26); //User list

        NBProvider.shared().getData(readUserList, (DataListener) rfidUserResult -> handleUser(rfidUserResult));

    }

    private void handleUser(ModbusResponse rfidUserResult) {
        // Gives up silently after 50 non-matching blocks (indexes 0 to 49).
        if (numUsers < 50) {

            byte[] myUserResult = rfidUserResult.getValue();

            String user = getStringValue(myUserResult);
            Log.i(TAG,user);

            if (user.equals(nfcCard)) {
                // Requires setAddUserProfileCallback to have been called; numUsers is the
                // zero-based block index of the match.
                addUserProfileCallback.addUserCallback(numUsers);
            } else {
                numUsers++;
                // Each user occupies 26 registers, so the next block starts 26 past the address
                // just read; index 2, for example, is read at the list start plus 52.
                int regAddress = rfidUserResult.getAddress() + 26;

                ModbusRequest readUserList = NBProvider.shared().getRequest(
                        1,
                        ModbusFunctionCode.FC03,
                        regAddress,
                        26);

                NBProvider.shared().getData(
                        readUserList, (DataListener) userResult -> handleUser(userResult));
            }
        }
    }


    void setAddUserProfileCallback(CreateChargeProfileFragment.AddUserProfileCallback addUserProfileCallback) {
        this.addUserProfileCallback = addUserProfileCallback;
    }

    private String getStringValue(byte[] myResult) {
        String ret = "";

        // Bytes pass through Utils.reversePairArray before UTF-8 decoding, and trimming strips
        // surrounding whitespace so card and list entries compare by text.
        byte[] increase = Utils.reversePairArray(myResult);

        try {
            ret = new String(increase, StandardCharsets.UTF_8).trim();
            Log.i(TAG, ret);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return ret;
    }
}
