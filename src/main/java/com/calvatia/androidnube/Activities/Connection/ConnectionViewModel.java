package com.calvatia.androidnube.Activities.Connection;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Interfaces.Callbacks.Device;
import com.calvatia.androidnube.Models.BootData;
import com.calvatia.androidnube.Models.Enumerations.DeviceConnectionType;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Enums.Interface;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.ModbusConstants;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.XXTEAEncrypt.XXTEAModule;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.Repositories.ConnectionRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.FindDevices.FindDevicesModalDelegate;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * This class contains the methods needed to connect a mobile device with a charge point.
 */
public class ConnectionViewModel extends ViewModel implements FindDevicesModalDelegate {

    /**
     * Tag used for logging.
     */
    private static String TAG = ConnectionViewModel.class.getName();

    /**
     * Observable object to handle connection status.
     */
    private final MutableLiveData<Boolean> mIsConnected = new MutableLiveData<>();

    /**
     * Boolean flag set to true if the Ps is in PEM state and requires pin setup by users.
     */
    private boolean isPem;

    /**
     * PIN code sent when adding a user.
     */
    private byte[] pinCode;

    /**
     * Bootloader data.
     */
    private BootData bootData;

    /**
     * Current bootloader index.
     */
    private int indexBoot;

    /**
     * Callback invoked when the connected charge point is in PEM and needs to be configured.
     */
    private Device newChargePoint;

    /**
     * Callback invoked when login fails and a PIN must be asked from the user.
     */
    private Device newPassCode;

    /**
     * Callback used to return to activity a new successful connection to manage the charge point.
     */
    private Device chargePointControlPanel;

    /**
     * Callback invoked when adding the user with the PIN failed.
     */
    private BooleanCallback resetPin;

    /**
     * Callback used to start or stop display a progress dialog between flow steps.
     */
    private BooleanCallback progressDialogShowCallback;

    /**
     * Key used by PS to cypher/decypher modbus frames.
     */
    private MutableLiveData<long[]> xxteaKey;

    /**
     * Repository assigned to the view model.
     */
    public ConnectionRepository repository;

    /**
     * Whether a response to the PEM request has been received.
     */
    private MutableLiveData<Boolean> receivedData = new MutableLiveData<>(false);

    /**
     * Creates the view model with its repository.
     */
    @Inject
    public ConnectionViewModel(Application application, Repository repository) {
        if (repository != null) {
            this.repository = (ConnectionRepository) repository;
        }

    }

    /**
     * Observable connection state: true once the connection flow has completed, false when the
     * connection failed or was closed.
     */
    LiveData<Boolean> isConnected() {
        return mIsConnected;
    }

    /**
     * Connects to a device over Bluetooth if it has a peripheral, otherwise over the network.
     *
     * @param device = charge point device object.
     *
     */
    public void connect(NBDevice device) {
        // Each connection waits for its own PEM reply.
        receivedData.setValue(false);
        NBProvider.shared().setInterface((device.getPeripheral()!=null?Interface.Bluetooth: Interface.Network)).connect(device, new DeviceStatus() {
            @Override
            public void ready() {
                Log.w(TAG, "READY "  + device.getAddress());
                NBProvider.shared().setDevice(device);
                NBProvider.shared().getPEM((ModbusResponse response) ->handleIsPem(response));
                // timeout 3 seconds to disconnect if no response is received.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (receivedData.getValue() != null && !receivedData.getValue()) {
                        disconnect();
                    }
                }, 3000);
            }

