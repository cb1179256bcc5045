/*
 * Writes one charge profile to the charger as a chain of Modbus register writes, each sent only
 * from the previous write's response callback, so the requests go out strictly in order: name,
 * power limit, time limit, session limit and, when a user element index is given, the link from
 * that user to the profile. The caller's SuccessCallback is attached only to the last request, so
 * it hears about the final write alone. The repository handed to the constructor is kept as a
 * ManageRepository, and the finish flag is exposed as live data for observers.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.CreateChargeProfile;

import android.app.Application;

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
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;

public class CreateChargeProfileViewModel extends ViewModel {

    private ManageRepository manageRepository;
    /**
     * Starts with no value, so observers are not called until one is set.
     */
    private MutableLiveData<Boolean> isFinish = new MutableLiveData<>();

    public CreateChargeProfileViewModel(Application context, Repository manageRepository) {
        // A null repository leaves the field null; a repository of any type other than
        // ManageRepository makes the cast throw ClassCastException.
        if (manageRepository != null)
            this.manageRepository = (ManageRepository) manageRepository;

    }

    public void saveChargeProfile(ChargeProfileRole chargeProfileRole, int chargeProfileIndex, Integer userElementIndex, SuccessCallback successCallback) {

        // Name registers for one profile: twenty ints, all zero until the copy below fills the
        // front, so a shorter name leaves trailing zeros.
        int nameVector[] = new int[20];

        byte nameDevice[] = chargeProfileRole.getName().trim().getBytes();
        // The converted name must have at most 20 entries; a longer array makes arraycopy throw
        // IndexOutOfBoundsException before any request is sent.
        System.arraycopy(Utils.byteToInt(nameDevice), 0, nameVector, 0, Utils.byteToInt(nameDevice).length);

        // FC016 writes several registers in one request (Modbus function 16) and FC06 writes one
        // register (function 6). Each profile owns a 21-register slot in the names list, and the
        // name starts one register past the slot start; for profile index 2 the write begins at
        // PROFILE_NAMES_LIST_INIT + 43.
        NBProvider.shared().getData(NBProvider.shared().getRequest(1, ModbusFunctionCode.FC016,
                ModbusAddress.PROFILE_NAMES_LIST_INIT.intRepresentation() + chargeProfileIndex * 21 + 1,
                nameVector), new DataListener() {

            @Override
            public void response(ModbusResponse response) {
                // The reply is not inspected; whatever arrives triggers the power write. Each
                // limit list uses one register per profile, at the list base plus the profile
                // index.
                NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                        ModbusFunctionCode.FC06,
                        ModbusAddress.LIMIT_POWER_PROFILE_LIST_INIT.intRepresentation() + chargeProfileIndex,
                        chargeProfileRole.getPowerLimit()), new DataListener() {
                    @Override
                    public void response(ModbusResponse response) {
                        NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                ModbusFunctionCode.FC06,
                                ModbusAddress.LIMIT_SECONDS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileIndex,
                                chargeProfileRole.getSecondsLimit()
                        ), new DataListener() {
                            @Override
                            public void response(ModbusResponse response) {
                                // A null index means there is no user to link, so the chain ends
                                // with the session write.
                                if (userElementIndex != null) {
                                    NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                            ModbusFunctionCode.FC06,
                                            ModbusAddress.LIMIT_SESSIONS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileIndex,
                                            chargeProfileRole.getSessionsLimit()
                                    ), new DataListener() {
                                        @Override
                                        public void response(ModbusResponse response) {
                                            // Stores the profile in the user's register as a
                                            // 1-based number, so profile index 0 is written as 1.
                                            NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                                    ModbusFunctionCode.FC06,
                                                    ModbusAddress.USER_PROFILE_LIST_INIT.intRepresentation() + userElementIndex,
                                                    chargeProfileIndex + 1
                                            ), successCallback);
                                        }
                                    });
                                } else {
                                    NBProvider.shared().getData(NBProvider.shared().getRequest(1,
                                            ModbusFunctionCode.FC06,
                                            ModbusAddress.LIMIT_SESSIONS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileIndex,
                                            chargeProfileRole.getSessionsLimit()
                                    ), successCallback);
                                }
                            }
                        });
                    }
                });
            }
        });

    }

    public MutableLiveData<Boolean> getIsFinish() {
        return isFinish;
    }
}
