// Charger stand-in (not the real device): Modbus TCP server of the charger's register store, run as
// its own process. Usage: java ChargerTcp [data files]; -Dcharger.host (127.0.0.10), -Dcharger.port (502).
package com.calvatia.androidnube.standin;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

public class ChargerTcp {

    public static void main(String[] args) throws Exception {
        ChargerRegisters store = args.length > 0 ? ChargerRegisters.load(args[0]) : ChargerRegisters.load();
        ServerSocket server = new ServerSocket(Integer.getInteger("charger.port", 502), 50,
                InetAddress.getByName(System.getProperty("charger.host", "127.0.0.10")));
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket, store)).start();
        }
    }

    /** One MBAP frame in, one whole reply out, echoing the transaction id and unit. */
    private static void serve(Socket socket, ChargerRegisters store) {
        ChargerRegisters.Session session = new ChargerRegisters.Session();
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] header = new byte[6];
            while (true) {
                in.readFully(header);
                byte[] body = new byte[(header[4] & 0xFF) << 8 | (header[5] & 0xFF)];
                in.readFully(body);
                if (body.length < 2) continue;
                byte[] pdu = store.answer(Arrays.copyOfRange(body, 1, body.length), session);
                byte[] reply = new byte[7 + pdu.length];
                reply[0] = header[0];
                reply[1] = header[1];
                reply[4] = (byte) ((pdu.length + 1) >> 8);
                reply[5] = (byte) (pdu.length + 1);
                reply[6] = body[0];
                System.arraycopy(pdu, 0, reply, 7, pdu.length);
                out.write(reply);
                out.flush();
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }
}
