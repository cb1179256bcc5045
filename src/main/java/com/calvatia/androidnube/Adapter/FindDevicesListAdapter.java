/*
 * Displays devices found by a scan and keeps them in step with a LiveData of device lists,
 * observed for the fragment's lifecycle. Each new list is diffed against the previous one and only
 * the changes are dispatched, so the adapter's list is replaced rather than edited. Rows show a
 * name or an unknown-device fallback, the Bluetooth address, a signal percentage and a Wi-Fi
 * indicator. Taps and long presses go to an OnDeviceListener, which must be set before the user
 * touches a row.
 */
package com.calvatia.androidnube.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calvatia.androidnube.R;
import com.calvatia.androidnube.UseCases.FindDevices.FindDevicesFragment;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.DeviceDiffCallback;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.DevicesLiveData;
import com.calvatia.androidnube.UseCases.FindDevices.ScanDevices.DiscoveredDevice;

import java.util.List;

public class FindDevicesListAdapter extends RecyclerView.Adapter<FindDevicesListAdapter.ViewHolder> {

    private OnDeviceListener onDeviceListener;
    private List<DiscoveredDevice> devices;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView deviceName;
        private TextView deviceAddress;
        private ConstraintLayout mainView;
        private ImageView bluetoothImage;
        private TextView bluetoothRssi;
        private ImageView wifiImage;

        private ViewHolder(@NonNull final View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.cellDevices_deviceName);
            deviceAddress = itemView.findViewById(R.id.cellDevices_deviceAddress);
            mainView = itemView.findViewById(R.id.cellDevices_mainLay);
            bluetoothImage = itemView.findViewById(R.id.cellDevices_bluetoothImage);
            bluetoothRssi = itemView.findViewById(R.id.cellDevices_bluetoothRssi);
            wifiImage = itemView.findViewById(R.id.cellDevices_wifiImage);
            mainView.setOnClickListener(this);
            // Returning true consumes the long press, so no ordinary click follows it.
            mainView.setOnLongClickListener(v -> {
                onDeviceListener.onDeviceLongClick(devices.get(getAdapterPosition()));
                return true;
            });
        }

        @Override
        public void onClick(final View v) {
            final int position = getAdapterPosition();
            // The position is NO_POSITION while a row is being removed or not yet laid out, and
            // such taps are ignored.
            if (position != RecyclerView.NO_POSITION) onDeviceListener.onDeviceClick(devices.get(position));
        }
    }

    public FindDevicesListAdapter(final FindDevicesFragment findDevicesFragment, final DevicesLiveData data) {
        // Ids come from getItemId, which uses each device's hashCode. This lets RecyclerView keep
        // a view tied to the same device across updates.
        setHasStableIds(true);
        data.observe(findDevicesFragment, devices -> {
            // The diff runs against the old list, which is still in this.devices at this point.
            // Move detection is off, so reordering shows as removals and insertions. The new list
            // is stored before dispatch so binds triggered by the dispatch read the new data.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DeviceDiffCallback(this.devices, devices), false);
            this.devices = devices;
            result.dispatchUpdatesTo(this);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_devices, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // If binding fails, the error is printed and the row keeps whatever it showed from its
        // previous bind.
        try {
            final DiscoveredDevice device = devices.get(position);
            final String sensor = device.getName();
            if (!TextUtils.isEmpty(sensor)) holder.deviceName.setText(sensor);
            else holder.deviceName.setText(R.string.unknown_device);
            holder.deviceAddress.setText(device.getAddressBluetooth());

            // Maps RSSI from -127..20 dBm onto 0..100. For example, -60 gives 100 × 67 / 147 ≈
            // 45.6, which the cast truncates to 45.
            final int rssiPercentage = (int) (100.0f * (127.0f + device.getRssi()) / (127.0f + 20.0f));

            holder.bluetoothRssi.setText(String.valueOf(rssiPercentage));
            // The same percentage becomes the drawable level, so the image can show a state
            // matching signal strength.
            holder.bluetoothImage.setImageLevel(rssiPercentage);

            // Level 100 only when the name is exactly "WIFI Device", otherwise 0.
            holder.wifiImage.setImageLevel("WIFI Device".equals(device.getName()) ? 100 : 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(final int position) {
        try {
            return devices.get(position).hashCode();
        } catch (Exception e) {
            e.printStackTrace();
            // -1 is returned as the id when the lookup fails.
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        // devices is null until the LiveData first emits, so the count is 0 until then.
        return devices != null ? devices.size() : 0;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void setOnDeviceListener(final OnDeviceListener onDeviceListener) {
        this.onDeviceListener = onDeviceListener;
    }

    public interface OnDeviceListener {
        void onDeviceClick(DiscoveredDevice device);

        /** A long press opens the bootloader menu for the device. */
        void onDeviceLongClick(DiscoveredDevice device);
    }
}
