// Charger stand-in (not the real device): the register store of a charger and its answers to the
// app's Modbus requests, shared by the TCP server (ChargerTcp) and the BLE shadow (ChargerGattShadow).
package com.calvatia.androidnube.standin;

import com.calvatia.androidnube.NbCharge.Modbus.RTU.ModbusConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChargerRegisters {

    /** Data files read in turn, comma-separated; the first alone gives the factory state. */
    public static final String DATA = "stubs/charger/registers.txt,stubs/charger/configured.txt";
    static final int PEM = 4620, KEY = 4622, ADMINS = 4624, USERS = 4630, USER_SIZE = 26, MAX_USERS = 50;
    static final int RFID_FEEDBACK = 1601, RFID_CARD = 1614, ADD_USER = 4628;
    private static final Pattern TOKEN = Pattern.compile("(~?)\"([^\"]*)\"|(\\S+)");
    private static final int DELTA = 0x9E3779B9;

    private final int[] reg = new int[65536];
    /** The charger's bootloaders, which take over the BLE link when started. */
    public final BootloaderStandIn bootloader = new BootloaderStandIn();
    /** The NFC card held to the reader ("card" line of the data), 26 registers like a user record. */
    private final int[] card = new int[USER_SIZE];
    private int pin;

    /** One connection to the charger: the slot of the user logged in on it, -1 for none. */
    public static class Session {
        int user = -1;
    }

    /** Loads the files named by the system property charger.data, or by the default list. */
    public static ChargerRegisters load() throws IOException {
        return load(System.getProperty("charger.data", DATA));
    }

    public static ChargerRegisters load(String files) throws IOException {
        ChargerRegisters store = new ChargerRegisters();
        for (String file : files.split(",")) {
            for (String line : Files.readAllLines(Paths.get(file.trim()), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] head = line.split("\\s+", 2);
                if (head[0].equals("pin")) { store.pin = Integer.parseInt(head[1].trim()); continue; }
                boolean card = head[0].equals("card");
                int[] into = card ? store.card : store.reg;
                int address = card ? 0 : Integer.decode(head[0]);
                Matcher m = TOKEN.matcher(head[1]);
                while (m.find()) {
                    if (m.group(3) != null) { into[address++] = Integer.decode(m.group(3)) & 0xFFFF; continue; }
                    byte[] text = m.group(2).getBytes(StandardCharsets.ISO_8859_1);
                    for (int i = 0; i < text.length; i += 2) {
                        int first = text[i] & 0xFF, second = i + 1 < text.length ? text[i + 1] & 0xFF : 0;
                        into[address++] = m.group(1).isEmpty() ? first << 8 | second : second << 8 | first;
                    }
                }
            }
        }
        return store;
    }

    public synchronized int get(int address) {
        return reg[address];
    }

    /** Answers one RTU frame ([unit][pdu][crc]); null when it is not a valid frame. */
    public byte[] answerRtu(byte[] frame, Session session) {
        if (frame.length < 4 || crc(frame, frame.length - 2) != ((frame[frame.length - 2] & 0xFF) | (frame[frame.length - 1] & 0xFF) << 8)) return null;
        byte[] pdu = answer(Arrays.copyOfRange(frame, 1, frame.length - 2), session);
        byte[] out = new byte[pdu.length + 3];
        out[0] = frame[0];
        System.arraycopy(pdu, 0, out, 1, pdu.length);
        int crc = crc(out, pdu.length + 1);
        out[out.length - 2] = (byte) crc;
        out[out.length - 1] = (byte) (crc >> 8);
        return out;
    }

    /** Answers one request PDU ([function code][data]) with the reply PDU. */
    public synchronized byte[] answer(byte[] pdu, Session session) {
        int fc = pdu[0] & 0xFF;
        try {
            switch (fc) {
                case 0x03: {
                    int address = word(pdu, 1), n = word(pdu, 3);
                    if (n < 1 || n > 125 || address + n > reg.length) return error(fc, 3);
                    if (address < ADMINS + 4 && address + n > ADMINS && !isAdmin(session.user)) return error(fc, 1);
                    byte[] out = new byte[2 + 2 * n];
                    out[0] = 0x03;
                    out[1] = (byte) (2 * n);
                    for (int i = 0; i < n; i++) put(out, 2 + 2 * i, reg[address + i]);
                    return out;
                }
                case 0x06:
                    reg[word(pdu, 1)] = word(pdu, 3);
                    if (word(pdu, 1) == ADD_USER && reg[ADD_USER] == 1) readCard();
                    return Arrays.copyOf(pdu, 5);
                case 0x10: {
                    int address = word(pdu, 1), n = word(pdu, 3);
                    if (n < 1 || (pdu[5] & 0xFF) != 2 * n || pdu.length < 6 + 2 * n) return error(fc, 3);
                    for (int i = 0; i < n; i++) reg[address + i] = word(pdu, 6 + 2 * i);
                    return Arrays.copyOf(pdu, 5);
                }
                case 0x33: {
                    int n = pdu[1] & 0xFF;
                    if (n < 1 || pdu.length < 2 + 2 * n) return error(fc, 3);
                    byte[] out = new byte[2 + 4 * n];
                    out[0] = 0x33;
                    out[1] = (byte) n;
                    for (int i = 0; i < n; i++) {
                        int address = word(pdu, 2 + 2 * i);
                        put(out, 2 + 4 * i, address);
                        put(out, 4 + 4 * i, reg[address]);
                    }
                    return out;
                }
                case 0x43:
                    return encrypted(Arrays.copyOfRange(pdu, 1, pdu.length), session);
                default:
                    return error(fc, 1);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return error(fc, 3);
        }
    }

    /**
     * Login (0x11 + user) or add user (0x22 + user + PIN), encrypted with the key handed out in
     * registers 4622-4623. A known user logs in; the right PIN adds the user, the first one (on a
     * factory-state charger) as administrator.
     */
    private byte[] encrypted(byte[] cipher, Session session) {
        int passCode = reg[KEY] << 16 | reg[KEY + 1];
        long[] stat = ModbusConstants.staticKeys[passCode & 0x3F];
        byte[] plain = decrypt(cipher, new int[]{(int) stat[0], (int) stat[1], (int) stat[2], passCode});
        if (plain.length < 1 + 2 * USER_SIZE) return error(0x43, 3);
        byte[] user = Arrays.copyOfRange(plain, 1, 1 + 2 * USER_SIZE);
        int slot = find(user);
        boolean ok;
        if (plain[0] == 0x11) {
            ok = slot >= 0;
        } else if (plain[0] == 0x22 && plain.length >= 3 + 2 * USER_SIZE) {
            ok = word(plain, 1 + 2 * USER_SIZE) == pin;
            if (ok && slot < 0) {
                for (slot = 0; slot < MAX_USERS && reg[USERS + slot * USER_SIZE] != 0; slot++) ;
                if (slot == MAX_USERS) return error(0x43, 4);
                for (int i = 0; i < USER_SIZE; i++) reg[USERS + slot * USER_SIZE + i] = (user[2 * i + 1] & 0xFF) << 8 | (user[2 * i] & 0xFF);
                reg[USERS - 1]++;
            }
            if (ok && reg[PEM] == 1) {
                reg[ADMINS + slot / 16] |= 1 << (slot % 16);
                reg[PEM] = 0;
            }
        } else {
            return error(0x43, 1);
        }
        if (ok) session.user = slot;
        return ok ? new byte[]{0x43, 0} : error(0x43, 1);
    }

    /**
     * Add-user mode on: the reader reads the held card into RFID_CARD; a card not yet in the user
     * list joins it (feedback 3), a known one is accepted (feedback 1). No card held: no answer.
     */
    private void readCard() {
        if (card[0] == 0) return;
        System.arraycopy(card, 0, reg, RFID_CARD, USER_SIZE);
        for (int slot = 0; slot < MAX_USERS; slot++) {
            if (Arrays.equals(Arrays.copyOfRange(reg, USERS + slot * USER_SIZE, USERS + (slot + 1) * USER_SIZE), card)) {
                reg[RFID_FEEDBACK] = 1;
                return;
            }
        }
        int slot = 0;
        while (slot < MAX_USERS && reg[USERS + slot * USER_SIZE] != 0) slot++;
        if (slot == MAX_USERS) return;
        System.arraycopy(card, 0, reg, USERS + slot * USER_SIZE, USER_SIZE);
        reg[USERS - 1]++;
        reg[RFID_FEEDBACK] = 3;
    }

    /** Slot whose record holds the same UUID (the first 32 characters), or -1. */
    private int find(byte[] user) {
        for (int slot = 0; slot < MAX_USERS; slot++) {
            boolean same = true;
            for (int i = 0; i < 16 && same; i++) {
                int r = reg[USERS + slot * USER_SIZE + i];
                same = (r & 0xFF) == (user[2 * i] & 0xFF) && (r >> 8) == (user[2 * i + 1] & 0xFF);
            }
            if (same) return slot;
        }
        return -1;
    }

    private boolean isAdmin(int slot) {
        return slot >= 0 && (reg[ADMINS + slot / 16] >> (slot % 16) & 1) == 1;
    }

    private static byte[] error(int fc, int code) {
        return new byte[]{(byte) (fc | 0x80), (byte) code};
    }

    private static int word(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    private static void put(byte[] b, int i, int value) {
        b[i] = (byte) (value >> 8);
        b[i + 1] = (byte) value;
    }

    /** Modbus CRC-16 over the first n bytes. */
    static int crc(byte[] b, int n) {
        int crc = 0xFFFF;
        for (int i = 0; i < n; i++) {
            crc ^= b[i] & 0xFF;
            for (int j = 0; j < 8; j++) crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    /** XXTEA decryption of little-endian 32-bit words; one word or less is taken as plain. */
    static byte[] decrypt(byte[] data, int[] k) {
        int n = data.length / 4;
        if (n < 2) return data;
        int[] v = new int[n];
        for (int i = 0; i < 4 * n; i++) v[i / 4] |= (data[i] & 0xFF) << (8 * (i % 4));
        int rounds = 6 + 52 / n, sum = rounds * DELTA, y = v[0], z;
        while (rounds-- > 0) {
            int e = sum >>> 2 & 3;
            for (int p = n - 1; p >= 0; p--) {
                z = v[p > 0 ? p - 1 : n - 1];
                y = v[p] -= ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
            }
            sum -= DELTA;
        }
        byte[] out = new byte[4 * n];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (v[i / 4] >>> (8 * (i % 4)));
        return out;
    }
}
