/*
 * Implements XXTEA block encryption over 32-bit words held in longs, plus the byte and word
 * conversions around it. A caller pads bytes with checkDataSizeAndFillIt, packs them with
 * prepareOutputData, runs encrypt or decrypt, masks with transformOutputTo32Bit and unpacks with
 * transformOutputEncrypted. The static contentSize and encryptLength set by the first two steps
 * are read by the later ones, so the calls must follow that order, one sequence at a time.
 */
package com.calvatia.androidnube.NbCharge.Modbus.RTU.XXTEAEncrypt;

import java.math.BigInteger;

public final class XXTEAModule {
    private static int contentSize = 0;
    /**
     * XXTEA round constant, added to sum once per round.
     */
    private static final long DELTA = new BigInteger("9E3779B9", 16).longValue();
    private static int encryptLength = 0;

    /**
     * Mixing function; the key word is chosen by (p & 3) ^ e, so only k[0] to k[3] are read.
     */
    private static long MX(long sum, long y, long z, long p, long e, long[] k){
        return ((sum ^ y) + (k[(int) ((p & 3) ^ e)] ^ z)) ^ toXBit((z >> 5 ^ y << 2) + (y >> 3 ^ z << 4), 32);
    }
    /**
     * Keeps the low sizeInBits bits, e.g. toXBit(0x100000005L, 32) is 5.
     */
    public static long toXBit(long value, int sizeInBits) {
        long mask = (1L << sizeInBits) - 1;
        return value & mask; }

    /**
     * Encrypts the first encryptLength words of v in place; the additions are not masked, so words
     * can exceed 32 bits until transformOutputTo32Bit.
     */
    public static long[] encrypt(long[] v, long[] k){
        int n = encryptLength - 1;
        long z;
        long y;
        long sum = 0; int e;
        // Fewer than two words, including empty input, are returned unchanged.
        if (n < 1) { return v; }
        z = v[n];
        int p;
        // Round count: for 2 words n is 1, so q is 6 + 26 = 32.
        int q = 6 + (52 / (n+1));
        while(q-- > 0){
            sum = toXBit(sum + DELTA, 32);
            e = (int)((sum >> 2) & 3);
            for (p = 0; p < n; p++){
                y = toXBit(v[p+1], 32);
                v[p] += toXBit(MX(toXBit(sum, 32), toXBit(y, 32), toXBit(z, 32),
                        toXBit(p, 32), toXBit(e, 32), k), 32);
                z = toXBit(v[p], 32); }
            y = toXBit(v[0], 32);
            v[n] += toXBit(MX(toXBit(sum, 32), toXBit(y, 32), toXBit(z, 32),
                    toXBit(p, 32), toXBit(e, 32), k), 32);
            z = toXBit(v[n], 32); }
        return v; }

    /**
     * Reverses encrypt: sum starts at q times DELTA and drops by DELTA each round until it wraps
     * back to zero; it reads encryptLength from the last prepareOutputData call.
     */
    public static long[] decrypt(long[] v, long[] k){
        long z, y, sum, e;
        int p, n = encryptLength - 1, q;
        if (n < 1) { return v; }
        y = v[0];
        q = 6 + (52 / (n+1));
        sum = toXBit(q * DELTA, 32);
        while(sum != 0){
            e = toXBit((sum >>> 2) & 3, 32);
            for (p = n; p > 0; p--){
                z = toXBit(v[p-1], 32);
                v[p] -= toXBit(MX(toXBit(sum, 32), toXBit(y, 32), toXBit(z, 32),
                        toXBit(p, 32), toXBit(e, 32), k), 32);
                y = toXBit(v[p], 32); }
            z = toXBit(v[n], 32);
            v[0] -= toXBit(MX(toXBit(sum, 32), toXBit(y, 32), toXBit(z, 32),
                    toXBit(p, 32), toXBit(e, 32), k), 32);
            y = toXBit(v[0], 32);
            sum = toXBit(sum - DELTA, 32); }
        return v; }

    /**
     * Widens each byte as unsigned, giving 0 to 255.
     */
    public static long[] transformArrayToLong(byte[] input) {
        long[] newArray = new long[input.length];
        for (int i = 0; i < input.length; i++) { newArray[i] = input[i] & 0xFF; }
        return newArray; }

    private static byte[] appendByteArray(byte[] content, byte element) {
        byte[] tempContent = new byte[content.length + 1];
        for (int i = 0; i < content.length; i++) { tempContent[i] = content[i]; }
        tempContent[tempContent.length - 1] = element;
        return tempContent; }

    /**
     * Zero-pads to a multiple of four, e.g. 5 bytes become 8, and records the padded length in
     * contentSize.
     */
    public static long[] checkDataSizeAndFillIt(byte[] input) {
        if (input.length % 4 == 0) { // Always must be a multiple of four.
            contentSize = input.length;
            return transformArrayToLong(input);
        } else {
            while (input.length % 4 != 0) { input = appendByteArray(input, (byte) 0); }
            contentSize = input.length;
            return transformArrayToLong(input); } }

    /**
     * Packs n bytes little-endian into 32-bit words, e.g. 01 02 03 04 becomes 0x04030201, and sets
     * encryptLength to n / 4 rounded up. The buffer is a fixed 100 words, so n must stay at most
     * 400; words past encryptLength are filled with 0xFF.
     */
    public static long[] prepareOutputData(long[] v, int n) {
        long[] w = new long[100];
        encryptLength = ((n & 3) == 0) ? (n >> 2) : ((n >> 2) + 1);
        for (int i = 0; i < n; i++) {
            w[i >> 2] |= (toXBit(v[i], 32) << ((i & 3) << 3)); }
        for(int i = encryptLength; i<100; i++){
            w[i] = 0xFF;
        }
        return w; }

    public static long[] transformOutputTo32Bit(long[] input) {
        long[] toReturn = new long[input.length];
        for (int i = 0; i < input.length; i++) {
            toReturn[i] = toXBit(input[i], 32); }
        return toReturn; }

    /**
     * Unpacks each word into four bytes, low byte first; the array is sized by contentSize, which
     * equals encryptLength times four when prepareOutputData got the padded length.
     */
    public static long[] transformOutputEncrypted(long[] w) {
        long[] encrypted = new long[contentSize];
        for (int i = 0; i < encryptLength << 2; i++) {
            encrypted[i] = (toXBit((w[i >> 2] >> ((i & 3) << 3)), 8)); }
        return encrypted; }

    public static int[] transformArrayToInt(long[] input) {
        int[] toReturnArray = new int[input.length];
        for (int i = 0; i < input.length; i++) { toReturnArray[i] = (int) input[i]; }
        return toReturnArray; }

    public static int[] transformArrayToInt(byte[] input) {
        int[] newArray = new int[input.length];
        for (int i = 0; i < input.length; i++) { newArray[i] = input[i] & 0xFF; }
        return newArray; }

    /**
     * Widens with sign extension, unlike the byte overload.
     */
    public static long[] transformArrayToLong(int[] input) {
        long[] newArray = new long[input.length];
        for (int i = 0; i < input.length; i++) { newArray[i] = input[i]; }
        return newArray; }

    /**
     * Keeps only the low 8 bits of each int.
     */
    public static byte[] transformArrayToByte(int[] input) {
        byte[] newArray = new byte[input.length];
        for (int i = 0; i < input.length; i++) { newArray[i] = (byte) input[i]; }
        return newArray; } }
