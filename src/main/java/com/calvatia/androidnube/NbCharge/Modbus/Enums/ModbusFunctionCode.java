/*
 * Maps function-code constants to their wire bytes and back. It also gives each code the byte a
 * device returns when it reports an error for that function. FC01 to FC016 carry the eight
 * standard Modbus codes 0x01 to 0x06, 0x0F and 0x10. FENC, FCLOU, FCLOG and FCADDU add codes
 * outside that set, and ModbusActions uses the last three. For every constant, the exception byte
 * is its code with the top bit set, code | 0x80.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Enums;

public enum ModbusFunctionCode {

    FC01,
    FC02,
    FC03,
    FC04,
    FC05,
    FC06,
    FC015,
    FC016,
    FENC,
    FCLOU,
    FCLOG,
    FCADDU;

    /**
     * Every constant has a case, so the 0 after the switch is unreachable now. Byte 0 matches no
     * constant, so enumRepresentation turns it into null.
     */
    public byte byteRepresentation(){

        switch (this){
            case FC01:
                return 0x01;

            case FC02:
                return 0x02;

            case FC03:
                return 0x03;

            case FC04:
                return 0x04;

            case FC05:
                return 0x05;

            case FC06:
                return 0x06;

            case FC015:
                return 0x0F;

            case FC016:
                return 0x10;

            case FENC:
                return 0x43;

            case FCLOU:
                return 0x33;

            case FCLOG:
                return 0x11;

            case FCADDU:
                return 0x22;

            default:
                break;
        }
        return 0;
    }

    /**
     * This is the inverse of byteRepresentation: enumRepresentation(c.byteRepresentation())
     * returns c for every constant. Exception bytes are not mapped, so 0x83 (-125 as a signed
     * byte) returns null, as does any other unknown byte. Callers must check for null.
     */
    public static ModbusFunctionCode enumRepresentation(byte theFunctionCode){

        switch (theFunctionCode){
            case 0x01:
                return ModbusFunctionCode.FC01;

            case 0x02:
                return ModbusFunctionCode.FC02;

            case 0x03:
                return ModbusFunctionCode.FC03;

            case 0x04:
                return ModbusFunctionCode.FC04;

            case 0x05:
                return ModbusFunctionCode.FC05;

            case 0x06:
                return ModbusFunctionCode.FC06;

            case 0x0F:
                return ModbusFunctionCode.FC015;

            case 0x10:
                return ModbusFunctionCode.FC016;

            case (byte)0x43:
                return ModbusFunctionCode.FENC;

            case 0x33:
                return ModbusFunctionCode.FCLOU;

            case 0x11:
                return ModbusFunctionCode.FCLOG;

            case 0x22:
                return ModbusFunctionCode.FCADDU;

            default:
                return null;
        }
    }

    /**
     * For example, FC03 is 0x03, and 0x03 | 0x80 = 0x83. The (byte) cast is needed because 0x83
     * exceeds 127, and the result reads back as -125.
     */
    public byte exceptionCode(){

        switch (this){
            case FC01:
                return (byte)0x81;

            case FC02:
                return (byte)0x82;

            case FC03:
                return (byte)0x83;

            case FC04:
                return (byte)0x84;

            case FC05:
                return (byte)0x85;

            case FC06:
                return (byte)0x86;

            case FC015:
                return (byte)0x8F;

            case FC016:
                return (byte)0x90;

            case FENC:
                return (byte)0xC3;

            case FCLOU:
                return (byte)0xB3;

            case FCLOG:
                return (byte)0x91;

            case FCADDU:
                return (byte)0xA2;

            default:
                break;
        }
        // A constant added without a case yields 0xFF, which is -1 as a signed byte.
        return (byte)0xFF;
    }
}
