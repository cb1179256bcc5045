/*
 * Names device registers and maps each name to its register number through intRepresentation;
 * ModbusActions uses three of them as request targets. The numbers come only from the switch, so
 * reordering the constant list changes ordinal() but no address. Checked case by case, no two
 * cases return the same number. Any constant without a case falls through to 0.
 */
package com.calvatia.androidnube.NbCharge.Modbus.Enums;

public enum ModbusAddress {

    INIT_PARAMETERS, USER_MODE_CODE, USER_MODE, PASSWORD_MODE, IP_ADDRESS_1, IP_ADDRESS_2,IP_ADDRESS_3,IP_ADDRESS_4,
    NET_MASK_1, NET_MASK_2,NET_MASK_3,NET_MASK_4,
    GATEWAY_1, GATEWAY_2,GATEWAY_3,GATEWAY_4, MAC_ADDRESS_1, MAC_ADDRESS_2,MAC_ADDRESS_3,MAC_ADDRESS_4,
    AUTHENTICATION, START_STOP_AC_CHARGE_CON1, START_STOP_AC_CHARGE_CON2,
    START_STOP_DC_CHARGE_CON1, START_STOP_DC_CHARGE_CON2, CHARGER_AUTOMATIC_MODE, PRODUCT_ID,
    POWER_AC1, ENERGY_AC1, TIME_AC1, POWER_AC2, ENERGY_AC2, TIME_AC2, POWER_DC1,
    ENERGY_DC1, TIME_DC1, POWER_DC2, ENERGY_DC2, TIME_DC2, STATUS_AC_CON1, STATUS_AC_CON2, STATUS_DC_CON1,
    STATUS_DC_CON2, STOP_REASON_AC_CON1, STOP_REASON_AC_CON2, FACTORY_DEFAULT, SYSTEM_REBOOT,
    BOOT_LOADER_UPDATE_ACTION, PEM, ENCRYPT_KEY1, ENCRYPT_KEY2, ADMIN_USER_LIST_INIT,
    ADMIN_USER_LIST_END, USER_LIST_VERSION,USER_LIST_INIT,USER_LIST_END, OCPP_ENABLE,
    OCPP_SERVER_ACCESS, OCPP_FIRST_OCTET_IP_SERVER, OCPP_FIRST_CHARACTER_DOMAIN, OCPP_FIRST_CHARACTER_SUB_DOMAIN,
    OCPP_SERVER_PORT, OCPP_SECURE_SOCKET, OCPP_WEB_SOCKET_STATUS, FIRMWARE_VERSION, AVAILABLE_CURRENT,
    ETHERNET_IPADDRESS_MODE, INPUT_VOLTAGE_AC, PPP_0_SIM_IN_USE, PPP_0_SIM_0_APN, PPP_0_SIM_0_USER,
    PPP_0_SIM_0_PSSWD, PPP_0_SIM_0_PIN, PPP_0_SIM_1_APN, PPP_0_SIM_1_USER,PPP_0_SIM_1_PSSWD,
    PPP_0_SIM_1_PIN, WIFI_CLIENT_ENABLED, WIFI_CLIENT_TYPE, WIFI_CLIENT_SSID_BC,WIFI_CLIENT_SIZE_SSID,
    WIFI_CLIENT_SSID_START, WIFI_CLIENT_SIZE_USER, WIFI_CLIENT_USER_START, WIFI_CLIENT_SIZE_PASSWORD,
    WIFI_CLIENT_PASSWORD_START,WIFI_CLIENT_DHCP_ENABLED, WIFI_CLIENT_IPADDRESS, WIFI_CLIENT_NETMASK, WIFI_CLIENT_GATEWAY,
    WIFI_HOTSPOT_ENABLED, WIFI_HOTSPOT_CHANNEL, WIFI_HOTSPOT_BC_SSID, WIFI_HOTSPOT_PASSWORD_SIZE,
    WIFI_HOTSPOT_PASSWORD_START, WIFI_HOTSPOT_CCODE_SIZE, WIFI_HOTSPOT_CCODE_START, AC1_OWNER_UID,
    AC2_OWNER_UID, DUAL_AC, RFID_ACTIVE, USER_PROFILE_LIST_INIT, LIMIT_POWER_PROFILE_LIST_INIT,
    LIMIT_SECONDS_PROFILE_LIST_INIT, LIMIT_SESSIONS_PROFILE_LIST_INIT, PROFILE_NAMES_LIST_INIT,
    ADD_USER_FUNCTION, RFID_FEEDBACK, RFID_CARD_INIT, AC1_PRIORITY,DUAL_AC_CHARGE,SMF_ACTIVATED,
    NB_PRODUCT_TYPE,
    DRIVE_SELECT_PASSWORD,
    MASTER_IP_SMF,HYSTERESYS,SAFE_POWER_LIMIT,
    IP_ASSIGNED_ETHERNET,
    NAME_OF_POST_INIT,
    OCPP_LOCAL_SERVER_PORT,
    RPI_ETH_ENABLE_DHCP,
    RPI_ETH_IP,
    RPI_ETH_NETMASK,
    RPI_ETH_ENABLE_GATEWAY,
    RPI_ETH_GATEWAY,
    PRIMARY_DNS,
    SECONDARY_DNS,
    STATION_MAX_PWR;

