package com.calvatia.androidnube.UseCases.NewDevice;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Activities.Connection.ConnectionViewModel;
import com.calvatia.androidnube.Repository.Repositories.ConnectionRepository;
import com.calvatia.androidnube.Repository.Repository;
import com.calvatia.androidnube.UseCases.PINConfiguration.PINConfigurationViewModel;

/**
 * Observable state for the new device screen: the input type that the fragment toggles and whether
 * the first code field holds 4 characters.
 */
public class NewDeviceConfigurationViewModel extends ViewModel {


    /**
     * Class name Tag
     */
    private static final String TAG = PINConfigurationViewModel.class.getSimpleName();
    /**
     * Show the pin or password
     */
    public ObservableInt inputType = new ObservableInt(18);
    /**
     * An error on the entry code
     */
    public ObservableBoolean displayError = new ObservableBoolean(false);
    /**
     * The correct ending of the insert code operation
     */
    public ObservableBoolean dataCompleted = new ObservableBoolean(false);
    /**
     * Delegate for the view
     */
    public ConnectionViewModel delegate;
    /**
     * The repository
     */
    private ConnectionRepository repository;


    /**
     * Creates an instance of the viewModel
     */
    public NewDeviceConfigurationViewModel(Application application, Repository repo) {
        // With a null repo the repository stays null. A non-null repo must be a
        // ConnectionRepository, or the cast throws.
        if (repo != null) {
            this.repository = (ConnectionRepository) repo;
        }
    }

    /**
     * Set the delegate
     * @param delegate The delegate to coordinate the views with the connection activity
     */
    public void setDelegate(ConnectionViewModel delegate) {
        this.delegate = delegate;
    }

    /**
     * Process the new device information
     * @param newCode The new password
     */
    public void newDeviceProcess(String newCode) {
        // Nothing is sent until setDelegate has been given a non-null delegate.
        if (delegate == null) return;
        delegate.newCodeSubmitted(newCode, success -> Log.i(TAG, "Callback Value: " + success));
    }

    /**
     * Starts at 18, masked numeric, the same type the fragment sets on the field.
     */
    public ObservableInt getInputType() {
        return inputType;
    }

    /**
     * Set by the fragment's text watcher; true only at exactly 4 characters.
     */
    public ObservableBoolean isDataCompleted() {
        return dataCompleted;
    }
}
