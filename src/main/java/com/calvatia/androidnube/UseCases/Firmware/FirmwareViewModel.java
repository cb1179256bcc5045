/*
 * Holds the firmware versions behind the firmware screen and drives the device through the steps
 * that lead into a Bluetooth flash. One FirmwareEntity keeps the running, bundled and remote
 * versions and file names. The fragment writes to it through the setters here and reads it back
 * directly, while getRemoteFirmware also posts it through LiveData. Server calls go through a
 * FirmwareService that createFirmwareServer builds with the fragment's two callbacks, so that call
 * must come first. Updating is a chain of delayed steps: a Modbus write for developer mode, a
 * bootloader write once it replies, a reconnect after 8 seconds, and finally init on the OpenBlt
 * built by openBltService or openBltRemoteService.
 */
package com.calvatia.androidnube.UseCases.Firmware;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.OpenBLT.Callback.OpenBltCallback;
import com.calvatia.androidnube.Common.OpenBLT.Callback.OpenBltProgressCallback;
import com.calvatia.androidnube.Common.OpenBLT.Enums.OpenBltInterface;
import com.calvatia.androidnube.Common.OpenBLT.OpenBlt;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseFileCallback;
import com.calvatia.androidnube.Models.Firmware;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatus;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.Service.Users.FirmwareService;
import com.calvatia.androidnube.UseCases.Firmware.Entity.FirmwareEntity;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirmwareViewModel extends ViewModel {
    private static final String TAG = FirmwareViewModel.class.getSimpleName();

    /**
     * Created on first request by its getter; in this class only getRemoteFirmware posts to it.
     */
    private MutableLiveData<FirmwareEntity> firmwareEntityMutableLiveData;
    private FirmwareEntity firmwareEntity;

    /**
     * Replaced by each openBltService or openBltRemoteService call, holding the file name the
     * entity has at that moment.
     */
    OpenBlt openBlt;

    private ManageRepository manageRepository;
    private FirmwareService firmwareService;

    private ApiResponseCallBack callback;
    private ApiResponseFileCallback callbackTest;

    public FirmwareViewModel(Application application, Repository repository) {
        if(repository != null)
            this.manageRepository = (ManageRepository) repository;

        firmwareEntity = new FirmwareEntity();
    }

    /*
     * Exposed methods
     * */

    /*
     * Return value for LiveData
     * */
    MutableLiveData<FirmwareEntity> getFirmwareEntityMutableLiveData() {
        // Lazy creation lets the fragment's observe call and getRemoteFirmware share one instance;
        // setValue on it must happen on the main thread.
        if (firmwareEntityMutableLiveData == null) {
            firmwareEntityMutableLiveData = new MutableLiveData<FirmwareEntity>();
        }
        return firmwareEntityMutableLiveData;
    }

    FirmwareEntity getFirmwareEntity() {
        return firmwareEntity;
    }

    /*
     * Update firmware
     * */
    void updateFirmware() {
        enableDeveloperMode();
    }

    void updateRemoteFirmware() {enableDeveloperMode(); }

    /**
     * The file name is read at call time, so a later change to the entity does not reach this
     * OpenBlt.
     */
    void openBltService(OpenBltCallback callback, OpenBltProgressCallback progressCallback) {
        openBlt = new OpenBlt(OpenBltInterface.Bluetooth, firmwareEntity.getLocalSoftwareFileName(), progressCallback, callback);
    }

    void openBltRemoteService(OpenBltCallback callback, OpenBltProgressCallback progressCallback) {
        openBlt = new OpenBlt(OpenBltInterface.Bluetooth, firmwareEntity.getRemoteSoftwareFileName(), progressCallback, callback);
    }

    public OpenBlt getOpenBlt() {
        return openBlt;
    }

    /*
     * Methods for remoteFirmware
     * */
    void getRemoteFirmware(Firmware firmware) {
        // Uses the same parsing as setRemoteFirmware, then makes the newer of bundled and remote
        // the local pair, and posts the entity so the fragment's observer redraws.
        firmwareEntity.setRemoteSoftwareVersion(firmware.getName().split("_")[firmware.getName().split("_").length - 1].replace("-", "_"));

        firmwareEntity.setRemoteSoftwareFileName(firmware.getName().replace("-","_"));

        /*
        * Update machine local
        * */
        updateLocalSoftware();

        /*
        * Refresh fw entity data
        * */
        getFirmwareEntityMutableLiveData().setValue(firmwareEntity);
    }

    /*
     * Set remote firmware data
     * */
    void setRemoteFirmware(Firmware firmware) {
        // The version is the name's last underscore piece with dashes turned into underscores, so
        // nb_2.0.1-3 gives 2.0.1_3; the file name is the whole name converted the same way, with
        // no extension.
        firmwareEntity.setRemoteSoftwareVersion(firmware.getName().split("_")[firmware.getName().split("_").length - 1].replace("-", "_"));

        firmwareEntity.setRemoteSoftwareFileName(firmware.getName().replace("-","_"));
    }
    /*
     * End methods for remoteFirmware
     * */

    /*
     * Use the remote firmware as local one when it is newer
     * */
    private void updateLocalSoftware() {
        // Takes the remote version and file name only when the remote is strictly newer; on equal
        // versions the bundled file is kept.
        if (compareSoftwareVersion(firmwareEntity.getLocalSoftwareVersion(), firmwareEntity.getRemoteSoftwareVersion())) {
            firmwareEntity.setLocalSoftwareVersion(firmwareEntity.getRemoteSoftwareVersion());
            firmwareEntity.setLocalSoftwareFileName(firmwareEntity.getRemoteSoftwareFileName());
        }
    }

    boolean isUpdatable() {
        // Decides whether the fragment enables its remote button.
        return compareSoftwareVersion(firmwareEntity.getCurrentSoftwareVersion(), firmwareEntity.getRemoteSoftwareVersion());
    }

    /**
     * Returns true only when the second version is strictly newer than the first. Each version is
     * split on underscores, and its first piece must hold three dot-separated integers, compared
     * in order; a tie is broken by the second piece only when both versions have one. So 1.0.0 vs
     * 1.0.1 gives true, 1.2.0 vs 1.1.9 false, 1.0.0 vs 1.0.0_2 false and 1.0.0_1 vs 1.0.0_2 true;
     * a non-numeric part is printed and gives false.
     */
    public boolean compareSoftwareVersion(String currentSoftwareVersion, String remoteSoftwareVersion) {
        try {
            String[] localSoftwareSplit = currentSoftwareVersion.split("_");
            String[] remoteSoftwareSplit = remoteSoftwareVersion.split("_");

            if (localSoftwareSplit.length > 0 && remoteSoftwareSplit.length > 0) {

                // remoteId holds the first argument's parts and serverId the second's.
                String[] remoteId = localSoftwareSplit[0].split(Pattern.quote("."));
                String[] serverId = remoteSoftwareSplit[0].split(Pattern.quote("."));

                for (int i = 0; i < 3; i++) {
                    int serverPart = Integer.parseInt(serverId[i]);
                    int localPart = Integer.parseInt(remoteId[i]);
                    if (serverPart > localPart)
                        return true;
                    if (serverPart < localPart)
                        return false;
                }

                if (remoteSoftwareSplit.length > 1 && localSoftwareSplit.length > 1) {
                    int mId = Integer.parseInt(localSoftwareSplit[1]);
                    int sId = Integer.parseInt(remoteSoftwareSplit[1]);
                    return sId > mId;
                }else
                    return false;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void getLocalFirmware(AssetManager assetManager) {
        if(assetManager != null) {
            try {
                // Only the first entry of the firmware asset folder is read.
                String[] assets = assetManager.list("firmware");
                String firmwareVersion;

                // Matches single-digit major, minor and patch, then an optional underscore and one
                // or two digits, so nb_1.0.2_5.bin yields 1.0.2_5. A name such as x_1.0.2.bin has
                // no digit after the patch, does not match, and leaves the entity unchanged.
                Pattern pattern = Pattern.compile("\\d[.]\\d[.]\\d[_]?\\d\\d?");
                Matcher matcher = pattern.matcher(assets[0]);
                if (!matcher.find()) {
                    Log.e(TAG, "GetLocalFirmware not find version");
                    return;
                }
                firmwareVersion = matcher.group();

                firmwareEntity.setLocalSoftwareVersion(firmwareVersion);
                // The stored file name is the bare asset name, without the firmware folder prefix.
                firmwareEntity.setLocalSoftwareFileName(assets[0]);
            } catch (IOException e) {
                Log.e(TAG, "GetLocalFirmware not find version");
            }
        }
    }

    void setCurrentSoftwareVersion(String currentSoftwareVersion) {
        firmwareEntity.setCurrentSoftwareVersion(currentSoftwareVersion);
    }
    /*
    * Methods for enable dev-mode
    * */
    void enableDeveloperMode() {
        // Writes 0x384 to the PASSWORD_MODE register of unit 1 with function code 06; any reply
        // goes to handleEnableDeveloperMode.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.PASSWORD_MODE.intRepresentation(), 0x384), (DataListener) this::handleEnableDeveloperMode );
    }

    void enterBootloaderMode() {
        // The listener is cleared before the bootloader write, and that write passes no callback,
        // so no reply is awaited before the timed reconnect.
        NBProvider.shared().setDeviceStatusListener(null);
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.BOOT_LOADER_UPDATE_ACTION.intRepresentation(), 0xB006), (SuccessCallback) null );

        // Reconnects to the same device 8 seconds later. Once it reports ready, init runs 10 ms
        // later on the main thread, on whichever OpenBlt was built last.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            NBProvider.shared().connect(NBProvider.shared().getDevice(), new DeviceStatus() {
                @Override
                public void ready() {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        openBlt.init();
                    }, 10);
                }
            });
        }, 8000);
    }

    /**
     * The reply's content is not checked; any reply moves on to the bootloader step after 300 ms.
     */
    public void handleEnableDeveloperMode(ModbusResponse modbusResponse){
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            this.enterBootloaderMode();
        },300);
    }
    /*
    * End methods for enable dev-mode
    * */

    /*
     * End exposed methods
     * */


    /*
     * Service methods
     * */
    protected void createFirmwareServer(Context context, ApiResponseCallBack callback, ApiResponseFileCallback callbackTest) {
        // Must run before getFirmwares or getFirmware, which use this service and the stored
        // callbacks.
        firmwareService = new FirmwareService(context);
        this.callback = callback;
        this.callbackTest = callbackTest;
    }

    protected void getFirmwares(User user) {
        firmwareService.getFirmwares(user, callback);
    }

    protected void getFirmware(Firmware firmware, User user) {
        firmwareService.getFirmware(firmware, user, callbackTest);
    }
}
