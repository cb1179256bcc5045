/*
 * Lists the users assigned to one charge profile and deletes them by reading and writing station
 * registers through NBProvider. getRolesList reads the profile index stored for each user slot and
 * queues the matching slots in indexs. getUsers then reads one 26-register record per request, and
 * each reply to handleUser starts the next read until the queue is empty and the result is posted.
 * Deleting a user zeroes its record, clears its slot's profile entry and reloads the list.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.UsersProfileManagament;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.ChargeProfileManagementViewModel;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.EditChargeProfile.ChargeProfileEditEntity;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileManagementEntity;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.RoleManagementEntity;
import com.calvatia.androidnube.UseCases.RoleManagement.Entities.UserRole;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class UserProfileManagementViewModel extends ViewModel {

    /**
     * Uses the simple name of ChargeProfileManagementViewModel, so this class logs under that tag.
     */
    static final String TAG = ChargeProfileManagementViewModel.class.getSimpleName();

    private ManageRepository manageRepository;

    private RoleManagementEntity userProfileManagementEntity;
    private ChargeProfileManagementEntity chargeProfileManagementEntity;
    private ChargeProfileEditEntity chargeProfileEditEntity;
    private MutableLiveData<RoleManagementEntity> userProfileManagementEntityMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();
    public ChargeProfileRole chargeProfileRole;

    private MutableLiveData<Boolean> scanNewNfcCard = new MutableLiveData<>();
    private MutableLiveData<Boolean> finishScanNewNfcCard = new MutableLiveData<>();

    /**
     * Profile index whose users are being listed. getRolesList sets it, and the reloads after a
     * delete and handleScanNewNfc reuse it.
     */
    int indexRole;
    private ArrayList<UserRole> userRoleList = new ArrayList<>();
    private int numUsers = 0;
    /**
     * Queue of user slot numbers still to read; getUsers reads its head.
     */
    private ArrayList<Integer> indexs = new ArrayList<>();

    private UserRole userToDelete;


    public UserProfileManagementViewModel(Application application, Repository repository) {
        if(repository != null)
            manageRepository = (ManageRepository) repository;

        userProfileManagementEntity = new RoleManagementEntity();
    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }

    public MutableLiveData<RoleManagementEntity> getUserProfileManagementEntityMutableLiveData() {
        return userProfileManagementEntityMutableLiveData;
    }

    public MutableLiveData<Boolean> getScanNewNfcCard() {
        return scanNewNfcCard;
    }

    public MutableLiveData<Boolean> getFinishScanNewNfcCard() {
        return finishScanNewNfcCard;
    }

    /**
     * Replaces the LiveData object itself, so observers attached to the earlier one do not move
     * over.
     */
    public void setFinishScanNewNfcCard(MutableLiveData<Boolean> finishScanNewNfcCard) {
        this.finishScanNewNfcCard = finishScanNewNfcCard;
    }

    public void getRolesList(int index) {
        // The provider queue is cancelled and both the user list and the slot queue are cleared
        // first, so a reload does not mix in results from an earlier pass.
        NBProvider.shared().cancelQueue();

        indexRole = index;
        getUserProfileManagementEntity().getUserRoleList().clear();
        indexs.clear();

        // Reads 50 registers from the start of the per-slot profile table, one register per user
        // slot.
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation(), 50),
                (DataListener) response -> handleRolesList(response));

    }

    public void getUsers(ArrayList<Integer> indexs) {
        // Reads the 26-register record of the slot at the head of the queue, at USER_LIST_INIT +
        // slot * 26; for example, slot 2 starts 52 registers in. An empty queue, including a
        // profile with no users, ends the chain by setting isFinish and posting the entity.
        if (indexs.size() > 0) {
            NBProvider.shared().getData(
                    NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_LIST_INIT.intRepresentation() + indexs.get(0) * 26, 26),
                    this::handleUser);
        } else {
            isFinish.setValue(true);
            userProfileManagementEntityMutableLiveData.setValue(userProfileManagementEntity);
        }
    }

    /**
     * Writes 26 zero registers over the record at the user's address. setUserToDelete must have
     * been called first, or this throws NullPointerException.
     */
    void deleteUser() {
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, userToDelete.getModbusAddress(), new int[26]),
                (DataListener) response -> handleUserDelete(response));
    }

    /**
     * Reads three limit registers (each list base plus the profile index) and DUAL_AC; the reply
     * goes to handleScanNewNfc.
     */
    public void getChargeProfile(ChargeProfileRole chargeProfileRole){
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU,
                        new int[] {
                                ModbusAddress.LIMIT_POWER_PROFILE_LIST_INIT.intRepresentation() + chargeProfileRole.getIndex(),
                                ModbusAddress.LIMIT_SECONDS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileRole.getIndex(),
                                ModbusAddress.LIMIT_SESSIONS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileRole.getIndex(),
                                ModbusAddress.DUAL_AC.intRepresentation()
                        }),
                this::handleScanNewNfc);
    }

    private void handleRolesList(ModbusResponse response) {
        // i counts register pairs, so it is the slot number. For example, values 2, 1, 2 with
        // indexRole 2 queue slots 0 and 2.
        int i=0;
        // Each register holds the profile index of one user slot
        for (int j = 0; j < response.getValue().length; j = j + 2) {
            int userRole=(response.getValue()[j] << 8) + response.getValue()[j+1];

            if(userRole==indexRole)
                indexs.add(i);
            i++;
        }

        getUsers(indexs);
    }

    void handleScanNewNfc(ModbusResponse response) {
        // A new object replaces any earlier one. Only bytes 2-3, 6-7 and 10-11 are read, so the
        // DUAL_AC value is ignored, and power is kept raw with no division by 1000.
        chargeProfileRole = new ChargeProfileRole();
        int value = ((response.getContent()[2].byteValue() & 0xFF) << 8) + (response.getContent()[3].byteValue() & 0xFF);
        chargeProfileRole.setPowerLimit(value);

        int secondsLimit = (response.getContent()[6].byteValue() & 0xFF) << 8 | response.getContent()[7].byteValue() & 0xFF;
        chargeProfileRole.setSecondsLimit(secondsLimit);

        int avgLimit = ((response.getContent()[10].byteValue() & 0xFF) << 8) + (response.getContent()[11].byteValue() & 0xFF);
        chargeProfileRole.setSessionsLimit(avgLimit);

        // The index comes from indexRole, not from the profile passed to getChargeProfile.
        chargeProfileRole.setIndex(indexRole);
        scanNewNfcCard.setValue(true);
    }


    void handleUser(ModbusResponse response) {
        String name = getStringValue(response.getValue());

        Log.i(TAG, name);
        // Only names longer than 20 characters after trimming count as a user. Shorter or empty
        // records are skipped but still removed from the queue.
        if(name.length() > 20) {
            // The second argument is the number of slots still queued, including this one, so the
            // first user read gets the highest number.
            UserRole user = new UserRole(name, indexs.size(), response.getAddress());
            userProfileManagementEntity.getUserRoleList().add(user);
        }
        if(indexs.size()>0) {
            // Dropping the head and calling getUsers again chains the reads: the next request is
            // sent only after this reply arrives.
            indexs.remove(0);
            getUsers(indexs);
        }
    }

    public String getStringValue(byte[] data) {

        // ISO-8859-1 maps each byte to one character, and trim drops leading and trailing
        // characters up to space, which includes zero bytes.
        byte[] data_parsed = Utils.reversePairArray(data);
        try {
            String str = new String(data_parsed, StandardCharsets.ISO_8859_1);
            String strAux = str.trim();
            Log.i(TAG, strAux);

            return strAux;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    public RoleManagementEntity getUserProfileManagementEntity() {
        return userProfileManagementEntity;
    }

    public void setUserProfileManagementEntity(RoleManagementEntity userProfileManagementEntity) {
        this.userProfileManagementEntity = userProfileManagementEntity;
    }


    public ChargeProfileRole chargeProfileRolAux;

    public void setChargerAvailable() {
        // Writes the value 4 to START_STOP_AC_CHARGE_CON1, then clears the profile entry of
        // userToDelete's slot the same way a delete does.
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.START_STOP_AC_CHARGE_CON1.intRepresentation(), 4),
                (DataListener) response -> handleChargerAvailable(response));
    }

    private void handleChargerAvailable(ModbusResponse response) {
        // Slot number from the record address: an address 78 registers past USER_LIST_INIT gives
        // slot 3.
        int index = (userToDelete.getModbusAddress() - ModbusAddress.USER_LIST_INIT.intRepresentation()) / 26;
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + index, 0),
                new DataListener() {
                    @Override
                    public void response(ModbusResponse response) {
                        Log.i(TAG, response.toString());
                        getRolesList(indexRole);
                    }
                });
    }

    private void handleUserDelete(ModbusResponse response) {
        int index = (userToDelete.getModbusAddress() - ModbusAddress.USER_LIST_INIT.intRepresentation()) / 26;

        // Writing 0 to the slot's profile entry means the slot no longer matches indexRole unless
        // that is 0. The reply then triggers a full reload of the same profile's users.
        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + index, 0),
                new DataListener() {
                    @Override
                    public void response(ModbusResponse response) {
                        Log.i(TAG, response.toString());

                        getRolesList(indexRole);
                    }
                });
    }


    public void setUserToDelete(UserRole userToDelete) {
        this.userToDelete = userToDelete;
    }
}
