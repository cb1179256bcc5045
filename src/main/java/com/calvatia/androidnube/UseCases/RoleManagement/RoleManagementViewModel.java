/*
 * Reads and edits the charger's user list over Modbus through the shared NBProvider, and publishes
 * results through LiveData. A reload starts at getUserListVersion and runs as a chain of
 * callbacks. It reads the version register, then the four administrator-bit registers, which are
 * decoded into permissionsString. It then reads one 26-register user record per step until the
 * repository's user count is reached, then the profile registers, and finally posts isFinish.
 * Deletion is a second chain: rewrite the admin bits if needed, zero the user's record, reset its
 * profile register and write version plus one, ending in refreshList. Both chains share numUsers,
 * permissionsString and roleManagementEntity, so a delete works on what the last reload filled in.
 */
package com.calvatia.androidnube.UseCases.RoleManagement;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.Room.Person.Person;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.RoleManagementEntity;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.UserRole;
import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Class that manages the activities data for the role management
 */
public class RoleManagementViewModel extends ViewModel {
    static final String TAG = RoleManagementViewModel.class.getSimpleName();
    private MutableLiveData<RoleManagementEntity> roleManagementEntityMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();
    private MutableLiveData<Boolean> getModel = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshList = new MutableLiveData<>();
    private MutableLiveData<Bundle> userLogMutableLiveData = new MutableLiveData<>();
    /**
     * Index of the next user slot in the current reload; it picks the permission char, becomes the
     * UserRole position, and is reset to 0 by handleUserListVersion.
     */
    private int numUsers = 0;
    private int registerCount = 0;
    private ManageRepository manageRepository;
    List<Person> allPersons;
    private RoleManagementEntity roleManagementEntity;
    /**
     * One '0' or '1' char per user slot, indexed by user position; deleteUser cuts it into four
     * 16-char groups, so it expects 64 chars.
     */
    String permissionsString = "";
    private UserRole userToDelete;
    private BooleanCallback callback;
    /**
     * Kept from deleteUser until checkUserListVersion, the last step of the delete chain.
     */
    private SuccessCallback deleteCallback;
    private int userListVersion = -1;

    /**
     * The reload chain calls manageRepository, so the repository passed must be a
     * ManageRepository; a null leaves the field unset.
     */
    public RoleManagementViewModel(Application application, Repository roleManagementRepository) {
        if (roleManagementRepository != null) {
            manageRepository = (ManageRepository) roleManagementRepository;
        }
        roleManagementEntity = new RoleManagementEntity();
    }

    public UserRole getUserToDelete() {
        return userToDelete;
    }

    public void setUserToDelete(UserRole userToDelete) {
        this.userToDelete = userToDelete;
    }

    public void checkUserListVersion(ModbusResponse response) {
        // The callback hears only of a successful final version write, while refreshList is posted
        // either way.
        if (deleteCallback != null && !response.isFailed()) deleteCallback.onRequestCompleted(NBProvider.shared().getDevice());
        refreshList.setValue(true);
    }

    public void getUsers() {
        // Reads the first 26-register user record; handleUser then walks the records after it.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_LIST_INIT.intRepresentation(), 26), this::handleUser);
    }

    public void getPermissions() {
        // Reads the four registers holding one administrator bit per slot; handlePermissions
        // decodes them and goes on to getUsers.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.ADMIN_USER_LIST_INIT.intRepresentation(), 4), this::handlePermissions);
    }

    public void setPermissions(int posInPermissions, byte[] permissions) {
        String temp = "";
        for (byte b : permissions) {
            // Each byte becomes eight chars, most significant bit first and zero padded, so 0x05
            // gives "00000101"; permissions needs at least 8 bytes for the split below.
            temp += String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
        }
        // posInPermissions must be 0 to 3. Unlike deleteUser, the group is parsed without
        // reversing, so bytes 0x80 and 0x01 give "1000000000000001", written as 32769.
        String[] permissionsArray = {
                temp.substring(0, 16),
                temp.substring(16, 32),
                temp.substring(32, 48),
                temp.substring(48, 64)
        };
        // The register address advances by 1 per slot.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.ADMIN_USER_LIST_INIT.intRepresentation() + posInPermissions, Integer.parseInt(permissionsArray[posInPermissions], 2)), this::handlePermissions);
    }

