/*
 * Checks byte-exact Modbus frames. Requests built by ModbusRTURequest and ModbusTCPRequest are
 * compared with expected hex. Replies are parsed by ModbusRTUResponse and ModbusTCPResponse, each
 * of which is given the request it answers before the reply bytes. RTU frames end in two CRC
 * bytes. TCP frames start with a 7-byte MBAP header (transaction 00 01, protocol 00 00, a two-byte
 * length, the unit) and carry no CRC.
 */
package com.calvatia.androidnube.NbCharge;

import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Request.ModbusRTURequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.ModbusRTUResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Request.ModbusTCPRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Response.ModbusTCPResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode.FC03;
import static com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode.FCLOU;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Modbus frame rules the charger jobs rest on (RTU over BLE, Modbus TCP). */
@RunWith(RobolectricTestRunner.class)
public class ModbusFramesTest {

    /**
     * Parses hex bytes separated by single spaces, as in "01 03". The cast keeps the low 8 bits,
     * so "C8" becomes the byte -56. Two spaces in a row, or an empty string, give an empty token
     * that Integer.parseInt rejects.
     */
    static byte[] hex(String s) {
        String[] parts = s.trim().split(" ");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(parts[i], 16);
        return b;
    }

    @Test
    public void rtuFramesCarryTheirCrc() {
        // A read of one register at PEM: unit 01, function 03, address 12 0C (4620), count 00 01,
        // then the two CRC bytes.
        assertArrayEquals(hex("01 03 12 0C 00 01 41 71"), new ModbusRTURequest(1, FC03, ModbusAddress.PEM, 1).getContent());
        // A write of one register: function 06, address 00 04, value 0x384 sent as 03 84.
        assertArrayEquals(hex("01 06 00 04 03 84 C8 98"), new ModbusRTURequest(1, ModbusFunctionCode.FC06, 4, 0x384).getContent());
        // Function 0x33 lists scattered addresses: a count byte 03, then 3042 (0B E2), 3043 (0B
        // E3) and 719 (02 CF), two bytes each.
        assertArrayEquals(hex("01 33 03 0B E2 0B E3 02 CF 3C EA"), new ModbusRTURequest(1, FCLOU, new int[]{3042, 3043, 719}).getContent());
    }

    @Test
    public void tcpFramesCarryTheMbapHeader() {
        // The length 00 06 counts the bytes after it: unit 1, function 1, address 2, count 2.
        assertArrayEquals(hex("00 01 00 00 00 06 01 03 12 0C 00 01"), new ModbusTCPRequest(1, FC03, ModbusAddress.PEM, 1).getContent());
        // An int array holding one value gives the same read frame as the count argument 1.
        assertArrayEquals(hex("00 01 00 00 00 06 01 03 12 0C 00 01"), new ModbusTCPRequest(1, FC03, ModbusAddress.PEM, new int[]{1}).getContent());
        // Function 10 (named FC016) to address 700 (02 BC): count 00 02, byte count 04, then 1 and
        // 2 in two bytes each. That is 11 bytes after the length field, hence 0B.
        assertArrayEquals(hex("00 01 00 00 00 0B 01 10 02 BC 00 02 04 00 01 00 02"), new ModbusTCPRequest(1, ModbusFunctionCode.FC016, 700, new int[]{1, 2}).getContent());
        ModbusTCPRequest scattered = new ModbusTCPRequest(1, FCLOU, new int[]{3042, 3043, 719});
        assertArrayEquals(hex("00 01 00 00 00 09 01 33 03 0B E2 0B E3 02 CF"), scattered.getContent());
        // The expected reply length is 9 bytes plus 4 per listed address, 21 for three. A reply
        // entry holds an address and its value, as the scattered reply below shows.
        assertEquals(9 + 4 * 3, scattered.getLongRequest());
    }

    @Test
    public void encryptedLoginFrameIsXxteaOfThePayload() {
        // The 7 payload bytes, under the key {0, 0, 0, 0x1234}, leave as 8 enciphered bytes after
        // function 43. The length field 0A counts the unit, the function and those 8.
        ModbusTCPRequest login = new ModbusTCPRequest(1, ModbusFunctionCode.FENC, ModbusAddress.INIT_PARAMETERS,
                hex("11 41 42 43 44 04 D2"), new long[]{0, 0, 0, 0x1234});
        assertArrayEquals(hex("00 01 00 00 00 0A 01 43 55 FC 01 D8 70 AF 05 86"), login.getContent());
        // 9 bytes are expected back for this request.
        assertEquals(9, login.getLongRequest());
    }

    private static ModbusResponse tcpReply(ModbusFunctionCode fc, String reply) {
        // Builds a reply to an FC03 read of one register at 4620, so the response has its request
        // to check against.
        return new ModbusTCPResponse().setDataRequest(new ModbusTCPRequest(1, fc, 4620, 1)).setDataResponse(hex(reply));
    }

    @Test
    public void tcpRepliesAndExceptionReplies() {
        ModbusResponse read = tcpReply(FC03, "00 01 00 00 00 05 01 03 02 00 01");
        assertFalse(read.isFailed());
        assertArrayEquals(hex("00 01"), read.getValue());
        // Function 83 is 03 with the high bit set, which marks a Modbus exception reply, here code
        // 01.
        assertTrue(tcpReply(FC03, "00 01 00 00 00 03 01 83 01").isFailed());
        ModbusResponse scattered = new ModbusTCPResponse().setDataRequest(new ModbusTCPRequest(1, FCLOU, new int[]{4620}))
                .setDataResponse(hex("00 01 00 00 00 07 01 33 01 12 0C 00 01"));
        assertFalse(scattered.isFailed());
        // getValue of a scattered reply drops the count byte and keeps address and value pairs: 12
        // 0C is 4620, and 00 01 is its value.
        assertArrayEquals(hex("12 0C 00 01"), scattered.getValue());
        // B3 is 33 with the high bit set, so the scattered read counts as failed.
        assertTrue(new ModbusTCPResponse().setDataRequest(new ModbusTCPRequest(1, FCLOU, new int[]{4620}))
                .setDataResponse(hex("00 01 00 00 00 03 01 B3 02")).isFailed());
    }

    private static ModbusResponse rtuReply(String reply) {
        // The same reply builder over RTU, where the frame has no MBAP header and ends in a CRC.
        return new ModbusRTUResponse().setDataRequest(new ModbusRTURequest(1, FC03, 4620, 1)).setDataResponse(hex(reply));
    }

    @Test
    public void rtuRepliesAreCheckedAndExceptionsFlagged() {
        ModbusResponse read = rtuReply("01 03 02 00 01 79 84");
        // isValid checks the trailing CRC. The next reply differs only in its last CRC byte and is
        // rejected.
        assertTrue(read.isValid());
        assertFalse(read.isFailed());
        assertArrayEquals(hex("00 01"), read.getValue());
        assertFalse(rtuReply("01 03 02 00 01 79 85").isValid());
        // C3 and 86 are 43 and 06 with the high bit set. Both count as failed although the request
        // was function 03, so the flag does not need the exception's function to match the
        // request.
        assertTrue(rtuReply("01 C3 01 B1 30").isFailed());
        assertTrue(rtuReply("01 86 02 C3 A1").isFailed());
    }
}
