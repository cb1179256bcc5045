/*
 * Parses one Intel HEX record line into fixed-position text fields and turns them into typed
 * values. The constructor slices the string once, and the getters and setters then work on those
 * slices. getIntelHexLineType, getDataByte and getOffset each interpret the stored text on demand,
 * so a setter call changes what they return next. The optional base address is only used as a
 * fallback offset.
 */
package com.calvatia.androidnube.Models;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class IntelHex {

    // properties

    private String initCode;
    private String address;
    private String size;
    private String type;
    private String data;
    private String checksum;
    private int initialAddress;

    // constructor

    public IntelHex (String initCode) {
        this.initCode = initCode;
        this.size = initCode.substring(1,3);
        this.address = initCode.substring(3,7);
        this.type = initCode.substring(7,9);
        this.data = initCode.substring(9,initCode.length()-2);
        this.checksum = initCode.substring(initCode.length()-2);
    }

    /**
     * baseAddress is kept only as the value getOffset falls back to when the data cannot be
     * parsed.
     */
    public IntelHex (String initCode, int baseAddress) {
        this (initCode);
        this.initialAddress = baseAddress;
    }

    // getters/setters region

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "IntelHex{\n" +
                "initCode='" + initCode + '\'' +
                "\n, address='" + address + '\'' +
                "\n, size='" + size + '\'' +
                "\n, type='" + getIntelHexLineType() + '\'' +
                "\n, data='" + data + '\'' +
                "\n, checksum='" + checksum + '\'' +
                "\n}";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    // get relational data

    public IntelHexLineType getIntelHexLineType() {
        // The default is maxSize, so a non-numeric type resolves to ERROR.
        int typeId = IntelHexLineType.maxSize();
        try {
            // Parsed as decimal, which matches hex for the record types 00 to 05 (for example "04"
            // gives 4, ADDRESS_LINEAL_EXTEND).
            typeId = Integer.parseInt(type);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return IntelHexLineType.getIntelHexLineType(typeId);
    }

    /**
     * Decodes the data as hex pairs, so the data needs an even length. Six data bytes become eight
     * entries, with two 0xFF bytes added as padding.
     */
    public List<Byte> getDataByte() {
        int cs = data.length();
        List<Byte> buffer = new ArrayList<>();
        for(int i = 0; i < cs; i += 2) {
            short byteData = (short) ((Integer.parseInt(data.substring(i, i + 2), 16) & 0xff));
            buffer.add((byte) byteData);
        }
        // pad to a multiple of 4 bytes with 0xFF
        while(buffer.size()%4 != 0) buffer.add((byte) 0xff);
        return buffer;
    }

    public int getOffset() {
        // Right-pads the data with '0' to 8 hex digits, so "0800" becomes "08000000", which is
        // 0x08000000.
        StringBuilder string = new StringBuilder(getData());
        while(string.length()<8) string.append(0);
        int number;
        try {
            number = Integer.parseInt(string.toString(), 16);
        } catch (NumberFormatException ex) {
            // Reached when the data has more than 8 digits or the value exceeds Integer.MAX_VALUE
            // (for example "80000000"), or on non-hex input.
            number = initialAddress;
        }
        return number;
    }

    // enumerators

    public enum IntelHexLineType {
        DATA,
        END,
        ADDRESS_EXTEND,
        ADDRESS_START,
        ADDRESS_LINEAL_EXTEND,
        ADDRESS_LINEAL_START,
        ERROR;

        /**
         * Counts the six real record types. Ordinal 6 (ERROR) is excluded, so any type value of 6
         * or more maps to ERROR.
         */
        private static int maxSize = 6;

        public static IntelHexLineType getIntelHexLineType(int type) {
            return type < maxSize ? IntelHexLineType.values()[type] : ERROR;
        }

        public static int maxSize() {
            return IntelHexLineType.maxSize;
        }

    }

}
