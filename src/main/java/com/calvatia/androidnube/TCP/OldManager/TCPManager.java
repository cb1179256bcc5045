/*
 * Keeps one process-wide TCPCommunication behind a lazily created singleton and adapts it for
 * callers. The constructor observes the connection's LiveData and forwards the state to the
 * DeviceStatusListener set at that moment. connect and disconnect swap in a new listener before
 * acting on the socket. The getData overloads wrap each ModbusRequest in a matching response
 * model, queue it, and fill the model when the reply bytes come back from the send loop.
 */
package com.calvatia.androidnube.TCP.OldManager;

import android.content.Context;

import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Bluetooth.callback.DataListener;
import com.calvatia.androidnube.Bluetooth.callback.SuccessCallback;
import com.calvatia.androidnube.NbCharge.Callbacks.DeviceStatusListener;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusRequest;
import com.calvatia.androidnube.NbCharge.Modbus.Interfaces.ModbusResponse;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Request.BootloaderRequest;
import com.calvatia.androidnube.NbCharge.Modbus.RTU.Response.BootloaderResponse;
import com.calvatia.androidnube.NbCharge.Modbus.TCP.Response.ModbusTCPResponse;
import com.calvatia.androidnube.NbCharge.Models.NBDevice;

public class TCPManager {

    private static TCPManager INSTANCE;

    /**
     * Created on the first call with the application context; later calls return that same
     * instance.
     */
    public static TCPManager shared() {
        if (INSTANCE == null)
        {
            INSTANCE = new TCPManager(NBApplication.getAppContext());
        }
        return INSTANCE;
    }
    private static final String TAG = TCPManager.class.getSimpleName();
    private final TCPCommunication tcpCommunication;
    private DataListener listener;
    private ModbusResponse response;
    private DeviceStatusListener deviceStatusListener;
    private NBDevice nbDevice;

    public TCPManager(final Context context) {
        tcpCommunication = new TCPCommunication(context);

        // observeForever needs no lifecycle owner and is not removed here, so the forwarding lasts
        // as long as the manager does.
        tcpCommunication.stateData.observeForever(state -> {
            switch (state)
            {
                case CONNECTING:
                {
                    if (deviceStatusListener != null)
                    {
                        deviceStatusListener.connecting();
                    }
                    break;
                }
                case INITIALIZING:
                {
                    if (deviceStatusListener != null)
                    {
                        deviceStatusListener.initializing();
                    }
                    break;
                }
                case DISCONNECTED:
                {
                    if (deviceStatusListener != null)
                    {
                        // The device is cleared only when a listener is set at the moment
                        // DISCONNECTED arrives.
                        nbDevice = null;
                        deviceStatusListener.disconnected();
                    }
                    break;
                }
                case DISCONNECTING:
                {
                    if (deviceStatusListener != null)
                    {
                        deviceStatusListener.disconnecting();
                    }
                    break;
                }
                case READY:
                {
                    if (deviceStatusListener != null)
                    {
                        deviceStatusListener.ready();
                    }
                    break;
                }
            }
        });
    }

    public void connect(final NBDevice nbDevice, final DeviceStatusListener deviceStatusListener) {

        this.nbDevice = nbDevice;

        setDeviceStatusListener(deviceStatusListener);

        // Runs on the caller's thread and can block for up to the 5000 ms connect timeout; READY
        // or DISCONNECTED then reaches the listener through the observer.
        tcpCommunication.connectDevice(nbDevice.getTcpIpAddress(), nbDevice.getTcpPort());

    }

    public void setDeviceStatusListener(final DeviceStatusListener deviceStatusListener) {

        this.deviceStatusListener = deviceStatusListener;

    }

    public void disconnect(final DeviceStatusListener deviceStatusListener) {

        // The listener passed here replaces the previous one, so it is the one told about
        // DISCONNECTED.
        this.deviceStatusListener = deviceStatusListener;

        tcpCommunication.disconnectDevice();

    }

    public void getData(final ModbusRequest request, final DataListener listener) {
        this.listener = listener;
        try
        {
            // Replies to a BootloaderRequest are parsed as a BootloaderResponse; replies to any
            // other request are parsed as a ModbusTCPResponse.
            if (request instanceof BootloaderRequest)
            {
                response = new BootloaderResponse().setDataRequest(request);
            }
            else {
                response = new ModbusTCPResponse().setDataRequest(request);
            }
            // Each reply is parsed by the response object made for its own request.
            final ModbusResponse model = response;
            // sendFrame only queues the request; this lambda runs later on the send loop, once the
            // reply's transaction identifier has matched.
            tcpCommunication.sendFrame(request, reply -> {
                model.setDataResponse(reply);
                model.isValid();
                listener.response(model);

            }, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void getData(final ModbusRequest request, final SuccessCallback callback) {
        // Clears the stored listener so it no longer refers to an earlier getData caller.
        this.listener = null;

        try
        {
            if (request instanceof BootloaderRequest)
            {
                response = new BootloaderResponse().setDataRequest(request);
            }
            else {
                response = new ModbusTCPResponse().setDataRequest(request);
            }
            final ModbusResponse model = response;
            // The reply is parsed into the model but handed to no listener. The caller learns only
            // that the frame was written, through an adapter that calls the Bluetooth-package
            // SuccessCallback with the device current at that moment.
            tcpCommunication.sendFrame(request, reply -> {
                model.setDataResponse(reply);
                model.isValid();

            }, () -> callback.onRequestCompleted(nbDevice));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
