/*
 * Contract for a Modbus header, which hands over its raw bytes through getContent.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Interfaces;

public interface ModbusHeader {
    byte[] getContent();
}
