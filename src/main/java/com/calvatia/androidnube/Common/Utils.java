/*
 * Static helpers for building, checking and logging byte frames exchanged with a device, plus a
 * few Android conveniences. The byte helpers convert between primitive, boxed, int and hex or
 * binary text forms, reorder arrays, and compute an XOR checksum, an additive checksum and a
 * CRC-16. getCRC overwrites the array it is given, which is why showEncrypteFrame passes it a
 * clone. The other methods detach a fragment, test a runtime permission and map a Volley error to
 * a string resource id.
 */
package com.calvatia.androidnube.Common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.R;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Utils {
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Any failure while building or committing the transaction, including a fragment with no
     * activity, is logged and swallowed, so the caller gets no sign that the detach did not
     * happen.
     */
    public static void detachFragmentOnDestroy(Fragment fragment){
        try {
            FragmentTransaction trans = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            trans.detach(fragment);
            trans.commit();
        }catch (Exception e){
            Log.e("Utils",e.getMessage());
        }
    }

    public static String bytesToHex(ArrayList<Byte> bytes) {
        char[] hexChars = new char[bytes.size() * 2];
        for (int j = 0; j < bytes.size(); j++) {
            // Masking with 0xFF removes sign extension so the shift sees 0 to 255: byte -1 becomes
            // 255 and gives "FF", and 0x0A gives "0A". Each byte yields two characters, high
            // nibble first.
            int v = bytes.get(j) & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String bytesToHexArray(Byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Keeps only the low 8 bits of each int, so 300 becomes 44 and 255 becomes byte -1. Compare
     * intArrayToByteArray, which keeps all four bytes.
     */
    public static byte[] intArrayToBytes(int[] values) {
        byte[] result = new byte[values.length];
        int j = 0;
        for (int i : values) {
            result[j] = (byte) i;
            j++;
        }
        return result;
    }


    public static String bytesToHexArray(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Round-trips each byte through two hex digits and parses them back, so each result is the
     * unsigned value 0 to 255; for example, -128 becomes "80" and then 128.
     */
    public static int[] bytesToInt(ArrayList<Byte> bytes) {
        String[] data = new String[bytes.size()];
        for (int j = 0; j < bytes.size(); j++) {
            int v = bytes.get(j) & 0xFF;
            data[j] = ""+hexArray[v >>> 4];
            data[j] += hexArray[v & 0x0F];
        }

        int[] result = new int[bytes.size()];
        for (int j = 0; j < data.length; j++){
            result[j] = Integer.parseInt(data[j],16);
        }

        return result;
    }

    /**
     * Bitwise CRC-16 with initial value 0xFFFF and reflected polynomial 0xA001, the Modbus CRC.
     * Each round XORs the lowest remaining data bit into the CRC's low bit before shifting, which
     * gives the same result as XORing the whole byte in first. data[j] is shifted in place, so
     * afterwards every element from 0 to 255 reads 0. An empty array returns 0, not 0xFFFF.
     */
    public static int getCRC(int[] data){
        if(data.length == 0) return 0;
        int crc = 0xffff;
        int polynomial = 0xA001;
        for(int j = 0; j<data.length; j++ ) {
            for(int i=0; i<8; i++) {
                int b = (crc&0x01);
                crc>>=1;
                b = b ^ (data[j]&0x01);
                data[j]>>=1;
                if(b==1) {
                    crc = crc^polynomial;
                }
            }
        }
        return crc;
    }

    /**
     * Computes the XOR of all bytes; starting from the first byte gives the same result as XORing
     * it into 0. For {0x01, 0x03} the result is 0x02, and an empty array gives 0.
     */
    public static byte getCheckSum(byte[] chArray){
        byte checkSum = 0;

        for(int i = 0; i < chArray.length; i++){
            if(i == 0) checkSum = chArray[i];
            else checkSum = (byte) (checkSum ^ chArray[i]);
        }
        return checkSum;
    }

    public static byte getCheckSum(List<Byte> chArray){
        byte checkSum = 0;

        // Same XOR as the array version; a null element throws NullPointerException when unboxed.
        for(int i = 0; i <= chArray.size()-1; i++){
            if(i == 0) checkSum = chArray.get(i);
            else checkSum = (byte) (checkSum ^ chArray.get(i));
        }
        return checkSum;
    }

    /**
     * Despite the name, this is an additive checksum. The unsigned bytes are summed, and the
     * compound assignment keeps only the low 8 bits, so {0xFF, 0x02} sums to 0x101 and returns
     * 0x01.
     */
    public static byte getCheckCRC(byte[] chArray){
        byte checkSum = 0;

        for(byte coord : chArray) checkSum += coord & 0xFF;

        return checkSum;
    }

    public static String byteToStringBinary(byte[] bArray){
        String result = "";
        String aux = "";
        for(byte coord : bArray) {
            // Pads each byte's unsigned binary form to eight digits, so 5 becomes "00000101" and
            // -1 becomes "11111111".
            aux = String.format("%8s", Integer.toBinaryString(coord & 0xFF)).replace(' ', '0');
            result+= aux;
        }
        return result;
    }

    public static int[] byteToInt(byte[] bArray){
        int[] result = new int[bArray.length];

        int i = 0;
        for(byte coord: bArray) {
            int intAux = coord & 0xFF;
            result[i] = intAux;
            i++;
        }
        return result;
    }

    public static int[] listToArray(List<Byte> list) {

        int[] iArray = new int[list.size()];

        int i = 0;
        // Each Byte is unboxed and widened to int with sign extension, so 0xFF comes out as -1,
        // not 255. byteToInt on a primitive array gives unsigned values instead.
        for (int coord : list) {
            iArray[i] = coord;
            i++;
        }
        return iArray;
    }

    public static byte[] reverseString(String byteData){

        // getBytes uses the platform default charset, and the reversal works on bytes, not
        // characters, so a multi-byte character ends up with its bytes in reverse order.
        byte[] org = byteData.getBytes();
        byte[] result = new byte[org.length];
        for (int i = 0; i < org.length; i++)
             result[i] = org[org.length-i-1];

        return result;
    }

    public static Byte[] listToByteArray(List<Byte> list){

        Byte[] iArray = new Byte[list.size()];

        int i = 0;
        for (byte coord : list) {
            iArray[i] = coord;
            i++;
        }
        return iArray;
    }

    public static byte[] listTobyteArray(List<Byte> list){

        byte[] iArray = new byte[list.size()];

        int i = 0;
        for (byte coord : list) {
            iArray[i] = coord;
            i++;
        }
        return iArray;
    }

    public static byte[] reversePairArray(byte[] org){
        byte[] result = new byte[org.length];
        // Swaps each adjacent pair, so {1, 2, 3, 4} becomes {2, 1, 4, 3}. The length must be even:
        // with an odd length, org[i + 1] runs past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < org.length; i+=2) {
            result[i] = org[i + 1];
            result[i + 1] = org[i];
        }

        return result;
    }

    public static String[] reversePairStringArray(String[] org){
        String[] result = new String[org.length];
        for (int i = 0; i < org.length; i+=2) {
            result[i] = org[i + 1];
            result[i + 1] = org[i];
        }

        return result;
    }

    public static byte[] reverseArray(byte[] org){
        byte[] result = new byte[org.length];
        for (int i = 0; i < org.length; i++) {
            result[i] = org[org.length - 1 - i];
        }

        return result;
    }

    public static String replaceCharUsingCharArray(String str, char ch, int index) {
        char[] chars = str.toCharArray();
        chars[index] = ch;
        return String.valueOf(chars);
    }

    public static byte[] intArrayToByteArray(int[] data){
        // ByteBuffer uses big-endian order by default, so each int becomes four bytes, most
        // significant first: {1, 258} gives {0,0,0,1, 0,0,1,2}.
        ByteBuffer bb = ByteBuffer.allocate(data.length * 4);
        IntBuffer ib = bb.asIntBuffer();
        ib.put(data);

        return bb.array();
    }

    //Byte[] array of 52 characters (userUUID without dashes + NickName, padded with spaces)
    public static byte[] prepareUserUUID(User userLogged) {
        // Removing the four dashes leaves 32 hex characters, so a nickname of up to 20 characters
        // is padded with spaces to 52. A longer nickname is not truncated, and getBytes uses the
        // default charset, so non-ASCII characters add more bytes than characters.
        String name = userLogged.getUserUUID().toString().replace("-", "") + userLogged.getNickName();
        for(int i = 0 ; i < 52; i++)
            if(name.length() <  52) name = name.concat(" ");

        return name.getBytes();
    }

    public static void showDataWrited(byte[] bytes){
        ArrayList<Integer> list = new ArrayList<>();
        for(byte b : bytes){
            Byte xx =  b;
            // Values are logged as signed ints, so 0xFF shows as -1.
            list.add(xx.intValue());
        }



        String msg = "Data sended to device" ;
        Log.v(msg,""+list.toString());
    }

    public static void showEncrypteFrame(int[] frame){



        // getCRC shifts its input array to zero, so the CRC is computed on a clone and frame stays
        // intact for the loop below.
        int[] frameToCalculate = frame.clone();
        int crc = Utils.getCRC(frameToCalculate);
        String msg = "";
        for(int i = 0 ; i < frame.length; i++){
            msg += frame[i] + ",";
        }
        // The CRC is appended low byte first: a CRC of 0x1234 adds ",52,18".
        msg += (crc&0xFF) + ",";
        msg += (crc&0xFF00)>>8;

        Log.d("Frame encrypted" ,  msg);
    }

    public static void showEncrypteFrameAsByte(byte[] frame){


        String msg = "";
        for(int i = 0 ; i < frame.length; i++){
            msg += frame[i] + ",";
        }

        Log.d("Frame byte encrypted" ,  msg);
    }

    public static Byte[] byteToByte(byte[] bytesPrim) {
        Byte[] bytes = new Byte[bytesPrim.length];
        int i = 0;
        for (byte b : bytesPrim) bytes[i++] = b;
        return bytes;
    }

    /**
     * Converts Byte[] to byte[]
     * @param bytes
     * @return byte[] primitive byte array
     */
    public static byte[] byteToPrimitive(Byte[] bytes) {
        byte[] bytesPrim = new byte[bytes.length];

        int i = 0;
        for (Byte b : bytes) bytesPrim[i++] = b;
        return bytesPrim;
    }

    public static boolean getPermissionGranted(Context context, String permissionName){
        // PermissionChecker can also report a denial through app ops; only PERMISSION_GRANTED
        // counts as true.
        return PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(context,permissionName);
    }

    /**
     * The branch order follows Volley's class hierarchy. ClientError extends ServerError and
     * NoConnectionError extends NetworkError, so each subclass must be tested before its parent to
     * get its own message. Any other error type maps to the unknown-error string.
     */
    public static int getAPIErrorMessage(VolleyError error) {
        int errorResource = R.string.apiResponseError_authentication;
        if( error instanceof AuthFailureError){
            errorResource = R.string.apiResponseError_authentication;
        }else if ( error instanceof ParseError){
            errorResource = R.string.apiResponseError_parse;
        }else if(error instanceof NoConnectionError) {
            errorResource = R.string.apiResponseError_connection;
        }else if(error instanceof TimeoutError) {
            errorResource = R.string.apiResponseError_network;
        }else if(error instanceof ClientError) {
            errorResource = R.string.apiResponseError_register_name;
            // For a client error, the server's JSON body is read. Codes -5 and -8 pick the
            // already-registered message, -6 and -7 pick a message from the field names under
            // localizedError.errorValues, and any other code keeps the name message set above.
            try {
                String JSidentification =  new String(error.networkResponse.data, StandardCharsets.UTF_8);
                JSONObject rawError = new JSONObject(JSidentification);
                switch (rawError.getInt("errorCode")) {
                    case -5:
                    case -8:
                        errorResource = R.string.apiResponseError_user_registered;
                        break;

                    case -6:
                    case -7:
                        JSONObject localizedError = rawError.getJSONObject("localizedError");
                        Iterator<?> keys =   localizedError.getJSONObject("errorValues").keys();
                        // the last recognised field wins
                        while( keys.hasNext() ){
                            String key = (String)keys.next();
                            switch (key){
                                case "name":
                                    errorResource =   R.string.apiResponseError_register_name;
                                    break;
                                case "lastName":
                                    errorResource =   R.string.apiResponseError_register_lastname;
                                    break;
                                case "nickName":
                                    errorResource =   R.string.apiResponseError_register_nickname;
                                    break;
                                case "email":
                                    errorResource =   R.string.apiResponseError_register_email;
                                    break;
                                case "password":
                                    errorResource =   R.string.apiResponseError_register_password;
                                    break;

                            }
                        }
                        break;
                }

            }catch (Exception e){
                // A missing response, a body that is not JSON, or absent keys all end up here and
                // fall back to the name message.
                errorResource = R.string.apiResponseError_register_name;
            }
        }else if(error instanceof ServerError) {
            errorResource = R.string.apiResponseError_server;
        }else if(error instanceof NetworkError) {
            errorResource = R.string.apiResponseError_network;
        }else{
            errorResource = R.string.apiResponseError_unknown;
        }

        return errorResource;
    }


    /**
     * Truncates each int to its low 8 bits, then reverses the order: {0x01, 0x02, 0x1FF} gives
     * {0xFF, 0x02, 0x01}.
     */
    public static byte[] hexStringArray(int[] hex) {

        byte[] org = new byte[hex.length];

        int i = 0;
        for(int x : hex){
            org[i] = (byte) x;
            i ++;
        }
        return reverseByteArray(org);
    }



    public static byte[] reverseByteArray(byte[] org){
        byte[] result = new byte[org.length];
        int i = 0;
        for (int j = 0; j < org.length; j++) {
            result[org.length - 1 - i] = org[j];
            i++;
        }

        return result;
    }

    public static int[] parseAddress(int address) {

        int[] data = new int[4];
        String str = Integer.toHexString(address);
        while (str.length() < 4) str = "0" + str;
        data[0] = Integer.parseInt(str.substring(0, 2), 16);
        data[1] = Integer.parseInt(str.substring(2, 4), 16);

        return data;
    }

    /**
     * Get int raw value from bytes
     * @param bytes
     * @return
     */
    public static int[] getValues(Byte[] bytes) {
        int[] values = new int[bytes.length/2];
        for(int i = 0, j = 0 ; i < bytes.length; i+=2, j++){

            // Combines each pair big-endian into an unsigned 16-bit value, so {0x01, 0x02} gives
            // 258. An odd length throws at bytes[i + 1], since the last byte has no partner.
            values[j] = (((bytes[i] & 0xFF) << 8) + (bytes[i+1] &0xFF) );
        }
        return values;
    }

    public static int[] concatArray(int[] string1, int[] string2, int[] string3) {

        int string1Length = string1.length;
        int string2Length = string2.length;
        int string3Length = string3.length;


        int[] concatString = new int[string1Length + string2Length + string3Length];
        System.arraycopy(string1, 0, concatString, 0, string1Length);
        System.arraycopy(string2, 0, concatString, string1Length, string2Length);
        System.arraycopy(string3, 0, concatString, string1Length + string2Length, string3Length);

        return concatString;

    }

    public static int[] concatArrays(int[]... array) {

        // A null row throws inside the try; the method then prints the stack trace and returns
        // null, so callers must check for null.
        try {
            int totalLength = 0;
            for (int row = 0; row < array.length; row++) totalLength += array[row].length;

            int[] resultText = new int[totalLength];

            int pos = 0;
            for (int[] rowData : array) {
                System.arraycopy(rowData, 0, resultText, pos, rowData.length);
                pos += rowData.length;
            }

            return resultText;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String byteHexArrayToString (byte[] a) {
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder();
        b.append('[');

        for (int i = 0; ; i++) {

            b.append("0x");
            // For a byte argument, %02X prints negative values in unsigned form, so {0x0A, -1}
            // gives "[0x0A, 0xFF]". A null array gives "null" and an empty one gives "[]".
            b.append(String.format("%02X", a[i]));
            if ( i == iMax) return b.append(']').toString();
            b.append(", ");

        }
    }

    public static String byteWrapperHexArrayToString (Byte[] a) {
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder();
        b.append('[');

        for (int i = 0; ; i++) {

            b.append("0x");
            b.append(String.format("%02X", a[i]));
            if ( i == iMax) return b.append(']').toString();
            b.append(", ");

        }
    }

    public static String byteWrapperHexArrayToString (List<Byte> a) {
        if (a == null)
            return "null";
        int iMax = a.size() - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder();
        b.append('[');

        for (int i = 0; ; i++) {

            b.append("0x");
            b.append(String.format("%02X", a.get(i)));
            if ( i == iMax) return b.append(']').toString();
            b.append(", ");

        }
    }

    public static String intHexArrayToString (int[] a) {
        if (a == null)
            return "null";
        int iMax = a.length - 1;
        if (iMax == -1)
            return "[]";

        StringBuilder b = new StringBuilder();
        b.append('[');

        for (int i = 0; ; i++) {
            // Casting to byte keeps only the low 8 bits, so 0x1FF prints as 0xFF and 256 as 0x00.
            Byte ax = (byte) a[i];
            b.append("0x");
            b.append(String.format("%02X", ax & 0xFF));
            if ( i == iMax) return b.append(']').toString();
            b.append(", ");

        }
    }

    /**
     * Splits the int into four bytes, most significant first: 0x01020304 gives {1, 2, 3, 4}. These
     * are the same bytes intArrayToByteArray makes for a one-element array.
     */
    public static byte[] intToByteArray(int number) {
        return new byte[]{
                (byte)(number >>> 24), (byte)(number >>> 16),
                (byte)(number >>> 8),  (byte)number};

    }
}
