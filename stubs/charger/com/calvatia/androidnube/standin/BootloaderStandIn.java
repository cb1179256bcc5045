// Charger stand-in (not the real device), bootloader side, on the BLE link of ChargerGattShadow.
// Writing 0xB006 to register 3052 restarts the charger as an OpenBLT bootloader: it drops the link,
// then answers XCP packets framed [length][packet], keeps the programmed bytes, and restarts on
// PROGRAM_RESET. A "NubeApiCmd="
// command hands the link to a recovery bootloader that acknowledges (0x79) the sync byte 0x7F, each
// 4-byte address with its XOR, and each data frame [count-1][data][XOR], keeping the blocks.
package com.calvatia.androidnube.standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BootloaderStandIn {
    public enum Mode { OFF, OPENBLT, RECOVERY }

    public Mode mode = Mode.OFF;
    /** Programmed bytes by address; erased bytes are 0xFF. */
    public final TreeMap<Long, Byte> memory = new TreeMap<>();
    /** Recovery blocks: the address, then its data. */
    public final List<Long> blockAddresses = new ArrayList<>();
    public final List<byte[]> blocks = new ArrayList<>();
    public boolean programmed, reset;
    /** Set when the charger restarts (into the bootloader or out of it); the link drops after the reply. */
    public boolean restarting;

    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    private long mta;
    private Long address;

    /** Answers one write on the link (the register store's answer outside the bootloaders), or null. */
    public synchronized byte[] answer(byte[] data, ChargerRegisters store, ChargerRegisters.Session session) {
        if (new String(data, StandardCharsets.ISO_8859_1).startsWith("NubeApiCmd=")) {
            mode = Mode.RECOVERY;
            address = null;
            return null;
        }
        if (mode == Mode.RECOVERY) return recovery(data);
        if (mode == Mode.OFF) {
            byte[] reply = store.answerRtu(data, session);
            if (reply != null && data[1] == 6 && ((data[2] & 0xFF) << 8 | data[3] & 0xFF) == 3052 && store.get(3052) == 0xB006) {
                mode = Mode.OPENBLT;
                restarting = true;
            }
            return reply;
        }
        in.write(data, 0, data.length);
        byte[] buf = in.toByteArray();
        if (buf.length == 0 || buf.length < (buf[0] & 0xFF) + 1) return null;
        in.reset();
        in.write(buf, (buf[0] & 0xFF) + 1, buf.length - (buf[0] & 0xFF) - 1);
        byte[] res = xcp(buf, 1, buf[0] & 0xFF);
        byte[] frame = new byte[res.length + 1];
        frame[0] = (byte) res.length;
        System.arraycopy(res, 0, frame, 1, res.length);
        return frame;
    }

    private byte[] xcp(byte[] p, int o, int n) {
        final byte ok = (byte) 0xFF;
        switch (n == 0 ? 0 : p[o] & 0xFF) {
            case 0xFF: // CONNECT: programming resource, Intel byte order, 16-byte packets
                return new byte[]{ok, 0x10, 0, 16, 16, 0, 1, 1};
            case 0xD2: // PROGRAM_START
                return new byte[]{ok, 0, 0, 16, 0, 0, 0};
            case 0xF6: // SET_MTA
                mta = le32(p, o + 4);
                return new byte[]{ok};
            case 0xD1: // PROGRAM_CLEAR from the MTA
                for (long a = mta, end = mta + le32(p, o + 4); a < end; a++) memory.put(a, (byte) 0xFF);
                return new byte[]{ok};
            case 0xD0: // PROGRAM; an empty one ends programming
                int len = p[o + 1] & 0xFF;
                for (int i = 0; i < len; i++) memory.put(mta++, p[o + 2 + i]);
                programmed |= len == 0;
                return new byte[]{ok};
            case 0xCF: // PROGRAM_RESET: the charger restarts with its new firmware
                reset = restarting = true;
                mode = Mode.OFF;
                return new byte[]{ok};
            default:
                return new byte[]{(byte) 0xFE, 0x20};
        }
    }

    private static long le32(byte[] p, int o) {
        return (p[o] & 0xFFL) | (p[o + 1] & 0xFFL) << 8 | (p[o + 2] & 0xFFL) << 16 | (p[o + 3] & 0xFFL) << 24;
    }

    private byte[] recovery(byte[] d) {
        final byte[] ack = {0x79}, nack = {0x1F};
        if (d.length == 0) return null;
        if (d.length == 1 && d[0] == 0x7F) return ack;
        if (xor(d, d.length - 1) != d[d.length - 1]) return nack;
        if (address == null) {
            if (d.length != 5) return nack;
            address = (d[0] & 0xFFL) << 24 | (d[1] & 0xFFL) << 16 | (d[2] & 0xFFL) << 8 | (d[3] & 0xFFL);
            return ack;
        }
        if ((d[0] & 0xFF) + 3 != d.length) return nack;
        byte[] block = new byte[d.length - 2];
        System.arraycopy(d, 1, block, 0, block.length);
        blockAddresses.add(address);
        blocks.add(block);
        address = null;
        return ack;
    }

    private static byte xor(byte[] d, int n) {
        byte x = 0;
        for (int i = 0; i < n; i++) x ^= d[i];
        return x;
    }
}
