/*
 * Main user-settings screen whose buttons open other settings fragments through
 * ManageActivity.showModalWith, open a web page or mail, or start sign-out or account deletion.
 * onCreate and onCreateView both derive the language label and two site URLs from the default
 * locale's language, Spanish versus anything else, and onCreateView binds the label and sets the
 * listeners. Sign-out and deletion first ask for confirmation in a two-item list dialog. Deletion
 * reports the server result in a toast and then moves to the access screen.
 */
package com.calvatia.androidnube.UseCases.UserSettings;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.Common.Constants;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Service.Users.PatchService;
import com.calvatia.androidnube.databinding.FragmentUserManagementBinding;

import java.util.Locale;

public class UserSettingsFragment extends Fragment {

    private FragmentUserManagementBinding userManagementBinding;
    private String legalNoteUrl;
    private String calvaTiaSiteUrl;
    /**
     * String resource id of the current language's name, not the text itself.
     */
    private int languageLabel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Example: default language "es" picks the Spanish label, the Spanish legal-note page and
        // an "es" suffix on the site URL. "en" or any other language picks the English label and
        // page and an empty suffix.
        languageLabel = Locale.getDefault().getLanguage().equals("es") ?
                R.string.spanish_language : R.string.english_language;

        // The URLs are picked from the default locale at creation time and again in onCreateView.
        legalNoteUrl = Locale.getDefault().getLanguage().equals("es") ?
                "https://vendor.example/#/aviso-legal" : "https://vendor.example/#/legal-notice";

        calvaTiaSiteUrl = Constants.url_power_electronics + (Locale.getDefault().getLanguage().equals("es") ? "es" : "");
    }

    private ManageActivity getManageActivity() {
        return (ManageActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        userManagementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_management, container, false);

        userManagementBinding.userManagementUserDataButton.setOnClickListener(view -> {
            getManageActivity().showModalWith(new UserDetailsFragment());
        });

        userManagementBinding.userManagementVersionAppFeedbackText.setText("1.4.0");

        languageLabel = Locale.getDefault().getLanguage().equals("es") ?
                R.string.spanish_language : R.string.english_language;

        legalNoteUrl = Locale.getDefault().getLanguage().equals("es") ?
                "https://vendor.example/#/aviso-legal" : "https://vendor.example/#/legal-notice";

        calvaTiaSiteUrl = Constants.url_power_electronics + (Locale.getDefault().getLanguage().equals("es") ? "es" : "");

        // Uses the value recomputed just above, so the label follows the default locale set by
        // UserLanguageFragment whenever this view is built.
        userManagementBinding.userManagementLanguageFeedbackText.setText(languageLabel);

        userManagementBinding.userManagementLanguageButton.setOnClickListener(view -> {
            getManageActivity().showModalWith(new UserLanguageFragment());
        });



        userManagementBinding.userManagementUserChangePasswordButton.setOnClickListener(view -> {
            getManageActivity().showModalWith(new UserChangePassFragment());
        });

        userManagementBinding.userManagementEvaluateAppButton.setOnClickListener(view -> getManageActivity().evaluateApp());

        userManagementBinding.userManagementLegalNoteButton.setOnClickListener(view -> getManageActivity().openWebBrowser(legalNoteUrl));

        userManagementBinding.userManagementSupportButton.setOnClickListener(view -> getManageActivity().sendEmailTo());

        // Returning true consumes the long press, so the click that sends mail does not also fire.
        // The long press copies the support address to the clipboard instead.
        userManagementBinding.userManagementSupportButton.setOnLongClickListener(view -> {

            ClipboardManager clipboard = (ClipboardManager) getManageActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", "appsupport@vendor.example");
            clipboard.setPrimaryClip(clip);

            Toast.makeText(getContext(), R.string.email_clipboard, Toast.LENGTH_LONG).show();

            return true;

        });

        userManagementBinding.userManagementPowerWebButton.setOnClickListener(view -> getManageActivity().openWebBrowser(calvaTiaSiteUrl));

        userManagementBinding.userManagementSignOutButton.setOnClickListener(view -> closeSession());

        userManagementBinding.userManagementDeleteUserAccountButton.setOnClickListener(view -> deleteAccount());

        userManagementBinding.userManagementHelpButton.setOnClickListener(view -> getManageActivity().showHelp());
        // Only admins see the help entry; for others GONE removes it from the layout entirely.
        userManagementBinding.userManagementHelpButton.setVisibility(getManageActivity().isAdmin() ?
                View.VISIBLE : View.GONE);



        return userManagementBinding.getRoot();
    }

    private void deleteAccount() {

        // The tapped label is compared with the confirm text, so the first item confirms and the
        // second dismisses.
        final CharSequence[] items = {getString(R.string.global_success_response), getString(R.string.global_cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.global_delete_account));

        builder.setItems(items, (dialog, item) -> {

            if (items[item].equals(getString(R.string.global_success_response))) {

                PatchService patchService = new PatchService(getContext());

                // Both results end in navigateToAccessActivity. On failure, result is a string
                // resource id used as the toast text.
                ApiResponseCallBack callBack = (result, responseJson) -> {

                    // Skips the response if the fragment lost its activity while the request ran.
                    if (getManageActivity() == null)
                        return;

                    // -1 means the request succeeded.
                    if (result == -1)
                        Toast.makeText(getContext(), R.string.global_delete_success, Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();

                    getManageActivity().navigateToAccessActivity();
                };

                // The stored user is read at confirmation time, so the request carries the current
                // id and token.
                User user = UserDB.readFromDB();
                patchService.deleteUser(user.getUserId(), user.getToken(), callBack);

            } else {
                dialog.dismiss();
            }

        });

        builder.show();
    }

    /**
     * Confirming only calls navigateToAccessActivity on the activity, and does nothing when the
     * fragment has no activity.
     */
    private void closeSession() {

        final CharSequence[] items = {getString(R.string.global_success_response), getString(R.string.global_cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.CloseSession));

        builder.setItems(items, (dialog, item) -> {

            if (items[item].equals(getString(R.string.global_success_response))) {

                ManageActivity manageActivity = getManageActivity();

                if (manageActivity != null)
                    manageActivity.navigateToAccessActivity();

            } else {
                dialog.dismiss();
            }

        });

        builder.show();
    }


}
