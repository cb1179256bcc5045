/*
 * Holds keypad state for PIN entry in observable fields. inputCodeSaved is the working buffer and
 * inputCode mirrors it for display, while mainText and secondText carry the screen's two fixed
 * strings. onInputKeyPressed edits the buffer one key at a time under a four-character limit.
 */
package com.calvatia.androidnube.UseCases.PINConfiguration;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.calvatia.androidnube.Activities.Connection.ConnectionViewModel;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.Repositories.ConnectionRepository;
import com.calvatia.androidnube.Repository.Repository;

public class PINConfigurationViewModel extends ViewModel {

    /**
     * Class name Tag
     */
    private static final String TAG = PINConfigurationViewModel.class.getSimpleName();
    /**
     * Manages the bluetooth connection
     */
    private ConnectionViewModel manager;
    /**
     * The DataSource
     */
    private ConnectionRepository repository;
    /**
     * The code data saved
     */
    private String inputCodeSaved = "";

    /**
     * Observables
     */
    public final ObservableField<String> inputCode = new ObservableField<>("");
    public final ObservableField<String> mainText = new ObservableField<>("");
    public final ObservableField<String> secondText = new ObservableField<>("");

    /**
     * Creates an instance of the viewModel
     */
    public PINConfigurationViewModel(Repository repo, ViewModel connectionViewModel) {

        //Instance the repository
        this.repository = (ConnectionRepository) repo;

        //Instance the bluetooth manager
        this.manager = (ConnectionViewModel) connectionViewModel;
        //Set the module text
        mainText.set(this.repository.getContext().getResources().getString(R.string.pinConfigurationText));
        // Both texts are loaded once, at construction, from the repository's context. So repo must
        // be a non-null ConnectionRepository.
        secondText.set(this.repository.getContext().getResources().getString(R.string.pinConfigurationInfoText));
    }

    /**
     * Managing the input key press
     *
     * @param key Action button key
     */
    public void onInputKeyPressed(String key) {
        // The length is read before the switch, so each case acts on the buffer as it was before
        // this key.
        int inputCodeLength = inputCodeSaved.length();

        switch (key) {
            case "KEY_OK":
                if (inputCodeLength == 4) {
                    String newCode = inputCode.get();
                }
                break;
            case "KEY_DEL":
                // Deleting from an empty buffer just sets inputCode to "" again.
                if (inputCodeLength == 0) {
                    inputCode.set("");
                } else {
                    // Removes the last character, e.g. "4821" becomes "482". When that leaves
                    // nothing, inputCode is set to "".
                    inputCodeSaved = inputCodeSaved.substring(0, inputCodeLength - 1);
                    if ((inputCodeLength - 1) == 0) {
                        inputCode.set("");
                    } else {
                        inputCode.set(inputCodeSaved);
                    }
                }
                break;
            // Any other key string is appended whole while the buffer holds fewer than four
            // characters. For example "12" plus "3" gives "123", and a key pressed at four
            // characters is dropped.
            default:
                if (inputCodeLength < 4) {
                    inputCodeSaved += key;
                    inputCode.set(inputCodeSaved);
                }
        }
    }
}