    /**
     * Needs userToDelete set. Administrators first get their bit cleared. Both paths then zero the
     * 26-register record, reset the profile register and bump the list version, ending in
     * refreshList, after the callback is told.
     */
    public void deleteUser(SuccessCallback callback) {
        deleteCallback = callback;
        // Only administrators have a bit to clear; other users go straight to zeroing the record.
        if (userToDelete.getRole() == UserRoleEnum.Administrator) {
            int position = userToDelete.getPosition();
            // Writes '0' at the user's slot, so position 2 turns "111..." into "110...".
            permissionsString = permissionsString.substring(0, position) + "0" + permissionsString.substring(position + 1);
            int[] permissions = new int[4];

            for (int i = 0; i < 4; i++) {
                StringBuilder buffer = new StringBuilder();
                // Reverses each register's 16-char group back so that char 0 becomes the lowest
                // bit, as handlePermissions reads them. Example: "1010000000000000" gives 5.
                String originString = permissionsString.substring(i * 16, i * 16 + 16);

                for (int j = originString.length() - 1; j >= 0; j--) {
                    buffer.append(originString.charAt(j));
                }
                permissions[i] = Integer.parseInt(buffer.toString(), 2);
            }
            // All four registers go out in one FC016 request, and only its answer lets
            // handleChangePermission zero the record.
            NBProvider.shared()
                    .getData(
                            NBProvider.shared()
                                    .getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.ADMIN_USER_LIST_INIT.intRepresentation(), permissions),
                            (SuccessCallback) nbDevice -> handleChangePermission(nbDevice)
                    );
        } else {
            // Writing 26 zero registers blanks the record, which getStringValue later trims to an
            // empty string, so handleUser skips it.
            NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, userToDelete.getModbusAddress(), new int[26]), this::handleDeleteUser);
        }
    }

    private void handleChangePermission(NBDevice nbDevice) {
        // The permissions response is not checked, even on failure; the record is zeroed next.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, userToDelete.getModbusAddress(), new int[26]), this::handleDeleteUser);
    }

    public int getNumUsers() {
        return numUsers;
    }

    void handleUser(ModbusResponse response) {
        User user = UserDB.readFromDB();
        // Once numUsers reaches the repository's count, the chain moves on to profiles.
        if (numUsers < manageRepository.getNumberOfUsers()) {
            Bundle bundle = new Bundle();
            // Raw record bytes and then the decoded text are posted as two separate log bundles.
            bundle.putByteArray("LogModubs", response.getValue());
            userLogMutableLiveData.setValue(bundle);
            String value = getStringValue(response.getValue());
            Bundle bundleLog = new Bundle();
            bundleLog.putString("LogString", value);
            userLogMutableLiveData.setValue(bundleLog);
            Log.i(TAG, value);
            // Records of 20 chars or fewer are not listed, but numUsers still advances, so
            // positions stay aligned with the permission bits and profile bytes.
            if (value.length() > 20) {
                // The char at numUsers gives 0 or 1 as the role argument, and the record's
                // register address is kept for a later delete.
                UserRole newUserRole = new UserRole(value,
                        Character.getNumericValue(permissionsString.charAt(numUsers)), numUsers, response.getAddress());
                // Flags the entry whose trimmed nickname equals the stored user's nickname.
                newUserRole.setMyUser(user.getNickName().equals(newUserRole.getNickName().trim()));
                roleManagementEntity.getUserRoleList().add(newUserRole);
                roleManagementEntityMutableLiveData.setValue(roleManagementEntity);
                Log.i(TAG, newUserRole.toString());
            }
            numUsers++;
            // The next record starts 26 registers on, matching the read size.
            NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, response.getAddress() + 26, 26), this::handleUser);
        } else {
            // Reads 50 profile registers; handleRoles takes one byte per user position.
            NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation(), 50), this::handleRoles);
        }
    }

    void handleRoles(ModbusResponse response) {
        for (UserRole entity : getRoleManagementEntity().getUserRoleList()) {
            // The byte index equals the user position, so position 3 takes the fourth byte of the
            // response.
            entity.setProfile(response.getValue()[entity.getPosition()]);
            Log.i(TAG, Byte.toString(response.getValue()[entity.getPosition()]));
        }
        isFinish.setValue(true);
        if (callback != null) callback.callback(true);
    }

    void handlePermissions(ModbusResponse modbusResponse) {
        // FC016 and FC06 responses are ignored. Any other response rebuilds the bit string and
        // restarts the user read.
        if (modbusResponse.getFunctionCode() != ModbusFunctionCode.FC016
                && modbusResponse.getFunctionCode() != ModbusFunctionCode.FC06) {
            // Byte pairs are reordered by Utils.reversePairArray, then each byte's bits are
            // reversed so char 0 is its lowest bit: 0x01 gives "10000000".
            byte[] value = Utils.reversePairArray(modbusResponse.getValue());
            permissionsString = "";
            for (byte b : value) {
                permissionsString += new String(Utils.reverseString(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0')));
            }
            Log.i(TAG, permissionsString);
            // The user read indexes permissionsString, so it starts only after this decode.
            getUsers();
        }
    }

    void handleDeleteUser(ModbusResponse response) {
        deleteRolUser();
    }

    private void deleteRolUser() {
        // Resets the user's profile register to 0; profile registers sit one per position.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + userToDelete.getPosition(), 0), (DataListener) response -> handleDeleteRoleUser(response));
    }

    private void handleDeleteRoleUser(ModbusResponse response) {
        updateVersionList();
    }

    private void updateVersionList() {
        // Writes the version read by the last reload plus one.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.USER_LIST_VERSION.intRepresentation(), roleManagementEntity.getVersionList() + 1), this::checkUserListVersion);
    }

    void handleUserListVersion(ModbusResponse modbusResponse) {
        // Big-endian from the first two bytes, so 0x01 then 0x02 gives 258.
        int version = (modbusResponse.getValue()[0] & 0xFF) << 8;
        version += modbusResponse.getValue()[1] & 0xFF;
        roleManagementEntity.setVersionList(version);
        // Clearing the counter and the list lets a repeated reload start again at slot 0 without
        // duplicates.
        numUsers = 0;
        roleManagementEntity.getUserRoleList().clear();
        userListVersion = version;
        getPermissions();
    }

    public String getStringValue(byte[] bytesToConvert) {
        bytesToConvert = Utils.reversePairArray(bytesToConvert);
        try {
            // trim also strips the zero bytes of an emptied record, so such a record yields "".
            String value = new String(bytesToConvert, StandardCharsets.UTF_8).trim();
            Log.i(TAG, value);
            return value;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Runs handlePermissions's decode steps backwards: each 8-char group is reversed and parsed,
     * then the byte pairs are reordered.
     */
    byte[] setAdmin() {
        byte[] registers = new byte[(permissionsString.length() / 8)];
        for (int i = 0, position = 0; i < permissionsString.length(); i += 8, position++) {
            // Example: "10000000" reversed is "00000001", which parses to 1.
            String byteStringEnd = new String(Utils.reverseString(permissionsString.substring(i, i + 8)));
            registers[position] = (byte) Integer.parseInt(byteStringEnd, 2);
        }
        return Utils.reversePairArray(registers);
    }

    public RoleManagementEntity getRoleManagementEntity() {
        return roleManagementEntity;
    }

    public MutableLiveData<RoleManagementEntity> getRoleManagementEntityMutableLiveData() {
        return roleManagementEntityMutableLiveData;
    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

    public MutableLiveData<Boolean> getGetModel() {
        return getModel;
    }

    public MutableLiveData<Boolean> refreshList() {
        return refreshList;
    }

    /**
     * Entry point of the reload chain: list version, then the admin bit string, then user records
     * one by one, then profiles. isFinish is posted at the end, then the callback is told.
     */
    public void getUserListVersion(BooleanCallback callback) {
        this.callback = callback;
        // The repository builds the version request, and its answer reaches handleUserListVersion,
        // which starts the rest of the chain.
        NBProvider.shared().getData(manageRepository.getModbusRequest(ModbusAddress.USER_LIST_VERSION), this::handleUserListVersion);
    }

    public MutableLiveData<Bundle> getUserLogMutableLiveData() {
        return userLogMutableLiveData;
    }

    public User getStoredUser() {
        return UserDB.readFromDB();
    }
}
