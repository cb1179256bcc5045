/*
 * Collects Modbus constants for the charger link: function-code lookups, register addresses,
 * charger state codes, request-kind enums and a static key table. exceptionCode maps a function
 * code to its exception reply code, and functionFromInt maps an incoming number to a function
 * code, both returning -1 for anything unlisted. The nested classes hold only static final ints,
 * while multipeRead, simpleRead, fcError and staticKeys are public mutable statics shared by every
 * caller.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU;

public class ModbusConstants {

    public static int multipeRead = 2;
    public static int simpleRead = 1;
    /**
     * Equals exceptionCode(67), which is 67 plus 128, the same 0xC3 that appears as -61 in
     * NBModbusResponse.errorCodes.
     */
    public static int fcError = 195;

    //Función que devuelve la función de código de excepción a partir de la función de código error
    public static int exceptionCode(int functionCode){
        // Each listed code maps to itself plus 128, setting the high bit: 3 gives 131 (0x83) and
        // 67 gives 195. Unlisted codes such as 7 give -1, so callers must test for -1 before
        // casting to a byte.
        switch (functionCode){
            case 1: return 129;
            case 2: return 130;
            case 3: return 131;
            case 4: return 132;
            case 5: return 133;
            case 6: return 134;
            case 15: return 143;
            case 16: return 144;
            case 67: return 195;
            default: return -1;
        }
    }

    //Función que devuelve la función de código
    public static int functionFromInt(int functionCode){
        // Listed codes map to themselves except 43, which maps to 67 (0x43); 67 itself is not
        // listed and returns -1.
        switch (functionCode){
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 15: return 15;
            case 16: return 16;
            case 43: return 67;
            default: return -1;
        }
    }

    public static void getCRC16(int[] bytes) {

    }

    //Enumeración que define los valores de los estados del cargador en Modbus
    public class ModbusChargerStates{
        /**
         * The negative values sit apart from the charger states 0 to 9, so a communication failure
         * can never be read as a real state.
         */
        public static final int bluetoothError = -3;
        public static final int valueNotDefined = -2;
        public static final int withOutResponse = -1;

        public static final int available = 0;
        public static final int preparing = 1;
        public static final int connected = 2;
        public static final int charging = 3;
        public static final int aborting = 4;
        public static final int finished = 5;
        public static final int error = 6;
        public static final int unavailable = 7;
        public static final int reserved = 8;
        public static final int faulted = 9;
    }

    //Enumeración que define las direcciones de los elementos a enviar por Modbus
    public class ModbusAddresses{

        public static final int encryptionKey1= 0x120E; //4622
        public static final int encryptionKey2= 0x120F; //4623
        public static final int authentication= 0x02CA; //714
        /**
         * The users list spans 4630 to 5929 inclusive, which is 1300 registers.
         */
        public static final int usersListInit= 0x1216; //4630
        public static final int usersListEnd= 0x1729; //5929
        public static final int factoryDefault= 0x07D2; //2002
        public static final int systemReboot= 0x07D8; //2008

        /**
         * Each connector-2 register is the connector-1 register plus one: 715 and 716, 1602 and
         * 1603, 1610 and 1611.
         */
        public static final int startStopChargeOnCon1= 0x02CB; //715
        public static final int startStopChargeOnCon2= 0x02CC; //716
        public static final int readStatusOnCon1= 0x0642; //1602
        public static final int readStatusOnCon2= 0x0643; //1603
        public static final int stopReasonOnCon1= 0x064A; //1610
        public static final int stopReasonOnCon2= 0x064B; //1611

        /**
         * The AC2 block sits exactly 100 above AC1: 1462 to 1562, 1466 to 1566, 1467 to 1567.
         */
        public static final int powerAC1= 0x05B6; //1462
        public static final int energyAC1= 0x05BA; //1466
        public static final int timeAC1= 0x05BB; //1467
        public static final int powerAC2= 0x061A; //1562
        public static final int energyAC2= 0x061E; //1566
        public static final int timeAC2= 0x061F; //1567

        /**
         * The gateway registers 432 to 435 lie inside one unbroken run from 424 to 439, together
         * with the IP address (424 to 427), netmask (428 to 431) and MAC address (436 to 439).
         */
        public static final int gateway1= 0x01B0; //432
        public static final int gateway2= 0x01B1; //433
        public static final int gateway3= 0x01B2; //434
        public static final int gateway4= 0x01B3; //435

        /**
         * One declaration defines four constants, and userMode (3) falls numerically between
         * userModeCode (2) and passwordMode (4).
         */
        public static final int initParameters= 0x0001, //1
        userModeCode= 0x0002, //2
        passwordMode= 0x0004, //4
        userMode= 0x0003; //3

        //IP address 1-4
        public static final int ipAddress1= 0x01A8, //424
        ipAddress2= 0x01A9, //425
        ipAddress3= 0x01AA, //426
        ipAddress4= 0x01AB; //427

        //subnet 1-4
        public static final int netMask1= 0x01AC, //428
        netMask2= 0x01AD, //429
        netMask3= 0x01AE, //430
        netMask4= 0x01AF; //431

        //MAC address 1-4
        public static final int macAddress1= 0x01B4, //436
        macAddress2= 0x01B5, //437
        macAddress3= 0x01B6, //438
        macAddress4= 0x01B7; //439

        /**
         * The pem register (4620), encryption keys (4622 and 4623), admin list (4624 to 4627) and
         * user list version (4629) lie just below the users list at 4630.
         */
        public static final int pem= 0x120C; //4620
        public static final int adminUsersListInit= 0x1210; //4624
        public static final int adminUsersListEnd= 0x1213; //4627
        public static final int userListVersion= 0x1215; //4629
        public static final int productId= 0x03E7; //999
        /**
         * Equals 3052 in decimal.
         */
        public static final int bootloaderUpdateAction = 0x0BEC;
    }

    /**
     * ANDing a byte with 0x3F keeps its low six bits, giving 0 to 63, the row range of staticKeys;
     * for example, 0x47 becomes 0x07.
     */
    public static final byte KEY_MASK = (byte)0x3F;

    // Static key table (64 rows of 3 keys); the real key values must be supplied here.
    public static long[][] staticKeys = new long[64][3];

    public enum ISPEM {
        CONFIGURATED,
        CONFIGURATION
    }

    public enum BLEType{
        ISPEM,
        ENCRYPTE_KEY,
        LOGIN, ADD_USER,
        LOGOUT,
        AUTHORIZE,
        START_STOP_CHARGE,
        READ_CONNECTOR_STATUS,
        READ_CHARGING_POWER_AC1,
        READ_CHARGING_ENERGY_AC1,
        READ_CHARGING_TIME_AC1,
        READ_CHARGING_POWER_AC2,
        READ_CHARGING_ENERGY_AC2,
        READ_CHARGING_TIME_AC2
    }

    /**
     * READ_1 and READ_2 come between SECOND and THIRD, so the ordinals run FIRST 0, SECOND 1,
     * READ_1 2, READ_2 3, THIRD 4, FOURTH 5, and any code that uses ordinal() depends on this
     * order.
     */
    public enum ChargerConnectors{
        FIRST,
        SECOND,
        READ_1,
        READ_2,
        THIRD,
        FOURTH
    }

    // Modbus functions code
    public class ModbusFunctionCode {
        /**
         * This nested class of byte constants is separate from the Enums.ModbusFunctionCode type
         * used by the request classes. fcen (0x43, or 67) is what functionFromInt returns for 43.
         * fcLog (17), fcAddU (34) and fcLou (51) have no case in exceptionCode, so it returns -1
         * for them.
         */
        public final static byte fc01= 0x01, //READ_COILS
        fc02= 0x02, //READ_DISCRETE_INPUTS
        fc03= 0x03, //READ HOLDING REGISTERS
        fc04= 0x04, //READ INPUT REGISTERS
        fc05= 0x05, //WRITE SINGLE COIL
        fc06= 0x06,
        fc15= 0x0F,
        fc16= 0x10, //WRITE MULTIPLE REGISTERS
        fcAddU = 0x22,
        fcLog = 0x11,
        fcLou = 0x33,
        fcen= 0x43; //ENCAPSULATED INTERFACE
    }
}
