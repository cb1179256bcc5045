/*
 * Screen that shows the bundled, remote and running firmware versions of a device and starts a
 * Bluetooth flash from either the bundled asset or a downloaded file. When the activity is created
 * it hands two API callbacks to the view model and reads the bundled version; on each resume it
 * asks the server for the firmware list. The list callback records the remote version and, when
 * that is newer than the running one, downloads it into the cache folder through the second
 * callback. Either update button builds the flasher in the view model and starts the device-mode
 * sequence, whose progress and end come back through progressBarCallback and
 * updateFirmwareOperation. isFinished is cleared on click and set from the end report, and it
 * decides whether Back leaves the screen.
 */
package com.calvatia.androidnube.UseCases.Firmware;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.OpenBLT.Enums.OutPutString;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseFileCallback;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Models.Firmware;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.NbCharge.Providers.NBProvider;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.Firmware.Entity.FirmwareEntity;
import com.calvatia.androidnube.UseCases.RefreshToken.RefreshTokenBottomSheetDialog;
import com.calvatia.androidnube.databinding.FragmentFirmwareBinding;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class FirmwareFragment extends Fragment implements View.OnClickListener, IOnBackPressed {
    private static final String TAG = FirmwareFragment.class.getName();

    private FragmentFirmwareBinding firmwareBinding;
    private FirmwareViewModel firmwareViewModel;
    private RefreshTokenBottomSheetDialog refreshTokenBottomSheetDialog;
    /**
     * Version running on the device; it stays 1.0.0 unless a client calls
     * setCurrentFirmwareVersion before onActivityCreated copies it into the view model.
     */
    private String currentSoftwareVersion = "1.0.0";

    /**
     * Fires when the view model posts the entity. The passed value is only logged; the redraw
     * reads the view model's own entity. It is observed with the view's lifecycle, so it stops
     * once the view is destroyed.
     */
    private Observer<FirmwareEntity> setData = new Observer<FirmwareEntity>() {
        @Override
        public void onChanged(FirmwareEntity firmwareEntity) {
            Log.i(TAG, "New Value for FirmwareEntity (parsed): "+firmwareEntity.toString());
            refreshData();
        }
    };

    /**
     * Starts true, so Back works before any update; onClick clears it and updateFirmwareOperation
     * sets it from the flasher's end report.
     */
    private boolean isFinished = true;

    public FirmwareFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        firmwareBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware, container, false);
        firmwareBinding.firmwareUpdateButton.setOnClickListener(this);
        firmwareBinding.firmwareUpdateRemoteButton.setOnClickListener(this);
        return  firmwareBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The factory supplies the repository the view model's constructor takes;
        // createFirmwareServer must run before onResume's getFirmwares, which uses the service it
        // builds.
        firmwareViewModel = ViewModelProviders.of(this, RepositoryFactory.getInstance()).get(FirmwareViewModel.class);
        firmwareViewModel.createFirmwareServer(getContext(), callback, callbackTest);
        firmwareViewModel.getFirmwareEntityMutableLiveData().observe(this.getViewLifecycleOwner(), setData);
        firmwareViewModel.setCurrentSoftwareVersion(currentSoftwareVersion);
        // Fills the bundled version and file name from the first file in the firmware asset
        // folder.
        firmwareViewModel.getLocalFirmware( getActivity().getAssets());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar stays up until refreshData or the refresh-token dialog hides it, so every resume
        // shows it while the list is fetched.
        firmwareBinding.llProgressBar.setVisibility(View.VISIBLE);
        User user = UserDB.readFromDB();
        firmwareViewModel.getFirmwares(user);
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "Updated firmware button");
        // Back only shows the wait message from here until the flasher reports its end.
        isFinished = false;

        getActivity().runOnUiThread(() -> {
            firmwareBinding.llProgressBar.setVisibility(View.VISIBLE);
            TextView textView = firmwareBinding.llProgressBar.findViewById(R.id.pbText);
            textView.setText(getResources().getString(R.string.pleaseWait));
        });

        // OpenBlt must exist before the dev-mode sequence starts, because that sequence ends in
        // openBlt.init(). The local button builds it from the local file name, the remote one
        // from the downloaded file's.
        switch (v.getId()) {
            case R.id.firmware_updateButton:
                Log.i(TAG, "Local updated");
                firmwareViewModel.openBltService(this::updateFirmwareOperation, this::progressBarCallback);
                firmwareViewModel.updateFirmware();
                break;
            case R.id.firmware_updateRemoteButton:
                Log.i(TAG, "Remote updated");
                firmwareViewModel.openBltRemoteService(this::updateFirmwareOperation, this::progressBarCallback);
                firmwareViewModel.updateRemoteFirmware();
                break;
        }
    }

    /*
    * Methods for OnBackPressed
    * */
    @Override
    public void onBackPressed() {
        // While isFinished is false Back only shows the wait message; otherwise the fragment is
        // popped from the activity's back stack.
        if(!isFinished)
            Toast.makeText(this.getContext(), R.string.pleaseWait, Toast.LENGTH_LONG).show();
        else
            getManageActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Called by the flasher with its phase and percentage. Erase shows the erasing label and every
     * other phase shows the writing label; for example, a write at 42 shows the writing text
     * followed by 42%. Posting to the UI thread lets it be called from any thread.
     */
    public void progressBarCallback(OutPutString outPutString, int progress) {
        getActivity().runOnUiThread(() -> {
            firmwareBinding.llProgressBar.setVisibility(View.VISIBLE);
            TextView textView = firmwareBinding.llProgressBar.findViewById(R.id.pbText);
            textView.setText((outPutString.equals(OutPutString.Erase) ? getResources().getString(R.string.firmwares_task_erasing) : getResources().getString(R.string.firmwares_task_writing)) + " " + progress + "%");
        });
    }

    /**
     * Called by the flasher when it ends. After 8 seconds it drops the Bluetooth link, then, if
     * the fragment is still attached, hides the bar and moves to the connection screen; this
     * happens whatever value the flag carries.
     */
    public void updateFirmwareOperation(boolean isFinished) {
        this.isFinished = isFinished;

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The disconnect runs before the attach check, so the link is closed even when the
            // fragment has gone.
            NBProvider.shared().disconnect(null);
            if (getActivity() == null)
                return;
            getActivity().runOnUiThread(() -> {
                Toast.makeText(this.getContext(), R.string.pleaseWait, Toast.LENGTH_LONG).show();
                firmwareBinding.llProgressBar.setVisibility(View.GONE);
                getManageActivity().navigateToConnectionActivity();
            });
        },8000);
    }

    /*
    * End methods for OnBackPressed
    * */


    /*
    * Methods for ViewModel
    * */
    private ApiResponseCallBack callback = ((result, response) -> {
        // Answer to getFirmwares. On success the response is cast to a single Firmware; any other
        // result opens the refresh-token dialog.
        if(result == Activity.RESULT_OK) {
            Firmware firmware = (Firmware) response;
            User user = UserDB.readFromDB();
            /*
            * The remote firmware is downloaded when it is newer than the current software version
            * */
            firmwareViewModel.setRemoteFirmware(firmware);

            // The remote version is the name's last underscore piece with dashes turned into
            // underscores, so board_1.2.3-4 gives 1.2.3_4. Only when that is newer than the
            // running version is the file downloaded, and saveFirmware then redraws; otherwise the
            // screen is redrawn now.
            if(firmwareViewModel.compareSoftwareVersion(firmwareViewModel.getFirmwareEntity().getCurrentSoftwareVersion(), firmware.getName().split("_")[firmware.getName().split("_").length - 1].replace("-","_")))
                firmwareViewModel.getFirmware(firmware, user);
            else
                refreshData();
            Log.i(TAG, response.toString());
        }else {
            Log.d(TAG, ""+result);
            showRefreshTokenModal();
        }
    });


    /**
     * Answer to getFirmware carrying the file body; a failed result is only logged.
     */
    private ApiResponseFileCallback callbackTest = ((result, inputStream, firmware) -> {
        if (result == Activity.RESULT_OK) {
            try {
                saveFirmware(inputStream, firmware);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Log.i(TAG, inputStream.toString());
        }else
            Log.d(TAG, "Fail request api ->"+result);
    });

    /**
     * Writes the body to the app cache, named as the firmware name with dashes replaced by
     * underscores plus the extension appended as given; for example, fw-1.2.3 with .bin becomes
     * fw_1.2.3.bin. The whole body is buffered in memory in 8 KB reads before the file is opened.
     * Only after a complete write is the entity's remote file name updated, and that is the name
     * openBltRemoteService later passes to OpenBlt.
     */
    void saveFirmware(InputStream inputStream, Firmware firmware) throws FileNotFoundException {
        File cacheDir = getContext().getCacheDir();
        File file = new File(cacheDir, firmware.getName().replace("-","_") + firmware.getExtension());
        byte[] content = null;
        try {
            // A name whose parts such as ../ resolve outside the cache folder is refused; the
            // stream is closed and nothing is written or redrawn.
            if (!isInsideFolder(cacheDir, file)) {
                Log.e(TAG, "Firmware file name points outside the cache folder");
                inputStream.close();
                return;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            while ((count = inputStream.read(chunk)) != -1)
                buffer.write(chunk, 0, count);
            content = buffer.toByteArray();
            inputStream.close();
            FileOutputStream os = new FileOutputStream(file);
            try {
                os.write(content);
            } finally {
                os.close();
            }

            /*
            * Update the entity remote file name and refresh the screen
            * */
            firmwareViewModel.getFirmwareEntity().setRemoteSoftwareFileName(firmware.getName().replace("-","_") + firmware.getExtension());

            // Redraws only after a completed write; until then the remote file name is the one
            // setRemoteFirmware stored, which has no extension.
            refreshData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The file path must start with
     * the folder path plus a separator, so a sibling such as /x/cache2/f is not taken as inside
     * /x/cache.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }


    /**
     * Opens a file from the app's private files folder and reads it line by line to the end
     * without returning anything. A missing file leaves fin null, and the reader's exception is
     * caught and printed below.
     */
    void readFileStored(String fileName) {
        FileInputStream fin = null;
        try {
            fin = getContext().openFileInput (fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try{

            //InputStreamReader claas
            InputStreamReader isr=new InputStreamReader(fin,"UTF-8");

            //BufferedReader object
            BufferedReader bufferedReader=new BufferedReader(isr);

            String readString = bufferedReader.readLine ();
            while (readString != null) {
                readString = bufferedReader.readLine ();
            }

            //Close the inputstream
            fin.close();
        }catch (OutOfMemoryError oum){
            oum.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*
    * End methods for ViewModel
    * */


    /*
     * Method for clients
     * able to set the label of firmware
     * */
    public FirmwareFragment setCurrentFirmwareVersion(String version) {
        // A null version is ignored and the fragment is returned for chaining; the value reaches
        // the view model only if it is set before onActivityCreated.
        if(version != null)
            this.currentSoftwareVersion = version;
        return this;
    }
    /*
    * End clients methods
    * */

    /*
     * Other methods
     * */
    private ManageActivity getManageActivity() {
        // The host must be a ManageActivity; any other host makes this cast throw.
        return (ManageActivity) getActivity();
    }
    /*
     * End other methods
     * */

    private void refreshData() {
        // Redraws labels and shows both buttons; the remote one is enabled only when isUpdatable.
        firmwareBinding.firmwareLocalSoftwareVersionText.setText(firmwareViewModel.getFirmwareEntity().getLocalSoftwareVersion());     //Update en local
        firmwareBinding.firmwareRemoteSoftwareVersionText.setText(firmwareViewModel.getFirmwareEntity().getRemoteSoftwareVersion());   //Update en remoto

        firmwareBinding.firmwareUpdateRemoteButton.setEnabled(firmwareViewModel.isUpdatable());
        firmwareBinding.firmwareUpdateRemoteButton.setVisibility(View.VISIBLE);

        firmwareBinding.firmwareUpdateButton.setVisibility(View.VISIBLE);
        // The local button is enabled even when no bundled version could be read.
        firmwareBinding.firmwareUpdateButton.setEnabled(true);
        firmwareBinding.llProgressBar.setVisibility(View.GONE);
    }

    /*
    * Modal for RefreshToken
    * */
    public void showRefreshTokenModal() {
        // requireNonNull makes this throw if the fragment is no longer attached to a context.
        refreshTokenBottomSheetDialog = (new RefreshTokenBottomSheetDialog(Objects.requireNonNull(getContext()), firmwareBinding.getRoot()))
                .setCallback(loggedIn -> {
                    if(loggedIn) {
                        User user = UserDB.readFromDB();
                        firmwareViewModel.getFirmwares(user);
                    }else {
                        Toast.makeText(this.getContext(), R.string.apiResponseError_login, Toast.LENGTH_LONG).show();
                        // A failed login reopens the dialog, so it keeps returning until a login
                        // succeeds or the user cancels.
                        showRefreshTokenModal();
                    }
                    // Runs on both outcomes, so the bar is hidden even while the new list request
                    // is still pending.
                    firmwareBinding.llProgressBar.setVisibility(View.GONE);
                })
                .setCancelCallback(isCancel -> {
                    firmwareBinding.llProgressBar.setVisibility(View.GONE);
                    // Cancelling leaves the firmware screen entirely.
                    getManageActivity().getSupportFragmentManager().popBackStack();
                });

        refreshTokenBottomSheetDialog.show();
    }
    /*
    * End modal for RefreshToken
    * */

}