            @Override
            public void disconnected() {
                mIsConnected.setValue(false);
            }
        });
    }

    /**
     * Disconnects from the current device and reports the connection as closed.
     */
    private void disconnect() {
        NBProvider.shared().disconnect(new DeviceStatus() {
            @Override
            public void disconnected() {
                mIsConnected.postValue(false);
            }
        });
    }

    /**
     * Handles response if the charging point is in PEM. If PEM the user has to change the secret key to
     * connect the device, otherwise the regular login flow is used.
     *
     * @param response = object used to represent a modbus response received from the charge point.
     */
    private void handleIsPem(ModbusResponse response) {
        receivedData.setValue(true);

        String rawData = Utils.byteHexArrayToString(response.getValue());
        Log.w(TAG,"IS PEM VALUE:"+ rawData);
        byte val = response.getValue()[response.getValue().length-1];
        if (val == ((byte) 0) ){
            isPem = false;
            // request the XXTEA key to log in.
            NBProvider.shared().requestXXTEAKey((ModbusResponse res) ->handleXxteaResponse(res));

        } else if((byte)0x01==val) {
            // device is in PEM need to register admin
            isPem = true;
            newChargePoint.callback(NBProvider.shared().getDevice());
        } else {
            Log.e(TAG, "handlePEMResponse NEVER!!!");
            disconnect();
        }
    }

    /**
     * Used to obtain the XXTEA key to cypher/decypher information going to/coming from the charge point.
     * @param xxteaResponse = response holding the key value sent by the charge point.
     */
    private void handleXxteaResponse(ModbusResponse xxteaResponse) {
        Log.w(TAG,"requestXXTEAKey received");
        String content = Utils.bytesToHex(new ArrayList<Byte>(Arrays.asList(xxteaResponse.getContent())));
        int passCode = (int) Long.parseLong(content, 16);
        long [] secretKey = new long[4];
        /*
        * The low six bits of the received value select the static key set; the received value
        * itself is the fourth key word.
        * */
        int keyIndex = passCode & 0x3F;
        secretKey[0] = XXTEAModule.toXBit(ModbusConstants.staticKeys[keyIndex][0], 32);
        secretKey[1] = XXTEAModule.toXBit(ModbusConstants.staticKeys[keyIndex][1], 32);
        secretKey[2] = XXTEAModule.toXBit(ModbusConstants.staticKeys[keyIndex][2], 32);
        secretKey[3] = passCode;
        getXXTEAKey().setValue(secretKey);
        if (isPem) {
            // add admin user need to generate the correct secret keys to configure a new charge point.
            NBProvider.shared().addUser(getUser(), getXXTEAKey().getValue(), pinCode, (ModbusResponse addUserResponse)-> handleAddUserResponse(addUserResponse));
        } else {
            // login user need to generate the correct secret keys to handle a device already configured.
            NBProvider.shared().loginUser(getUser(), getXXTEAKey().getValue(), new byte[0], (ModbusResponse response)-> handleLoginUser(response));
        }
    }

    /**
     * Handles the response to the login request sent to the charge point.
     *
     * @param response = object used to represent a modbus response received from the charge point.
     */
    private void handleLoginUser(ModbusResponse response) {
        String rawData = Utils.byteHexArrayToString(response.getResponseValue());
        Log.w(TAG,"loginUser VALUE:"+ rawData);
        if (response.isFailed()) {
            isPem = true;
            newPassCode.callback(NBProvider.shared().getDevice());
        } else {
            NBProvider.shared().isAdmin((ModbusResponse checkIsAdminResp) ->handleIsAdmin(checkIsAdminResp));
        }
    }

    /**
     * Handles the response telling whether the current user has admin privileges and continues
     * the flow according to the connection type.
     *
     * @param response = object used to represent a modbus response received from the charge point.
     */
    private void handleIsAdmin(ModbusResponse response) {
        String rawData = Utils.byteHexArrayToString(response.getValue());
        Log.w(TAG,"IS ADMIN VALUE:"+ rawData);
        NBProvider.shared().getDevice().setUserIsAdmin(false);
        if(!response.isFailed()) {
            NBProvider.shared().getDevice().setUserIsAdmin(true);
        }

        // Continue according to the connection type.
        if (NBProvider.shared().getDevice().getConnectionType().equals(DeviceConnectionType.NORMAL))
            this.chargePointControlPanel.callback(NBProvider.shared().getDevice());
        else if(NBProvider.shared().getDevice().getConnectionType().equals(DeviceConnectionType.BOOTLOADER)) {
            if (NBProvider.shared().getDevice().getUserIsAdmin()) {
                NBProvider.shared().bootloaderRecovery("", booleanModbusResponse -> {
                    NBProvider.shared().executeBootloader(executeBootResponse -> {
                        // shows the progress dialog and a finish message after ten seconds.
                        pleaseWaitProgressDialogShower();
                    });
                });
            } else {
                Toast.makeText(NBApplication.getAppContext(), R.string.global_function_not_available, Toast.LENGTH_LONG).show();
            }
        }

        mIsConnected.postValue(true);
    }

    private void pleaseWaitProgressDialogShower() {
        progressDialogShowCallback.callback(true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            progressDialogShowCallback.callback(false);
            Toast.makeText(NBApplication.getAppContext(), R.string.bootloader_finish_message, Toast.LENGTH_LONG).show();
        }, 10000);
    }

    /**
     * Handles the response to adding the user on the charge point. On success checks the
     * privileges assigned to the current user, otherwise asks to reset the PIN.
     *
     * @param response = object used to represent a modbus response received from the charge point.
     */
    private void handleAddUserResponse(ModbusResponse response) {
        Log.e(TAG, "ADD USER VALUE SUCCEED " + (!response.isFailed()));
        if (!response.isFailed())
            NBProvider.shared().isAdmin((ModbusResponse checkIsAdminResp) ->handleIsAdmin(checkIsAdminResp));
        else
            resetPin.callback(true);
    }

    @Override
    public void newCodeSubmitted (String code, BooleanCallback resetLayoutSuccess) {
        byte[] codeBytes = new byte[2];
        try {
            int intCode = Integer.parseInt(code);
            codeBytes[0] = (byte) ((intCode & 0xFF00) >> 8);
            codeBytes[1] = (byte) (intCode & 0xFF);
        } catch (  NumberFormatException e) {
            resetLayoutSuccess.callback(false);
            return;
        }
        tryAddUserWithPassCode(codeBytes, resetLayoutSuccess);
        Log.d(TAG, "new code submitted");
    }

    @Override
    public void closeView() {
        disconnect();
    }

    /**
     * Adds a new user to be identified by a new device.
     * @param code = secret PIN codec that will be used
     * @param resetLayout = callback of the PIN layout.
     */
    private void tryAddUserWithPassCode(byte[] code, BooleanCallback resetLayout) {
        this.pinCode = code;
        NBProvider.shared().requestXXTEAKey((ModbusResponse response) -> handleXxteaResponse(response));
    }

    /**
     *  Fetches the current xxtea user's key
     */

    private MutableLiveData<long[]> getXXTEAKey() {
        if (xxteaKey == null) {
            xxteaKey = new MutableLiveData<>();
        }
        return xxteaKey;
    }

    /**
     * Fetches the current user from the app DB.
     * @return User object
     */
    public User getUser(){
       return UserDB.readFromDB();
    }

    /**
     * Stores a callback that will be called when the connected charge point is in PEM.
     *
     * @param newChargePointCallback = callback that will trigger when a new device has been connected.
     */
    void setNewChargePointCallback(Device newChargePointCallback) {
        this.newChargePoint = newChargePointCallback;
    }

    /**
     * Stores a callback that will be called if the login on the charge point fails and a PIN is needed.
     *
     * @param newPassCodeCallback = callback that will ask the user for the PIN.
     */
    void setNewPassCodeCallback(Device newPassCodeCallback){
        this.newPassCode = newPassCodeCallback;
    }

    /**
     * Stores a callback that will be called when adding the user with the given PIN fails.
     *
     * @param resetPasswordCallback = callback that will trigger when the PIN has to be entered again.
     */
    public void setResetPass(BooleanCallback resetPasswordCallback) {
        this.resetPin = resetPasswordCallback;
    }

    /**
     * Stores a callback that will be called if a previous connected has been made and can start control panel.
     *
     * @param chargePointControlPanelCallback = callback that opens the control panel.
     */
    void setChargePointControlPanelCallback(Device chargePointControlPanelCallback){
        this.chargePointControlPanel = chargePointControlPanelCallback;
    }

    /**
     * Stores a callback used to start or stop the progress dialog while successful steps are made.
     *
     * @param progressDialogShowCallback = callback used to display or hide the dialog.
     */
    public void setProgressDialogShowCallback(BooleanCallback progressDialogShowCallback) {
        this.progressDialogShowCallback = progressDialogShowCallback;
    }
}
