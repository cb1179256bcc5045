/*
 * Contract for a Modbus TCP request payload: its bytes, expected response length and failure flag.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP;

import java.util.List;

public interface ModbusData {

    void setData(List<Byte> data);

    List<Byte> getData();

    int getLongDataResponse();

    default boolean isFailed() {
        return false;
    }
}
