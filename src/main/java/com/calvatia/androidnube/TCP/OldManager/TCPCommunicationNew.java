/*
 * Sets up the socket and ISO-8859-1 streams the same way as TCPCommunication, but has no queue or
 * handler loops. Each sendFrame call writes and reads on the calling thread while holding the
 * object's lock, so exchanges cannot overlap. A reply is delivered only when exactly the expected
 * number of bytes arrived and its first two bytes match the request's. A reply timeout, read
 * failure or write failure disconnects. stateData is updated with LiveData's main-thread setter
 * setValue.
 */
package com.calvatia.androidnube.TCP.OldManager;

import android.content.Context;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.TCP.OldManager.Callbacks.ResponseFrameCallback;
import com.calvatia.androidnube.TCP.OldManager.Callbacks.SuccessCallback;
import com.calvatia.androidnube.TCP.OldManager.Enums.ConnectionState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

class TCPCommunicationNew {
    private static final String TAG = TCPCommunicationNew.class.getName();

    private final Context context;
    private Socket clientSocket;
    private ResponseFrameCallback dataListener;

    private final AtomicReference<InputStreamReader> ethInputStreamReader;
    private final AtomicReference<OutputStreamWriter> ethOutputStreamWriter;

    final MutableLiveData<ConnectionState> stateData;

    public TCPCommunicationNew(final Context context) {
        this.context = context;

        ethInputStreamReader = new AtomicReference<>();
        ethOutputStreamWriter = new AtomicReference<>();
        stateData = new MutableLiveData<>();
        // Observers see DISCONNECTED before any connect attempt.
        stateData.setValue(ConnectionState.DISCONNECTED);
    }

