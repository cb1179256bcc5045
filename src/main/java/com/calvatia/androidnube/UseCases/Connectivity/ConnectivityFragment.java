/*
 * Shows a connectivity summary whose data comes from ConnectivityViewModel, and whose buttons open
 * the Ethernet, mobile, Wi-Fi and OCPP settings as modals in the hosting ManageActivity. Each
 * onResume shows a progress overlay and asks the view model to load. When the loaded entity is
 * posted, the setData observer redraws the labels from the view model's entity, and the later
 * isFinish signal hides the overlay. Observers are registered in onActivityCreated, which creates
 * the LiveData that the load posts into.
 */
package com.calvatia.androidnube.UseCases.Connectivity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.ConfigureOcppFragment;
import com.calvatia.androidnube.UseCases.Connectivity.Entity.ConnectivityEntity;
import com.calvatia.androidnube.UseCases.Connectivity.Enums.ModeWifi;
import com.calvatia.androidnube.UseCases.EthernetSettings.EthernetSettingsFragment;
import com.calvatia.androidnube.UseCases.MobileSettings.MobileSettingsFragment;
import com.calvatia.androidnube.UseCases.WifiSettings.WifiSettingsFragment;
import com.calvatia.androidnube.databinding.FragmentConnectivityBinding;

public class ConnectivityFragment extends Fragment {

    private static String TAG = ConnectivityFragment.class.getName();
    private ConnectivityViewModel connectivityViewModel;
    private FragmentConnectivityBinding connectivityBinding;

    public ConnectivityFragment() { }

    /**
     * Hides the progress overlay only on true; a false value leaves it as it is.
     */
    private Observer<Boolean> finish = isFinished -> {
        if (isFinished)
            connectivityBinding.llProgressBar.setVisibility(View.GONE);
    };

    /**
     * Uses the delivered value only for logging and redraws from the view model's entity, which is
     * the same object the view model posts.
     */
    private Observer<ConnectivityEntity> setData = connectivityEntity -> {
        Log.i(TAG,"New Value for ConnectivityEntity (parsed): "+connectivityEntity.toString());
        refreshData();
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Se instancia el viewModel
        connectivityViewModel = new ViewModelProvider(this,
                RepositoryFactory.getInstance()).get(ConnectivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        connectivityBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_connectivity
                ,container,false);
        return connectivityBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Asking the provider again with the same owner returns the instance created in onCreate,
        // so this reassignment keeps the view model's state.
        super.onActivityCreated(savedInstanceState);

        // Se usan la misma referencia para el viewmodel.
        connectivityViewModel = new ViewModelProvider(this,
                RepositoryFactory.getInstance()).get(ConnectivityViewModel.class);

        // Inicializamos
        connectivityViewModel.getIsFinish().observe(this,finish);
        // This getter also creates the LiveData that handleData posts results into, so it must be
        // called before the first load finishes.
        connectivityViewModel.getConnectivityEntityMutableLiveData().observe(this,setData);

        // Each button opens a new instance of its settings fragment in a modal shown by the host
        // activity.
        connectivityBinding.connectivityEthernetButton.setOnClickListener(v-> getManageActivity()
                .showModalWith(new EthernetSettingsFragment()));

        connectivityBinding.connectivity4gButton.setOnClickListener(v-> getManageActivity()
                .showModalWith(new MobileSettingsFragment()));

        connectivityBinding.connectivityWifiButton.setOnClickListener(v-> getManageActivity()
                .showModalWith(new WifiSettingsFragment()));

        connectivityBinding.connectivityConfigOcppButton.setOnClickListener(v-> getManageActivity()
                .showModalWith(new ConfigureOcppFragment()));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay is shown before every load and stays until the view model signals
        // completion, 500 ms after the data is posted.
        connectivityBinding.llProgressBar.setVisibility(View.VISIBLE);
        connectivityViewModel.getConnectivityData();
    }

    /**
     * Fills the labels from the view model's current entity. The OCPP status and 4G values are
     * used as indexes into string arrays, so a value outside an array's range throws
     * ArrayIndexOutOfBoundsException.
     */
    private void refreshData(){
        // Ethernet
        connectivityBinding.connectivityEthernetIp.setText(connectivityViewModel.getConnectivityEntity()
                .getIpAddress().getIpAddressFormat());
        // With OCPP enabled, the WebSocket status code picks its label from web_socket_status;
        // otherwise the notEnabled string is shown.
        connectivityBinding.connectivityOcppStatus.setText(connectivityViewModel.getConnectivityEntity()
                .isOcppEnable() ? getResources().getStringArray(R.array.web_socket_status)[connectivityViewModel.getConnectivityEntity()
                .getWebSocketStatusOcpp()] : getResources().getString(R.string.notEnabled));

        // 4G
        connectivityBinding.connectivity4gText.setText(getResources().getStringArray(R.array.mobile_array)[connectivityViewModel.getConnectivityEntity()
                .getMobileSettings()]);

        // Wifi
        connectivityBinding.connectivityWifiIp.setText(getWifiText(connectivityViewModel.getConnectivityEntity().getModeWifiEnabled()));

    }

    /**
     * BOTH joins the hotspot and client labels with " - ", and DISABLE or any other value falls to
     * the notEnabled string.
     */
    private String getWifiText(ModeWifi modeWifi) {
        switch (modeWifi){
            case BOTH:
                return getResources().getString(R.string.hotspot)+" - "+getResources().getString(R.string.client);
            case HOTSPOT:
                return getResources().getString(R.string.hotspot);
            case CLIENT:
                return getResources().getString(R.string.client);
            default:
                return getResources().getString(R.string.notEnabled);
        }
    }


    /**
     * Casts the host activity, so the buttons work only while the fragment is attached to a
     * ManageActivity; any other host throws ClassCastException.
     */
    private ManageActivity getManageActivity() {
        return (ManageActivity) ConnectivityFragment.this.getActivity();
    }

}//End of class
