/*
 * Holds and serializes the seven-byte Modbus TCP header that comes before a request.
 */
package com.calvatia.androidnube.NbCharge.Modbus.TCP;

import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusHeader;

public class ModbusTCPHeader implements ModbusHeader {

    private int transitionID;
    private int protocolID;
    private int length;
    private int unitID;

    /**
     * Values are stored as given; truncation happens only in getContent.
     */
    public ModbusTCPHeader(int transitionID, int protocolID, int length, int unitID) {
        this.transitionID = transitionID;
        this.protocolID = protocolID;
        this.length = length;
        this.unitID = unitID; }

    public int getTransitionID() { return transitionID; }

    public void setTransitionID(int transitionID) {
        this.transitionID = transitionID; }

    public int getProtocolID() {
        return protocolID; }

    public void setProtocolID(int protocolID) {
        this.protocolID = protocolID; }

    public int getLength() {
        return length; }

    public void setLength(int length) {
        this.length = length; }

    public int getUnitID() {
        return unitID; }

    public void setUnitID(int unitID) {
        this.unitID = unitID; }

    /**
     * Writes transitionID, protocolID and length as two bytes each, high byte first, then the low
     * byte of unitID. Bits above 16 (above 8 for unitID) are dropped, e.g. length 0x10006 is
     * written as 00 06.
     */
    @Override
    public byte[] getContent() {
        byte[] content = new byte[7];
        content[0] = (byte) ((transitionID & 0xff00) >> 8);
        content[1] = (byte) (transitionID & 0x00ff);
        content[2] = (byte) ((protocolID & 0xff00) >> 8);
        content[3] = (byte) (protocolID & 0x00ff);
        content[4] = (byte) ((length & 0xff00) >> 8);
        content[5] = (byte) (length & 0x00ff);
        content[6] = (byte) (unitID & 0x00ff);
        return content; } }
