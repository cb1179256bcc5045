/*
 * Loads the stored limits of one charge profile over Modbus and publishes them for an edit screen.
 * getChargeProfile copies the profile's name and index into the one ChargeProfileEditEntity and
 * sends NBProvider a single FCLOU request for five registers: three indexed by the profile and two
 * station-wide. Its listener fills that same entity and posts it through the LiveData, so
 * observers and getChargeProfileEditEntity share one object.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.EditChargeProfile;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.Entity.ChargeProfileRole;

public class ChargeProfileEditViewModel extends ViewModel {

    private static final String TAG = ChargeProfileEditViewModel.class.getName();

    private ManageRepository manageRepository;

    private ChargeProfileEditEntity chargeProfileEditEntity;
    private MutableLiveData<ChargeProfileEditEntity> chargeProfileEditEntityMutableLiveData = new MutableLiveData<>();
    private ChargeProfileRole chargeProfileRole;

    /**
     * The Application argument is not kept. A non-null repository is cast to ManageRepository, so
     * any other Repository subtype throws ClassCastException here.
     */
    public ChargeProfileEditViewModel(Application application, Repository repository) {
        if(repository != null)
            manageRepository = (ManageRepository) repository;

        chargeProfileEditEntity = new ChargeProfileEditEntity();
    }

    public ChargeProfileEditEntity getChargeProfileEditEntity() {
        return chargeProfileEditEntity;
    }

    /**
     * Name and index are set before the request is sent, so they are already in the entity while
     * the register values are pending. Each limit address is its list's base address plus the
     * profile index; for example, index 3 reads base + 3 in each of the three lists.
     */
    public void getChargeProfile(ChargeProfileRole chargeProfileRole){
        this.chargeProfileRole=chargeProfileRole;

        chargeProfileEditEntity.setName(chargeProfileRole.getName());
        chargeProfileEditEntity.setIndex(chargeProfileRole.getIndex());

        NBProvider.shared().getData(
                NBProvider.shared().getRequest(1, ModbusFunctionCode.FCLOU,
                                new int[] {
                                        ModbusAddress.LIMIT_POWER_PROFILE_LIST_INIT.intRepresentation() + chargeProfileRole.getIndex(),
                                        ModbusAddress.LIMIT_SECONDS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileRole.getIndex(),
                                        ModbusAddress.LIMIT_SESSIONS_PROFILE_LIST_INIT.intRepresentation() + chargeProfileRole.getIndex(),
                                        ModbusAddress.DUAL_AC.intRepresentation(),
                                        ModbusAddress.STATION_MAX_PWR.intRepresentation(),
                                }),
                new DataListener() {
                    @Override
                    public void response(ModbusResponse response) {

                        // The response holds four bytes per requested address, with the value in
                        // the last two. The five values therefore sit at byte pairs 2-3, 6-7,
                        // 10-11, 14-15 and 18-19, and masking with 0xFF reads each byte as
                        // unsigned. For example, bytes 0x1C and 0xE8 give 7400, which is stored as
                        // 7.4 because the division is done in double.
                        double value = ((response.getContent()[2].byteValue() & 0xFF) << 8) + (response.getContent()[3].byteValue() & 0xFF);
                        chargeProfileEditEntity.setPowerLimit(value/1000);

                        int secondsLimit = (response.getContent()[6].byteValue() & 0xFF) << 8 | response.getContent()[7].byteValue() & 0xFF;
                        chargeProfileEditEntity.setSecondsLimit(secondsLimit);

                        int avgLimit = ((response.getContent()[10].byteValue() & 0xFF) << 8) + (response.getContent()[11].byteValue() & 0xFF);
                        chargeProfileEditEntity.setSessionsLimit(avgLimit);

                        int dual = ((response.getContent()[14].byteValue() & 0xFF) << 8) + (response.getContent()[15].byteValue() & 0xFF);
                        chargeProfileEditEntity.setDualAC(dual);

                        int maxPower = ((response.getContent()[18].byteValue() & 0xFF) << 8) + (response.getContent()[19].byteValue() & 0xFF);
                        // Both operands are int here, so the division truncates: 7400 gives 7.
                        chargeProfileEditEntity.setMaxPower(maxPower/1000);

                        // This is posted only after all five register fields are set, so observers
                        // never get an entity that is half-filled by this response.
                        chargeProfileEditEntityMutableLiveData.setValue(chargeProfileEditEntity);

                    }
                });
    }



    public MutableLiveData<ChargeProfileEditEntity> getChargeProfileEditEntityMutableLiveData() {
        return chargeProfileEditEntityMutableLiveData;
    }
}
