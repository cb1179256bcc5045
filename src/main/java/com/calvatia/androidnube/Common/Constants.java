/*
 * Holds the app's fixed endpoints, keys, link targets and Bluetooth identifiers as static members
 * that other classes read directly. Most are final, but slaveId, the UUID fields, the NB_BT_
 * strings and url_power_electronics are plain static fields. Any class can reassign them, and
 * every later reader then sees the new value.
 */
package com.calvatia.androidnube.Common;

import java.util.UUID;

public class Constants {
    // HTTP
    public static final String URL_REGISTER = "https://portal.example:3000/api/v1/register";
    public static final String URL_LOGIN = "https://portal.example:3000/api/v1/login";
    public static final String URL_RESET_PASSWORD = "https://portal.example:3000/api/v1/reset-password";
    public static final String URL_PATCH_USER = "https://portal.example:3000/api/v1/people";
    public static final String URL_GET_FIRMWARES = "https://portal.example:3000/api/v1/firmwares";
    public static final String URL_GET_VERSIONS = "https://portal.example:3000/api/v1/versions";


    /**
     * The URL_SMF_ paths other than URL_SMF begin with the port, not a scheme and host, so they
     * form a request address only once a host is put in front of them. URL_SMF is a complete base
     * with scheme, host and port.
     */
    public static final String URL_SMF_LOGIN = ":3000/api/v1/login";
    public static final String URL_SMF = "https://192.168.3.10:3000";
    public static final String URL_SMF_CHARGES = ":3000/api/v1/chargers";
    public static final String URL_SMF_CONFIG = ":3000/api/v1/sfms/1";
    public static final String URL_SMF_VIPS = ":3000/api/v1/vips";

    private static final String ROOT_URL = "https://portal.example:3000/api/v1/";


    public static final String KEY_DEL = "KEY_DEL";
    public static final String KEY_OK = "KEY_OK";


    public static final int TYPE_PASSWORD = 18;

    public static final String en_url_privacy_data = "https://maker.example/privacy-policy-and-cookies/";
    public static final String es_url_privacy_data = "https://maker.example/es/politica-de-privacidad-y-cookies/";
    public static final String en_url_legal_notes = "https://portal.example/#/legal-notice";
    public static final String es_url_legal_notes = "https://portal.example/#/aviso-legal";



    /**
     * Starts at 1 and is mutable state shared by the whole process, so a change made anywhere
     * affects every later reader.
     */
    public static int slaveId = 1;
    // Series of Bluetooth services
    public static UUID BluetoothService = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");

    // Series Characteristics of Bluetooth services
    public static UUID BluetoothWriteCharacteristic = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static UUID BluetoothReadCharacteristic = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");



    // charger device services
    public static String NB_BT_SERVICE = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase();
    public static String NB_BT_WT_CHARACTERISTIC = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase();
    public static String NB_BT_RD_CHARACTERISTIC = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E".toLowerCase();


    public static String url_power_electronics = "https://maker.example/";
    public static final String REGISTER_TOKEN = "Ig+/vbmRrTq94ziAtPy2wKfBUnmeXAbGXaP4lUctflOq+55T2kQp3rDN1i3V1nxMibLG1u6l+/XeYUjqjxjPVmwcVwIudMFcrLLabiKickq5qelwnvZZav0fgwcnzuec9FvRe+396sjkke2PWohYFBAXqg5wl5o9Vrsi5k++/7Gh/3w2Cz2aTnImR8n455bhj7JzBvoYYWUCGyJRkvJ66A+Fx4N7AUfUJbqm5nc4KEe6ER7VJ4dxKG4BFrio1wTKABpFBQlxuvBubtLbm3gEIaTGOAl8M3NX/MijLI+ySOCaa79N3b0j6559HAE5x7m3he7TTHceatRgVODP6O72og==";

}
