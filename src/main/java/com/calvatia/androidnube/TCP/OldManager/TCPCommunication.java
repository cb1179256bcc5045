/*
 * Talks Modbus TCP to a device over a plain socket whose streams are wrapped as ISO-8859-1
 * character streams, so each char carries exactly one byte. After connectDevice, two
 * self-rescheduling jobs run on a main-looper Handler. A send loop takes one queued Request every
 * 30 ms, writes its frame and blocks until the matching reply is read or times out. A keep-alive
 * queues a one-register FC03 read every 2000 ms when nothing else is waiting. Callers only enqueue
 * through sendFrame, and replies reach each request's ResponseFrameCallback; a write, read or
 * timeout failure leads to disconnectDevice.
 */
package com.calvatia.androidnube.TCP.OldManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusAddress;
import com.calvatia.androidnube.NbCharge.Modbus.Enums.ModbusFunctionCode;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Request.ModbusTCPRequest;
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
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class TCPCommunication {

    /**
     * ISO-8859-1 maps chars 0 to 255 onto the same byte values, which lets frames cross the
     * Reader/Writer layer unchanged.
     */
    public static final String charSetType = "ISO-8859-1";

    private static final String TAG = TCPCommunication.class.getName();
    private final Context context;

    private Socket clientSocket = null;
    private Handler handlerThread;
    private Runnable isAliveChecker;
    private Runnable sendFrameThread;
    /**
     * Pending exchanges; a concurrent queue lets callers on other threads add while the send loop
     * polls.
     */
    private ConcurrentLinkedQueue<Request> queue;
    private Queue<ModbusRequest> nextMessageQueue = new LinkedList<>();
    private ResponseFrameCallback dataListener;

    private final AtomicReference<InputStreamReader> ethInputStreamReader;
    private final AtomicReference<OutputStreamWriter> ethOutputStreamWriter;

    final MutableLiveData<ConnectionState> stateData;

    private int mInterval = 2000;

    public TCPCommunication(Context context) {
        this.context = context;

        // Both loops and the disconnect cleanup run on this main-thread Handler, one message at a
        // time.
        handlerThread = new Handler(Looper.getMainLooper());

        queue = new ConcurrentLinkedQueue<>();
        ethInputStreamReader = new AtomicReference<>();
        ethOutputStreamWriter = new AtomicReference<>();
        stateData = new MutableLiveData<>();


        isAliveChecker = () -> {
            try {
                // Queues a probe only when idle, so keep-alive frames never pile up behind real
                // traffic; its null listener and callback mean its reply is read and then dropped.
                if (queue.size() == 0) {
                    ModbusTCPRequest modbusRequest = new ModbusTCPRequest(
                            Constants.slaveId,
                            ModbusFunctionCode.FC03,
                            ModbusAddress.PEM,
                            1
                    );
                    queue.add(new Request(modbusRequest, null, null));
                }
            }

            finally {
                // Rescheduling in finally keeps the keep-alive running even if building or queuing
                // the probe throws.
                handlerThread.postDelayed(isAliveChecker, mInterval);
            }
        };

        sendFrameThread = () -> {
            try {
                // One request per tick; because the tick blocks until the reply is handled, each
                // write is paired with its own response.
                Request request = queue.poll();
                if (request != null) {
                    sendFrame(request);
                }
            }

            finally {
                // Rescheduled even when the queue was empty or the send threw; only
                // removeCallbacks in disconnectDevice stops the loop.
                handlerThread.postDelayed(sendFrameThread, 30);
            }
        };
    }

    public synchronized void connectDevice(final String deviceIp, int tcpPort) {

        try
        {
            // permitAll lets the connect and later socket reads run on this thread without
            // StrictMode flagging network access.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            clientSocket = new Socket();
            // Blocks for up to 5000 ms; a failure lands in the catch and triggers
            // disconnectDevice.
            clientSocket.connect(new InetSocketAddress(deviceIp, tcpPort), 5000);
            // Disables Nagle's algorithm so short Modbus frames go out at once instead of being
            // held for coalescing.
            clientSocket.setTcpNoDelay(true);
            clientSocket.setKeepAlive(true);
            // A read that blocks longer than 5000 ms throws, and getResponseFrame turns that into
            // a disconnect.
            clientSocket.setSoTimeout(5000);

            ethOutputStreamWriter.set(createOutputStreamWriter(clientSocket.getOutputStream(), charSetType));
            ethInputStreamReader.set(createInputStreamReader(clientSocket.getInputStream(), charSetType));
            // Start the send loop and the keep-alive check

            handlerThread.post(sendFrameThread);
            // The send loop starts at once; the keep-alive first runs after a 2000 ms delay.
            handlerThread.postDelayed(isAliveChecker, 2000);
            // setValue is LiveData's main-thread setter, so this line must run on the main thread.
            stateData.setValue(ConnectionState.READY);
        }
        catch (Exception e)
        {
            // Logs only when the exception carries a message; the disconnect below runs either
            // way.
            if (e.getMessage()!=null){
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
            disconnectDevice();
        }
    }

    /**
     * On failure it starts a disconnect and returns null; ISO-8859-1 is a charset every Java
     * platform must support.
     */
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

   public synchronized void disconnectDevice() {
        // Removing right away stops loops that are not yet running. The posted block runs after
        // any tick already in progress. That tick's finally may have rescheduled a loop after this
        // first removal, so the block removes both loops again before closing the socket and
        // streams.
        handlerThread.removeCallbacks(isAliveChecker);
        handlerThread.removeCallbacks(sendFrameThread);
        handlerThread.post(() -> {
            handlerThread.removeCallbacks(isAliveChecker);
            handlerThread.removeCallbacks(sendFrameThread);
            closeSocket();
            closeOutputStream();
            closeInputStream();
            // postValue queues the update for the main thread; observers see DISCONNECTED after
            // the resources are closed.
            stateData.postValue(ConnectionState.DISCONNECTED);
        });

    }

    synchronized private void closeSocket() {

        try
        {
            if (clientSocket != null)
            {
                clientSocket.close();
                // Nulling the field lets a repeated close skip the socket.
                clientSocket = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void closeOutputStream() {
        try
        {
            // The AtomicReference itself is final and set; on a repeat call get() returns null,
            // and the resulting exception is caught and printed.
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

    private void sendFrame(Request request) {

        try {
            dataListener = request.listener;
            byte[] frame = request.request.getContent();
            // Mask each byte into 0 to 255. Byte -1 becomes char 255, which ISO-8859-1 writes back
            // as 0xFF; without the mask it would be char 0xFFFF, which lies outside the charset.
            char[] frameNew = new char[request.request.getContent().length];
            for (int i = 0; i < frame.length; i++) {
                frameNew[i] = (char) (frame[i] & 0xFF);
            }
            // The expected reply length, used both as the read buffer size and as the upper bound
            // for reading.
            int size = request.request.getLongRequest();
            Log.w(TAG, "size" + size );

            sendModbusFrame(frameNew, request.successCallback);
            // Reading right after the write, in the same tick, keeps the reply matched to this
            // request.
            getResponseFrame(frameNew, size, request.listener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only enqueues and returns; the write and read happen on a later send-loop tick, and the
     * listener is called from that loop.
     */
    protected void sendFrame(final ModbusRequest modbusRequest, final ResponseFrameCallback dataListener, final SuccessCallback successCallback) {
        Request request = new Request(modbusRequest, dataListener, successCallback);

        queue.add(request);
    }

    synchronized private void sendModbusFrame(char[] frame, final SuccessCallback successCallback) {
        try
        {
            // Write data to the buffered data stream
            ethOutputStreamWriter.get().write(frame, 0, frame.length);
            ethOutputStreamWriter.get().flush();

            if (successCallback != null)
            {
                // Runs after flush, meaning the bytes were handed to the socket, not that the
                // device answered.
                successCallback.onRequestCompleted();
            }
        }
        catch (IOException | NullPointerException e)
        {
            // NullPointerException covers a writer that a disconnect has already cleared.
            disconnectDevice();
        }
    }

    /**
     * Polls ready() every 20 ms. After 46 empty polls (46 × 20 = 920 ms) it disconnects and
     * returns. Reading goes on until the length given in the reply header, capped at size, has
     * arrived. A shorter reply leaves the tail of the buffer as zero chars.
     */
    synchronized private void getResponseFrame(char[] frame, int size, final ResponseFrameCallback responseFrameCallback) {


        try {
            char[] responseReceived = new char[size];
            int wait = 0;

            while (!ethInputStreamReader.get().ready()) {
                SystemClock.sleep(20);
                if (wait++ >= 45)
                {
                    disconnectDevice();
                    return;
                }
            }

            // The reply is accepted only if its first two bytes, the Modbus TCP transaction
            // identifier, echo the request's; otherwise it is dropped and no callback runs.
            if (readFrame(responseReceived, size) > 0) {
                if (frame[0] == responseReceived[0] && frame[1] == responseReceived[1]) {
                    byte[] responseReceivedFin= new byte[size];
                    for (int i = 0; i < size; i++)
                    {
                        // Every char read here is at most 255, so the narrowing cast restores the
                        // original byte.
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

    /**
     * Reads until the expected number of chars arrive or the stream ends. Once the six-byte MBAP
     * header is in, bytes 4 and 5 give the count of bytes that follow, so expected shrinks to the
     * header plus that count, capped at size. Example: size 256 with length bytes 0x00 0x05 gives
     * min(256, 6 + 5) = 11, so reading stops after 11 chars instead of waiting for 256.
     */
    private int readFrame(char[] buf, int size) throws IOException {
        int total = 0;
        int expected = size;
        while (total < expected) {
            int n = ethInputStreamReader.get().read(buf, total, expected - total);
            // End of stream; the method returns what was read, and the caller treats any count
            // above zero as a reply.
            if (n < 0) break;
            total += n;
            if (total >= 6) {
                expected = Math.min(size, 6 + ((buf[4] << 8) | buf[5]));
            }
        }
        return total;
    }


    /**
     * Bundles a queued request with its reply listener and its post-write callback; either may be
     * null, as for keep-alive probes.
     */
    class Request {

        private ModbusRequest request;
        private ResponseFrameCallback listener;
        private SuccessCallback successCallback;

        private Request(final ModbusRequest request, final ResponseFrameCallback listener, final SuccessCallback successCallback) {
            this.request = request;
            this.listener = listener;
            this.successCallback = successCallback;
        }
    }

}
