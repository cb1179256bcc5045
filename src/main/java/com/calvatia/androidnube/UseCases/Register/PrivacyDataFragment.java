/*
 * Shows the legal notice web page inside a WebView, choosing the Spanish page when the device's
 * default language is Spanish and the English one otherwise. RegisterFragment opens it as a modal
 * when the privacy policy link is tapped.
 */
package com.calvatia.androidnube.UseCases.Register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.calvatia.androidnube.R;

import java.util.Locale;

public class PrivacyDataFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        String language = Locale.getDefault().getLanguage();
        String url;

        // Matches only the bare language code: a locale such as es_ES or es_MX gives "es" and the
        // Spanish page, while any other language falls to the default page.
        switch (language) {
            case "es":
                url = "https://vendor.example/#/aviso-legal";
                break;

            default:
                url = "https://vendor.example/#/legal-notice";
        }

        ViewDataBinding vistaAux = DataBindingUtil.inflate(inflater, R.layout.fragment_legal_note, container, false);
        WebView webView = (WebView) vistaAux.getRoot().findViewById(R.id.webView);
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled so the page can run its scripts and keep browser
        // storage; wide viewport with overview mode fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps links that the page follows inside this WebView instead of
        // handing them to an external browser.
        webView.setWebViewClient(new WebViewClient());

        return vistaAux.getRoot();
    }
}
