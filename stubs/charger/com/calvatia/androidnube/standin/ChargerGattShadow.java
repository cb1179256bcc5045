// Charger stand-in (not the real device) over BLE under Robolectric: a shadow of BluetoothGatt that
// offers the Nordic UART service, takes the RTU frames written to 6E400002 and answers with
// notifications on 6E400003 from the register store. Use with @Config(shadows = ChargerGattShadow.class).
package com.calvatia.androidnube.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

@Implements(BluetoothGatt.class)
public class ChargerGattShadow extends ShadowBluetoothGatt {

    static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The charger behind every GATT connection; set it before connecting. */
    public static ChargerRegisters store;

    @RealObject private BluetoothGatt gatt;
    private BluetoothGattCharacteristic tx;
    private final ChargerRegisters.Session session = new ChargerRegisters.Session();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Called when the app connects: the charger accepts the link and offers its service. */
    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        addDiscoverableService(service);
        allowCharacteristicNotification(tx);
        handler.post(() -> notifyConnection(gatt.getDevice().getAddress()));
    }

    @Implementation
    @Override
    protected void disconnect() {
        super.disconnect();
        handler.post(() -> notifyDisconnection(gatt.getDevice().getAddress()));
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] frame = characteristic.getValue();
        boolean written = super.writeCharacteristic(characteristic);
        byte[] reply = written && RX.equals(characteristic.getUuid()) ? store.bootloader.answer(frame, store, session) : null;
        if (reply != null) {
            handler.post(() -> {
                tx.setValue(reply);
                getGattCallback().onCharacteristicChanged(gatt, tx, reply);
            });
        }
        if (store.bootloader.restarting) {
            store.bootloader.restarting = false;
            handler.post(() -> notifyDisconnection(gatt.getDevice().getAddress()));
        }
        return written;
    }

    /** Makes the charger advertise the UART service to BluetoothLeScanner scans. */
    public static BluetoothDevice advertise(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer record = ByteBuffer.allocate(23 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        record.put(new byte[]{2, 0x01, 0x06, 17, 0x07}).putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        record.put((byte) (text.length + 1)).put((byte) 0x09).put(text);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record.array()));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, scanRecord, -60, 0));
        return device;
    }
}
