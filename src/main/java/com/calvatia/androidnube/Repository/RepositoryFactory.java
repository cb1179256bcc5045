/*
 * Builds ViewModel instances for ViewModelProvider, handing each one the Application and a
 * repository chosen by the ViewModel's simple class name. A single lazily created instance holds a
 * name-to-repository map filled once in the constructor, so every ViewModel of a given class made
 * through it receives the same repository object. create forwards to getViewModel, which looks up
 * the repository and calls the ViewModel's public (Application, Repository) constructor by
 * reflection. setApplication has to run before create, because the stored Application is passed as
 * is and stays null until then.
 */
package com.calvatia.androidnube.Repository;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvatia.androidnube.Activities.Access.AccessViewModel;
import com.calvatia.androidnube.Activities.Connection.ConnectionViewModel;
import com.calvatia.androidnube.Activities.Manage.ManageViewModel;
import com.calvatia.androidnube.Repository.Repositories.AccessRepository;
import com.calvatia.androidnube.Repository.Repositories.ConnectionRepository;
import com.calvatia.androidnube.Repository.Repositories.ManageRepository;
import com.calvatia.androidnube.UseCases.AddNfcCard.AddNfcCardViewModel;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.ChargeProfileManagementViewModel;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.CreateChargeProfile.CreateChargeProfileViewModel;
import com.calvatia.androidnube.UseCases.ChargeProfileManagement.UsersProfileManagament.UserProfileManagementViewModel;
import com.calvatia.androidnube.UseCases.ConfigureOcpp.ConfigureOcppViewModel;
import com.calvatia.androidnube.UseCases.Connectivity.ConnectivityViewModel;
import com.calvatia.androidnube.UseCases.ControlPanel.ControlPanelViewModel;
import com.calvatia.androidnube.UseCases.DualPowerSharing.DualPowerSharingViewModel;
import com.calvatia.androidnube.UseCases.EthernetSettings.EthernetSettingsViewModel;
import com.calvatia.androidnube.UseCases.FindDevices.FindDevicesViewModel;
import com.calvatia.androidnube.UseCases.Firmware.FirmwareViewModel;
import com.calvatia.androidnube.UseCases.GeneralSettings.GeneralSettingsViewModel;
import com.calvatia.androidnube.UseCases.Login.LoginViewModel;
import com.calvatia.androidnube.UseCases.MobileSettings.MobileSettingsViewModel;
import com.calvatia.androidnube.UseCases.NewDevice.NewDeviceConfigurationViewModel;
import com.calvatia.androidnube.UseCases.PINConfiguration.PINConfigurationViewModel;
import com.calvatia.androidnube.UseCases.ResetPassword.ResetPasswordViewModel;
import com.calvatia.androidnube.UseCases.RoleManagement.RoleManagementViewModel;
import com.calvatia.androidnube.UseCases.SmartFleet.SmartFleetViewModel;
import com.calvatia.androidnube.UseCases.WifiSettings.WifiSettingsViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class RepositoryFactory implements ViewModelProvider.Factory{

    /**
     * Single shared instance, null until the first getInstance call.
     */
    private static RepositoryFactory mainInstance;
    /**
     * Passed as the first constructor argument of every ViewModel built here; set only through
     * setApplication.
     */
    private Application application;
    /**
     * Keys are simple names, not full class names, so two ViewModel classes with the same simple
     * name in different packages would share one entry, and a repeated put replaces the earlier
     * value.
     */
    private HashMap<String, Repository> factory;

    //Constructor

    private RepositoryFactory(){
        // Each put creates its own repository object: LoginViewModel and AccessViewModel get two
        // separate AccessRepository instances, while all LoginViewModel objects share one. A
        // ViewModel class missing from this map gets null as its repository.
        factory = new HashMap<>();
        factory.put(AccessViewModel.class.getSimpleName(), new AccessRepository());
        factory.put(ConnectionViewModel.class.getSimpleName(), new ConnectionRepository());
        factory.put(ManageViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(LoginViewModel.class.getSimpleName(), new AccessRepository());
        factory.put(ResetPasswordViewModel.class.getSimpleName(), new AccessRepository());
        factory.put(PINConfigurationViewModel.class.getSimpleName(), new ConnectionRepository());
        factory.put(FindDevicesViewModel.class.getSimpleName(), new ConnectionRepository());
        factory.put(NewDeviceConfigurationViewModel.class.getSimpleName(), new ConnectionRepository());
        factory.put(ControlPanelViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(RoleManagementViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(WifiSettingsViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(GeneralSettingsViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(EthernetSettingsViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(ConfigureOcppViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(ConnectivityViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(FirmwareViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(MobileSettingsViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(SmartFleetViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(DualPowerSharingViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(ChargeProfileManagementViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(CreateChargeProfileViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(AddNfcCardViewModel.class.getSimpleName(), new ManageRepository());
        factory.put(UserProfileManagementViewModel.class.getSimpleName(), new ManageRepository());
    }


    //Private Methods


    private <T extends ViewModel> T getViewModel(Class<T> modelClass){
        T viewModel;
        try {
            // getConstructor finds only a public constructor whose declared parameter types are
            // exactly Application and Repository; one declared with a subclass such as
            // ManageRepository is not matched and ends in the exception below.
            Constructor<T> constructor = modelClass.getConstructor(Application.class, Repository.class);
            // InvocationTargetException here wraps anything the ViewModel constructor itself
            // throws.
            viewModel = constructor.newInstance(application, factory.get(modelClass.getSimpleName()));
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e) {
            // All four reflective failures, including errors raised inside the ViewModel
            // constructor, surface as the same IllegalArgumentException, and the caught exception
            // is not attached to it.
            Log.e(RepositoryFactory.class.getName(), "Gets ViewModel failure");
            throw new IllegalArgumentException("ViewModel not found");
        }
        return viewModel;
    }


    //Public Methods



    public static RepositoryFactory getInstance(){
        // Creates the instance only when none exists yet; later calls return that same object
        // along with whatever Application was set on it.
        if(mainInstance == null) mainInstance = new RepositoryFactory();
        return mainInstance;
    }


    /**
     * ViewModelProvider calls this when it holds no ViewModel of the requested class yet; the
     * result carries the current Application and the mapped repository.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    /**
     * Replaces the Application for ViewModels created afterwards; ones already built keep the
     * value they were given.
     */
    public void setApplication(Application application){
        this.application = application;
    }
}