    /**
     * The first argument is the host passed to InetSocketAddress; the connect waits up to 5000 ms,
     * and so does each later read.
     */
    public synchronized void connectDevice(final String bluetoothDevice, int bluetoothPort) {

        try
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            clientSocket = new Socket();
            clientSocket.connect(new InetSocketAddress(bluetoothDevice, bluetoothPort), 5000);
            clientSocket.setTcpNoDelay(true);
            clientSocket.setKeepAlive(true);
            clientSocket.setSoTimeout(5000);

            ethOutputStreamWriter.set(createOutputStreamWriter(clientSocket.getOutputStream(), TCPCommunication.charSetType));
            ethInputStreamReader.set(createInputStreamReader(clientSocket.getInputStream(), TCPCommunication.charSetType));
            stateData.setValue(ConnectionState.READY);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            disconnectDevice();
        }
    }

    private OutputStreamWriter createOutputStreamWriter(OutputStream stream, final String charsetName) {
        try
        {
            return new OutputStreamWriter(stream, charsetName);
        }
        catch (UnsupportedEncodingException e)
        {
            Log.e(TAG, "Cannot create outputStreamWriter");
            Log.e(TAG, e.getMessage());
            disconnectDevice();
        }
        return null;
    }

    private InputStreamReader createInputStreamReader(InputStream stream, final String charsetName) {
        try
        {
            return new InputStreamReader(stream, charsetName);
        }

        catch (UnsupportedEncodingException e)
        {
            Log.e(TAG, "Cannot create inputStreamWriter");
            Log.e(TAG, e.getMessage());
            disconnectDevice();
        }
        return null;
    }

    /**
     * Runs synchronously on the caller's thread. It can be entered from the locked send and read
     * methods because Java monitors are reentrant.
     */
    public synchronized void disconnectDevice() {
        closeSocket();
        closeOutputStream();
        closeInputStream();
        stateData.setValue(ConnectionState.DISCONNECTED);
    }

    synchronized private void closeSocket() {

        try
        {
            if (clientSocket != null)
            {
                clientSocket.close();
                clientSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void closeOutputStream() {
        try
        {
            if (ethOutputStreamWriter != null)
            {
                ethOutputStreamWriter.get().close();
                ethOutputStreamWriter.set(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void closeInputStream() {
        try
        {
            if (ethInputStreamReader != null)
            {
                ethInputStreamReader.get().close();
                ethInputStreamReader.set(null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    protected synchronized void sendFrame(final ModbusRequest modbusRequest, final ResponseFrameCallback dataListener, final SuccessCallback successCallback) {
        try {
            this.dataListener = dataListener;
            byte[] frame = modbusRequest.getContent();
            char[] frameNew = new char[modbusRequest.getContent().length];
            for (int i = 0; i < frame.length; i++) {
                // Masked into 0 to 255 so ISO-8859-1 writes each byte back unchanged.
                frameNew[i] = (char) (frame[i] & 0xFF);
            }
            int size = modbusRequest.getLongRequest();
            Log.w(TAG, "size" + size );
            sendModbusFrame(frameNew, successCallback);
            // The read follows the write while the lock is still held, so no other exchange can
            // interleave.
            getResponseFrame(frameNew, size, dataListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Waits for, reads and logs a reply for the given request without writing anything to the
     * socket first.
     */
    protected synchronized void sendFrame(final ModbusRequest modbusRequest, final SuccessCallback successCallback) {
        try
        {
            char[] frame = new char[modbusRequest.getContent().length];
            byte[] content = modbusRequest.getContent();

            for (int i = 0; i < content.length; i++)
            {
                // An unmasked cast turns byte 0x80 into char 0xFF80; because getResponseFrame
                // masks both sides of its comparison, the first two bytes still match.
                frame[i] = (char)content[i];
            }

            getResponseFrame(frame, modbusRequest.getLongRequest(),null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    synchronized private void sendModbusFrame(char[] frame, final SuccessCallback successCallback) {
        try
        {
            // Write data to the buffered data stream
            ethOutputStreamWriter.get().write(frame, 0, frame.length);
            ethOutputStreamWriter.get().flush();

            if (successCallback != null)
            {
                successCallback.onRequestCompleted();
            }
        }
        catch (IOException | NullPointerException e)
        {
            disconnectDevice();
        }
    }

    /**
     * Gives up after 26 empty 20 ms polls, about 520 ms, and disconnects. Reading goes on until the
     * length given in the reply header, capped at size, has arrived.
     */
    synchronized private void getResponseFrame(char[] frameNew, int size, final ResponseFrameCallback responseFrameCallback) {

        try {
            char[] responseReceived = new char[size];
            int wait = 0;

            while (!ethInputStreamReader.get().ready()) {
                SystemClock.sleep(20);
                if (wait++ >= 25)
                {
                    disconnectDevice();
                    return;
                }
            }
            int total = 0;
            int expected = size;
            int count;
            // Stops once expected chars are in or read returns 0 or -1. After six chars, the MBAP
            // length in bytes 4 and 5 fixes expected: size 12 with length bytes 0x00 0x03 gives
            // min(12, 9) = 9.
            while (total < expected && (count = ethInputStreamReader.get().read(responseReceived, total, expected - total)) > 0) {
                total += count;
                if (total >= 6)
                    expected = Math.min(size, 6 + ((responseReceived[4] << 8) | responseReceived[5]));
            }
            // A reply cut short by end of stream leaves total below expected and is dropped
            // without a callback.
            if (total == expected) {
                // Masking compares the chars by their low byte, whether or not the frame was built
                // with & 0xFF.
                if ((frameNew[0] & 0xFF) == (responseReceived[0] & 0xFF) && (frameNew[1] & 0xFF) == (responseReceived[1] & 0xFF)) {
                    byte[] responseReceivedFin= new byte[size];
                    for (int i = 0; i < size; i++)
                    {
                        responseReceivedFin[i] = (byte)responseReceived[i];
                    }
                    Log.w(TAG,Utils.byteHexArrayToString(responseReceivedFin));
                    if (responseFrameCallback != null)
                    {
                        responseFrameCallback.response(responseReceivedFin);
                    }
                }
            }
        }
        catch (Exception e)
        {
            disconnectDevice();
        }
    }
}