    /**
     * There is one return per case, so case order has no effect. The cases are not sorted, though:
     * OCPP_ENABLE at 300 comes after PROFILE_NAMES_LIST_INIT at 7060. Search the whole switch
     * before giving a new constant a number.
     */
    public int intRepresentation(){

        switch (this){

            // Registers 1, 2 and 3 are the targets of LOGIN, ADDUSER and LOGOUT in ModbusActions.
            case INIT_PARAMETERS:
                return 1;

            case USER_MODE_CODE:
                return 2;

            case USER_MODE:
                return 3;

            case PASSWORD_MODE:
                return 4;
                //RESERVED 5 TO 12

            case NAME_OF_POST_INIT:
                return 13;

            case ETHERNET_IPADDRESS_MODE:
                return 411;

            case IP_ASSIGNED_ETHERNET:
                return 412;
                //RESERVED 413 to 423 *******************************************

            case IP_ADDRESS_1:
                // IP address, net mask, gateway and MAC each take four consecutive registers, _1
                // to _4, from 424 to 439. For example, IP_ADDRESS_3 is 424 + 2 = 426.
                return 424;

            case IP_ADDRESS_2:
                return 425;

            case IP_ADDRESS_3:
                return 426;

            case IP_ADDRESS_4:
                return 427;

            case NET_MASK_1:
                return 428;

            case NET_MASK_2:
                return 429;

            case NET_MASK_3:
                return 430;

            case NET_MASK_4:
                return 431;

            case GATEWAY_1:
                return 432;

            case GATEWAY_2:
                return 433;

            case GATEWAY_3:
                return 434;

            case GATEWAY_4:
                return 435;

            case MAC_ADDRESS_1:
                return 436;

            case MAC_ADDRESS_2:
                return 437;

            case MAC_ADDRESS_3:
                return 438;

            case MAC_ADDRESS_4:
                return 439;
                //RESERVED  440, 441 *******************************************

            case PRIMARY_DNS:
                // Primary and secondary DNS start four apart, 442 and 446, the same spacing as the
                // four-register fields above.
                return 442;
                //RESERVED 443 to 445 *******************
            case SECONDARY_DNS:
                return 446;

            case WIFI_HOTSPOT_ENABLED:
                // The hotspot password starts at 536 and CCODE_SIZE follows at 568, which leaves
                // 32 registers for the password. The CCODE then has 569 and 570 before the client
                // block starts at 571.
                return 532;

            case WIFI_HOTSPOT_CHANNEL:
                return 533;

            case WIFI_HOTSPOT_BC_SSID:
                return 534;

            case WIFI_HOTSPOT_PASSWORD_SIZE:
                return 535;

            case WIFI_HOTSPOT_PASSWORD_START:
                return 536;

            case WIFI_HOTSPOT_CCODE_SIZE:
                return 568;

            case WIFI_HOTSPOT_CCODE_START:
                return 569;

            case WIFI_CLIENT_ENABLED:
                return 571;

            case WIFI_CLIENT_TYPE:
                return 572;

            case WIFI_CLIENT_SSID_BC:
                return 573;

            case WIFI_CLIENT_SIZE_SSID:
                return 574;

            case WIFI_CLIENT_SSID_START:
                // Each size register sits just before its start register. Judged by where the next
                // register begins, the SSID runs from 575 to 606 (32 registers), the user from 608
                // to 623 (16) and the password from 625 to 640 (16).
                return 575;

            case WIFI_CLIENT_SIZE_USER:
                return 607;

            case WIFI_CLIENT_USER_START:
                return 608;

            case WIFI_CLIENT_SIZE_PASSWORD:
                return 624;

            case WIFI_CLIENT_PASSWORD_START:
                return 625;

            case WIFI_CLIENT_DHCP_ENABLED:
                return 641;

            case WIFI_CLIENT_IPADDRESS:
                // IP address, net mask and gateway start four apart, at 642, 646 and 650, so each
                // spans four registers. The RPI_ETH cases below repeat this spacing at 655, 659
                // and 664.
                return 642;

            case WIFI_CLIENT_NETMASK:
                return 646;

            case WIFI_CLIENT_GATEWAY:
                return 650;

            case RPI_ETH_ENABLE_DHCP:
                return 654;

            case RPI_ETH_IP:
                return 655;

            case RPI_ETH_NETMASK:
                return 659;

            case RPI_ETH_ENABLE_GATEWAY:
                return 663;

            case RPI_ETH_GATEWAY:
                return 664;
                //RESERVED 668 to 699


            case AVAILABLE_CURRENT:
                return 700;

            case AC1_PRIORITY:
                return 701; //READ 2 BYTES FOR BOTH AC IN ONE READING: {index 0: AC1, index 1: AC2}

            case RFID_ACTIVE: //READ 2 BYTES FOR BOTH AC IN ONE READING: {index 0: AC1, index 1: AC2}
                return 704;

                //RESERVED 705 to 713 *****************************

            case AUTHENTICATION: //WRITING
                // Registers 714 to 718 are consecutive: one authentication register, then one
                // start/stop register per connector.
                return 714;

            case START_STOP_AC_CHARGE_CON1: //WRITING
                return 715;

            case START_STOP_AC_CHARGE_CON2: //WRITING
                return 716;

            case START_STOP_DC_CHARGE_CON1: //WRITING
                return 717;

            case START_STOP_DC_CHARGE_CON2: //WRITING
                return 718;

            case CHARGER_AUTOMATIC_MODE:
                return 719;
                //RESERVED 720 to 722
            case STATION_MAX_PWR:
                return 723;
                //RESERVED 724 to 798

            case PRODUCT_ID:
                return 999; //READ 5 BYTES

                //RESERVED 1000 to 1401

            case POWER_AC1: //READ 2 BYTES
                 // The AC2 block mirrors AC1 exactly 100 registers higher: power 1462 and 1562,
                 // energy 1466 and 1566, time 1467 and 1567.
                 return 1462; //READ 2 BYTES

            case ENERGY_AC1: //READ 2 BYTES
                return 1466; //READ 2 BYTES

            case TIME_AC1: //READ 2 BYTES
                return 1467; //READ 2 BYTES

             case POWER_AC2: //READ 2 BYTES
                return 1562;

            case ENERGY_AC2:
                return 1566; //READ 2 BYTES

            case TIME_AC2: //READ 2 BYTES
                return 1567; //READ 2 BYTES

                //RESERVED  1468 to 1561
            case RFID_FEEDBACK: //WRITING

                return 1601;

            case STATUS_AC_CON1: //READING

                // The status registers 1602 to 1605 follow the same connector order as the
                // start/stop registers 715 to 718.
                return 1602;

            case STATUS_AC_CON2: //READING

                return 1603;

            case STATUS_DC_CON1: //READING

                return 1604;

            case STATUS_DC_CON2: //READING

                return 1605;

            case STOP_REASON_AC_CON1: //WRITING

                return 1610;

            case STOP_REASON_AC_CON2://WRITING

                return 1611;

            case AC1_OWNER_UID: //READING
                return 1640; //CHECK IF THIS IS CORRECT!!!!!!
            case AC2_OWNER_UID: //READING
                return 1666; //CHECK IF THIS IS CORRECT!!!!!!
            case RFID_CARD_INIT: //READING
                // RFID_CARD_INIT is listed after the owner UIDs but lies below them; 1614, 1640
                // and 1666 are spaced 26 registers apart.
                return 1614;

            case FACTORY_DEFAULT: //WRITING
                return 2002;

            case SYSTEM_REBOOT: //WRITING
                return 2008;
                //RESERVED 2003 to 2007 & 2009 & 2010

                //RESERVED 2010 to 2399
            case DRIVE_SELECT_PASSWORD: //BOTH
                return 2400;

            case NB_PRODUCT_TYPE: //READING
                return 2402;

            case INPUT_VOLTAGE_AC:
                return 2404;

            case DUAL_AC_CHARGE: //WRITING
                 // Per the case comments, writing and reading the dual-AC setting use different
                 // registers, 2424 and 2408.
                 return 2424;

            case DUAL_AC: //READING
                return 2408;


            case FIRMWARE_VERSION : //READING
                return 3042;

            case BOOT_LOADER_UPDATE_ACTION: //WRITING
                return 3052;

                //RESERVED 3053 to 4601
            case SMF_ACTIVATED:
                return 4602;
            case MASTER_IP_SMF:
                return 4603;

            //RESERVED 4604 TO 4608 *****************

            case HYSTERESYS:
                return 4609;

            case SAFE_POWER_LIMIT:
                return 4610;


            case PEM:
                // PEM is also the fallback target of ModbusActions.targetAddress.
                return 4620; //READING 9 BYTES

            case ADD_USER_FUNCTION: //WRITING
                // The cases for 4620 to 4630 are listed out of numeric order. The encryption keys
                // take 4622 and 4623, the admin list 4624 to 4627 (four registers), this function
                // 4628 and the user list version 4629.
                return 4628;

            case ENCRYPT_KEY1: //WRITING
                return 4622;

            case ENCRYPT_KEY2: //WRITING
                return 4623;
            case ADMIN_USER_LIST_INIT: //WRITING
                return 4624;

            case ADMIN_USER_LIST_END: //WRITING
                return 4627;
            case USER_LIST_VERSION: //READING
                return 4629;

            case USER_LIST_INIT: //BOTH
                // The user list spans 4630 to 5929, which is 1300 registers, and
                // USER_PROFILE_LIST_INIT starts right after it at 5930.
                return 4630;

            case USER_LIST_END: //BOTH
                return 5929;

            case USER_PROFILE_LIST_INIT: //BOTH
                return 5930;

            case LIMIT_POWER_PROFILE_LIST_INIT: //BOTH
                // The three limit lists and the names list start 20 apart, at 7000, 7020, 7040 and
                // 7060.
                return 7000;

            case LIMIT_SECONDS_PROFILE_LIST_INIT: //BOTH
                return 7020;

            case LIMIT_SESSIONS_PROFILE_LIST_INIT:
                return 7040;

            case PROFILE_NAMES_LIST_INIT:
            return 7060;

//          RESERVED 7081 to 7100

            case OCPP_ENABLE:
                // The OCPP settings sit at 300 to 302 and 306 to 307, far below the cases around
                // them in the switch.
                return 300;

            case OCPP_SERVER_ACCESS:
                return 301;

            case OCPP_FIRST_OCTET_IP_SERVER:
                return 302;

            case OCPP_FIRST_CHARACTER_DOMAIN:
                // The domain starts at 2701 and the sub-domain at 2802, which leaves the domain
                // 101 registers. The sub-domain then runs 100 registers up to the websocket status
                // at 2902.
                return 2701;

            //RESERVED 2702 TO 2801

            case OCPP_FIRST_CHARACTER_SUB_DOMAIN:
                return 2802;

            case OCPP_WEB_SOCKET_STATUS:
                return 2902;

            case OCPP_LOCAL_SERVER_PORT:
                return 2903;

            case OCPP_SERVER_PORT:
                return 306;

            case OCPP_SECURE_SOCKET:
                return 307;

            //RESERVED 304, 305

            case PPP_0_SIM_IN_USE:
                // The SIM selector is listed first but is numerically last, at 6136, right after
                // SIM 1's PIN at 6135.
                return 6136;

            case PPP_0_SIM_0_APN:
                // Both SIMs share one layout: APN, then user 33 registers later, password 17 later
                // and PIN 16 later. SIM 1 repeats it from 6069, which is 68 above SIM 0.
                return 6001;

            case PPP_0_SIM_0_USER:
                return 6034;

            case PPP_0_SIM_0_PSSWD:
                return 6051;

            case PPP_0_SIM_0_PIN:
                return 6067;
            //RESERVED 6068

            case PPP_0_SIM_1_APN:
                return 6069;

            case PPP_0_SIM_1_USER:
                return 6102;

            case PPP_0_SIM_1_PSSWD:
                return 6119;

            case PPP_0_SIM_1_PIN:
                return 6135;
            // Only constants without a case reach this: POWER_DC1, ENERGY_DC1, TIME_DC1 and the
            // three DC2 counterparts.
            default:
                break;
        }
        // No case returns 0, since the lowest mapped register is 1, so a 0 result always means the
        // constant has no case.
        return 0;
    }

}
