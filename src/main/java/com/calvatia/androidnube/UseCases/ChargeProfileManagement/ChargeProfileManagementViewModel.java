/*
 * Loads the charge profiles (roles) stored on the charger over Modbus and deletes a role along
 * with every user assigned to it. Each operation is a chain of asynchronous requests through
 * NBProvider, where each response handler sends the next request. getRoles reads the name slots
 * one after another, then getRolesListNumber counts users per role. getRolesList gathers the user
 * slots of a role, clears them one by one, and then calls deletedRol. Results are shared through
 * the entity LiveData, and isFinish signals that a chain has ended.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileManagementEntity;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ChargeProfileManagementViewModel extends ViewModel {
  /**
   * Role whose users and name are being deleted; set by getRolesList and read when the user chain
   * ends.
   */
  ChargeProfileRole thisRol;
  private ChargeProfileManagementEntity chargeProfileManagementEntity;
  private MutableLiveData<ChargeProfileManagementEntity> chargeProfileManagementEntityMutableLiveData = new MutableLiveData<>();
  private ArrayList<ChargeProfileRole> chargeProfileRolesList;
  private ManageRepository manageRepository;
  private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();
  /**
   * Counter of the name slot being read in the getRoles chain, which also becomes each role's
   * index.
   */
  private int index;
  /**
   * Pending user slot positions to clear; deleteUser always clears the first one, and
   * handleDeleteUser removes it.
   */
  private ArrayList<Integer> indexs = new ArrayList<>();
  private BooleanCallback callback;

  static final String TAG = ChargeProfileManagementViewModel.class.getSimpleName();

  public ChargeProfileManagementViewModel(final Application application, Repository repository) {
    if (repository != null) {
      this.manageRepository = (ManageRepository) repository;
    }
    chargeProfileManagementEntity = new ChargeProfileManagementEntity();
  }

  public MutableLiveData<Boolean> getIsFinish() {
    return isFinish;
  }

  public void getRoles() {
    index = 0;
    chargeProfileManagementEntity.getChargeProfileRole().clear();
    chargeProfileManagementEntity.getEmptyIndexList().clear();
    // Starts the chain at the first slot, reading 20 registers one past PROFILE_NAMES_LIST_INIT;
    // handleRol continues it.
    NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.PROFILE_NAMES_LIST_INIT.intRepresentation() + 1, 20), (DataListener) this::handleRol);
  }

  void handleRol(ModbusResponse modbusResponse) {
    // The slot count comes from the repository, so the constructor must have received a
    // ManageRepository.
    if (index < manageRepository.getNumberOfRoles()) {
      // Control characters other than newline, carriage return and tab are stripped, so a
      // cleared slot yields an empty name.
      String rol = getStringValue(modbusResponse.getValue()).replaceAll("[^\\n\\r\\t\\P{Cc}]", "");
      Log.i(TAG, "RoleName -> " + rol);
      if (rol.length() != 0) {
        ChargeProfileRole chargeProfileRole = new ChargeProfileRole(rol, modbusResponse.getAddress(), index);
        chargeProfileManagementEntity.getChargeProfileRole().add(chargeProfileRole);
        chargeProfileManagementEntityMutableLiveData.setValue(chargeProfileManagementEntity);
        Log.i(TAG, chargeProfileRole.toString());
      } else {
        // Empty slots are recorded by index and still consume an index, so role indexes match slot
        // positions.
        this.chargeProfileManagementEntity.getEmptyIndexList().add(index);
      }
      index++;
      // Slots are 21 registers apart and only 20 are read: if this slot was at A, the next read
      // starts at A+21, then A+42.
      NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, modbusResponse.getAddress() + 21, 20), (DataListener) this::handleRol);

    } else {
      chargeProfileManagementEntityMutableLiveData.setValue(chargeProfileManagementEntity);
      getRolesListNumber();
    }
  }

  public void getRolesList(ChargeProfileRole role) {
    thisRol = role;
    NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation(), 50), (DataListener) response -> handleRolesList(response));
  }

  public void getRolesListNumber() {
    NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation(), 50), (DataListener) response -> handerNumber(response));
  }

  /**
   * Each user-list entry is two bytes, high byte first, holding the owning role's index plus one,
   * so a value of 0 matches no role read by handleRol. Counts add to each role's existing count;
   * getRoles builds fresh roles before this runs.
   */
  private void handerNumber(ModbusResponse response) {
    for (int i = 0; i < response.getValue().length; i += 2) {
      int index = (response.getValue()[i] << 8) + response.getValue()[i + 1];
      for (ChargeProfileRole role : chargeProfileManagementEntity.getChargeProfileRole()) {
        if (index == role.getIndex() + 1) {
          role.setNumberUsers(role.getNumberUsers() + 1);
        }
      }
    }
    chargeProfileManagementEntityMutableLiveData.setValue(chargeProfileManagementEntity);
    isFinish.setValue(true);
  }

  private void handleRolesList(ModbusResponse response) {
    // i walks the bytes while j counts entries, so j is the user slot position; for example, bytes
    // 4–5 give j = 2.
    for (int i = 0, j = 0; i < response.getValue().length; i += 2, j++) {
      int index = (response.getValue()[i] << 8) + response.getValue()[i + 1];
      if (index == thisRol.getIndex() + 1) {
        indexs.add(j);
      }
    }
    deleteUser(indexs);
  }

  /**
   * Clears one user per request by writing 26 zero registers at USER_LIST_INIT + 26 × slot; for
   * slot 3 that is offset 78. Once the list is empty, the role itself is deleted.
   */
  public void deleteUser(ArrayList<Integer> indexs) {
    if (indexs.size() > 0) {
      int[] value = new int[26];
      NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, ModbusAddress.USER_LIST_INIT.intRepresentation() + (26 * indexs.get(0)), value), (DataListener) this::handleDeleteUser);
    } else {
      deletedRol(thisRol);
    }
  }

  void handleDeleteUser(ModbusResponse modbusResponse) {
    // Runs after each write whether it failed or not, so the next slot is cleared regardless.
    if (indexs.size() > 0) {
      indexs.remove(0);
      deleteUser(indexs);
    }
  }

  /**
   * Zeroes the role's 20-register name slot, then rereads the user profile list to reset any
   * entries that still point at the role.
   */
  public void deletedRol(ChargeProfileRole role) {
    int[] value = new int[20];
    NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016, role.getModbusAddress(), value), new DataListener() {
      @Override
      public void response(final ModbusResponse response) {

        Log.i(TAG, "DeleteRol = " + !response.isFailed());
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC03, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation(), 50), (DataListener) response1 -> {
          handleDeleteRol(response1);
        });

      }

      private void handleDeleteRol(ModbusResponse response) {
        boolean matched = false;
        for (int i = 0; i < response.getValue().length; i += 2) {
          int index = (response.getValue()[i] << 8) + response.getValue()[i + 1];
          // i counts bytes, so the entry's register is i / 2. isFinish is set once for each
          // matching entry, or once below when none matches.
          if (role.getIndex() + 1 == index) {
            matched = true;
            NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC06, ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + i / 2, 0), new DataListener() {
              @Override
              public void response(ModbusResponse response) {
                Log.i(TAG, response.toString());
                isFinish.setValue(true);
              }
            });
          }
        }
        if (!matched) isFinish.setValue(true);
      }
    });
  }

  /**
   * Util for converting byte data into utf8 encoded string
   *
   * @param data read data from the device
   * @return utf8 encoded string
   */
  public String getStringValue(byte[] data) {
    // The bytes pass through Utils.reversePairArray before decoding; trimming removes surrounding
    // whitespace.
    byte[] reversedData = Utils.reversePairArray(data);
    String str;
    try {
      str = new String(reversedData, StandardCharsets.UTF_8).trim();
      Log.i(TAG, str);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
      str = "";
    }
    return str;
  }

  public ChargeProfileManagementEntity getChargeProfileManagementEntity() {
    return chargeProfileManagementEntity;
  }

  public MutableLiveData<ChargeProfileManagementEntity> getChargeProfileManagementEntityMutableLiveData() {
    return chargeProfileManagementEntityMutableLiveData;
  }

  /**
   * Position refers to the entity's role list order, not to the role's slot index.
   */
  public ChargeProfileRole getChargeProfile(int position) {
    return this.chargeProfileManagementEntity.getChargeProfileRole().get(position);
  }

  public void clearChargeProfileList() {
    this.chargeProfileManagementEntity.getChargeProfileRole().clear();
  }

  public void addChargeProfileRole(ChargeProfileRole chargeProfileRole) {
    this.chargeProfileManagementEntity.getChargeProfileRole().add(chargeProfileRole);
  }
}
