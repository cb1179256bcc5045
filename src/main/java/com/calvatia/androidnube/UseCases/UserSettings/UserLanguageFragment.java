/*
 * Language picker with Spanish and English options, each a layout that toggles its radio button.
 * Building the view, resuming and clicking either option all pass through checkLanguageSelected,
 * which checks the matching radio button and calls changeLanguage. When the language differs,
 * changeLanguage sets the default locale, passes it to ManageActivity.setLocale and detaches and
 * reattaches the fragment so its view is built again.
 */
package com.calvatia.androidnube.UseCases.UserSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.Activities.Manage.ManageActivity;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.databinding.FragmentUserLanguageBinding;

import java.util.Locale;

public class UserLanguageFragment extends Fragment  implements View.OnClickListener {

    private FragmentUserLanguageBinding fragmentUserLanguageBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentUserLanguageBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_user_language, container, false);

        fragmentUserLanguageBinding.userLanguageSpanishLayout.setOnClickListener(this);
        fragmentUserLanguageBinding.userLanguageEnglishLayout.setOnClickListener(this);

        // Any Spanish locale counts as Spanish. Any other selects English; a locale already in the
        // selected language is kept as it is.
        checkLanguageSelected( getResources().getConfiguration().locale.getLanguage().equals("es"));

        return fragmentUserLanguageBinding.getRoot();

    }

    @Override
    public void onClick(View view) {

        // A click on anything other than the Spanish layout counts as English.
        checkLanguageSelected(view.getId() == R.id.userLanguage_spanish_layout);

    }

    void checkLanguageSelected(boolean isSpanish) {

        if (isSpanish) {

            fragmentUserLanguageBinding.userLanguageEnglishRadioButton.setChecked(false);
            fragmentUserLanguageBinding.userLanguageSpanishRadioButton.setChecked(true);

            changeLanguage(new Locale("es", "ES"));

        } else {

            fragmentUserLanguageBinding.userLanguageEnglishRadioButton.setChecked(true);
            fragmentUserLanguageBinding.userLanguageSpanishRadioButton.setChecked(false);

            changeLanguage(new Locale("en", "GB"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the check made in onCreateView each time the fragment resumes.
        checkLanguageSelected( getResources().getConfiguration().locale.getLanguage().equals("es"));
    }

    private void changeLanguage(Locale locale) {

        // Skips when the language already matches. Without this guard the refresh would recreate the
        // view, reach this call again and loop.
        if (!getResources().getConfiguration().locale.getLanguage().equals(locale.getLanguage())) {

            // Example: a configuration language of "fr" gives checkLanguageSelected(false); "fr"
            // differs from "en", so en-GB becomes the default and the fragment is rebuilt. The
            // guard stops once the configuration reports "en".
            Locale.setDefault(locale);
            getManageActivity().setLocale(locale);
            refreshFragment();

        }

    }

    private ManageActivity getManageActivity() {
        return (ManageActivity) getActivity();
    }

    private void refreshFragment() {
        // Detaching and reattaching in one transaction tears down and recreates the view, so its
        // text is inflated again under the new locale.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

}
