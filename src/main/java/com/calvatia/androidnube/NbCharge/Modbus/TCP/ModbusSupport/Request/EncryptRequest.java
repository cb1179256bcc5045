/*
 * Holds an encrypted payload as given and always expects a three-byte response.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusSupport.Request;

import com.calvatia.androidnube.NbCharge.Modbus.TCP.ModbusData;

import java.util.ArrayList;
import java.util.List;

public class EncryptRequest implements ModbusData {
    private List<Byte> data;

    @Override
    public void setData(List<Byte> data) {
        // Copies the list, so later changes to the caller's list do not reach this request.
        this.data = new ArrayList<>();
        this.data.addAll(data); }

    @Override
    public List<Byte> getData() {
        return data; }

    @Override
    public int getLongDataResponse() {
        return 3; }
}
