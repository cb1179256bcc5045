/*
 * Hosts the management screens for one device, whose name and address arrive in the launching
 * intent, and starts at a ControlPanelFragment. On creation it also installs process-wide HTTPS
 * defaults, a socket factory and a hostname verifier. It then obtains ManageViewModel through
 * RepositoryFactory and watches its connection LiveData, returning to ConnectionActivity when that
 * value turns false. Fragments call back into the public methods to open modal screens, leave for
 * other activities, send a support email, or open the help PDF. They can also edit a permission
 * bit string, which is reordered and forwarded to the view model; setGlobalPermissions must supply
 * that string before setUserRole is used.
 */
package com.calvatia.androidnube.Activities.Manage;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvatia.androidnube.Activities.Access.AccessActivity;
import com.calvatia.androidnube.Activities.Connection.ConnectionActivity;
import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Common.Utils;
import com.calvatia.androidnube.Interfaces.IOnBackPressed;
import com.calvatia.androidnube.Persistence.Room.NbLab;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;
import com.calvatia.androidnube.Repository.RepositoryFactory;
import com.calvatia.androidnube.UseCases.ControlPanel.ControlPanelFragment;
import com.calvatia.androidnube.UseCases.RoleManagement.Enums.UserRoleEnum;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class ManageActivity extends AppCompatActivity {
    /**
     * resolveIpAddress sends a host equal to this string, compared without regard to case, to
     * InetAddress.getLocalHost() instead of a name lookup.
     */
    private static final String LOCAL_HOST = "127.0.0.1";
    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    public static final String EXTRAS_IS_ADMIN = "IS_ADMIN";
    private static final String TAG = ManageActivity.class.getSimpleName();
    public FirebaseAnalytics mFirebaseAnalytics;
    private ManageViewModel manager;
    private ControlPanelFragment controlPanelFragment;
    private String deviceName;
    private String deviceAddress;
    private String permissionsString;
    private boolean isAdmin;
    private boolean isConnected;
    private NbLab sNbLab;

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * A null or loopback host yields the local host address, and any other host goes through a
     * name lookup. Inet4Address.getByName is InetAddress's inherited static method, so the result
     * is not limited to IPv4. A failed lookup is printed and returns null, which the hostname
     * verifier treats as not site-local.
     */
    public static InetAddress resolveIpAddress(String host) {
        try {
            return host != null && !host.equalsIgnoreCase(LOCAL_HOST) ? Inet4Address.getByName(host) : InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every creation starts over at a new control panel (below), so the screens the system
        // saved are not restored: most of them are built with data they cannot be recreated from.
        super.onCreate(null);

        setContentView(R.layout.manage_fragments);

        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        public X509Certificate[] getAcceptedIssuers() {
                            // Reports no accepted issuers, an empty array rather than null.
                            return new X509Certificate[0];
                        }

                        public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        }

                        // The server is accepted when the first certificate in the chain is inside
                        // its validity period. An expired or not-yet-valid certificate is logged
                        // with its issuer name and rejected with CertificateException, which fails
                        // the handshake.
                        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            try {
                                certs[0].checkValidity();
                                Log.i(TAG, "checkServerTrusted (true): " + certs[0].getIssuerX500Principal().getName());
                            } catch (Exception e) {
                                Log.i(TAG, "checkServerTrusted (false): " + certs[0].getIssuerX500Principal().getName());
                                throw new CertificateException("Certificate not valid or trusted.");
                            }
                        }
                    }
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Passing null key managers means no client certificate is offered during the
            // handshake.
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // These setters are static, so they change the defaults for every HttpsURLConnection
            // opened afterwards anywhere in the process, not just in this activity. They are
            // installed again on each onCreate.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    InetAddress resolvedAddress = resolveIpAddress(hostname);
                    boolean isIpLocalAddress = resolvedAddress != null && resolvedAddress.isSiteLocalAddress();

                    // Only the two fixed host names, or a host resolving to a site-local address,
                    // are accepted. Every other host fails verification and the connection is
                    // refused.
                    if (hostname.equalsIgnoreCase("chargers.example") ||
                            hostname.equalsIgnoreCase("realtime-db.example") ||
                            isIpLocalAddress) {
                        Log.i(TAG, "setDefaultHostnameVerifier (true): " + hostname);
                        return true;
                    } else {
                        Log.i(TAG, "setDefaultHostnameVerifier (false): " + hostname);
                        return false;
                    }
                }
            });

        } catch (Exception e) {
            // A failure anywhere in the TLS setup is only printed, and the activity continues with
            // whatever defaults were in place before.
            e.printStackTrace();
        }

        final Intent intent = getIntent();
        // Missing extras leave the name and address null and the admin flag false.
        deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
        deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
        isAdmin = intent.getBooleanExtra(EXTRAS_IS_ADMIN, false);
        sNbLab = NbLab.get(this);

        RepositoryFactory repositoryFactory = RepositoryFactory.getInstance();
        // The view model is scoped to this activity and survives configuration changes. The
        // observer is tied to this lifecycle, so it stops when the activity is destroyed.
        manager = ViewModelProviders.of(this, repositoryFactory).get(ManageViewModel.class);
        manager.isConnected().observe(this, this::onConnectionStateChanged);

        controlPanelFragment = new ControlPanelFragment();
        // The control panel receives the device data before it is added, so it has the data when
        // it is first shown.
        controlPanelFragment.setDeviceData(deviceName, deviceAddress);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setRootFragment(controlPanelFragment);
    }

    @Override
    public void onBackPressed() {
        // Every attached fragment that implements IOnBackPressed receives the event, not just the
        // top one. If at least one does, the default back handling (popping the back stack or
        // finishing) is skipped entirely.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean handled = false;
        for (Fragment fragment : fragments) {
            if (fragment instanceof IOnBackPressed) {
                ((IOnBackPressed) fragment).onBackPressed();
                handled = true;
            }
        }
        if (!handled)
            super.onBackPressed();
    }

    public void onBackFindDevicesView() {
        navigateToConnectionActivity();
    }

    /**
     * Adds the fragment to the container rather than replacing it, so anything already there
     * stays. The top back-stack entry is popped synchronously just before the add is committed; on
     * a fresh creation there is nothing to pop.
     */
    private void setRootFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_bottom_to_top, 0);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(R.id.manageFragment, fragment);
        manager.popBackStackImmediate();
        ft.commit();
    }

    public void showModalWith(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_rigth, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left);
        // Replacing the container content and recording the transaction lets back return to the
        // previous screen. The four animations are used for enter, exit, pop-enter and pop-exit.
        fragmentTransaction.replace(R.id.manageFragment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void navigateToConnectionActivity() {
        Intent open = new Intent(this, ConnectionActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task, including this activity.
        // NO_HISTORY keeps ConnectionActivity out of the history once the user leaves it.
        open.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(open);
        finish();
    }

    public void navigateToAccessActivity() {
        // Stored users are removed before the access screen opens, so it starts with an empty user
        // table.
        UserDB.removeUsersFromDB();

        Intent open = new Intent(this, AccessActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(open);
        finish();
    }

    public void sendEmailTo() {
        String[] TO = {"support@vendor.example"};

        Intent intent = ShareCompat.IntentBuilder.from(this)
                .setType("message/rfc822")
                .addEmailTo(TO)
                .setSubject("Support NB_Android")
                .setText(manager.getEmailBody())
                .getIntent();

        // When no app can handle a message/rfc822 intent, the same body is copied to the clipboard
        // and a toast tells the user so.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", manager.getEmailBody());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getBaseContext(), R.string.device_info_clipboard, Toast.LENGTH_LONG).show();
        }
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * A true value only updates the field. A false value shows a toast through the application
     * context, which outlives this activity, and then returns to the connection screen.
     */
    private void onConnectionStateChanged(final boolean isConnected) {
        this.isConnected = isConnected;

        if (!isConnected) {
            Toast.makeText(NBApplication.getAppContext(), getResources().getString(R.string.global_bluetoothConnectionLost), Toast.LENGTH_LONG).show();
            navigateToConnectionActivity();
        }
    }

    public void setUserRole(int index, UserRoleEnum role) {
        // Writes '1' for Administrator and '0' for any other role at the given character index of
        // the current permission string. The reordered string is then sent to the device.
        permissionsString = Utils.replaceCharUsingCharArray(permissionsString,
                role == UserRoleEnum.Administrator ? '1' : '0',
                index);
        manager.setPermissions(setAdmin());
    }

    public void setGlobalPermissions(String permissionString) {
        this.permissionsString = permissionString;
    }

    /**
     * Runs two passes. First, each 8-character group goes through Utils.reverseString. Then the
     * two 8-character halves of every 16-character group are swapped; for example,
     * "AAAAAAAABBBBBBBB" after the first pass becomes "BBBBBBBBAAAAAAAA". The length must be a
     * multiple of 16, or substring throws StringIndexOutOfBoundsException.
     */
    String setAdmin() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < permissionsString.length(); i += 8) {
            String bytes = permissionsString.substring(i, i + 8);
            sb.append(new String(Utils.reverseString(bytes)));
        }
        String permissionsInBits = sb.toString();
        sb = new StringBuilder();
        for (int i = 0; i < permissionsInBits.length(); i += 16) {
            String wordsWithReverseByte = permissionsInBits.substring(i, i + 16);
            String wordsWithReverseWord = wordsWithReverseByte.substring(8, 16)
                    + wordsWithReverseByte.substring(0, 8);
            sb.append(wordsWithReverseWord);
        }

        return sb.toString();
    }

    /**
     * Any failure, including no app able to open the URL, is printed and otherwise ignored.
     */
    public void openWebBrowser(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void evaluateApp() {
        try {
            // The store app's market URI is tried first. If no activity handles it, the web
            // address of the same listing is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            openWebBrowser("https://play.google.com/store/apps/details?id=" + getPackageName());
        }
    }

    /**
     * Changes this activity's Resources configuration in place. Strings loaded after the call use
     * the new locale, but text already on screen is not refreshed by this method.
     */
    public void setLocale(Locale locale) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, displayMetrics);
    }

    public void showHelp() {
        try {
            File file = getFile();
            if (file != null) {
                // The authority must match a FileProvider declared for the app, and that
                // provider's paths must cover the cache directory where getFile writes the PDF.
                Uri local = FileProvider.getUriForFile(this,
                        "com.calvatia.androidnube", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The read grant lets the viewer open the content URI. If no installed app handles
                // PDFs, nothing is started and nothing is shown.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(local, "application/pdf");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }

            } else {
                Toast.makeText(this, "The file not exists! ", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A copy already in the cache directory is reused. Otherwise the asset docs/help/<name> is
     * copied there first. A null name from getLocalPDF makes both paths end in "null", so the
     * asset open fails.
     */
    private File getFile() {
        String pdfName = getLocalPDF();

        File file = new File(getCacheDir() + "/" + pdfName);
        if (!file.exists()) {

            InputStream myInput = null;
            FileOutputStream fos = null;
            try {
                AssetManager assetManager = getAssets();
                myInput = assetManager.open("docs/help/" + pdfName);
                // The whole asset is read into one buffer sized from available() and then written
                // out in a single call.
                byte[] buffer = new byte[myInput.available()];
                myInput.read(buffer);
                myInput.close();

                // We create de file on the phone.
                fos = new FileOutputStream(file);
                fos.write(buffer);
                fos.close();

                return new File(getCacheDir() + "/" + pdfName);

            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked; showHelp catches it and prints it.
                throw new RuntimeException(e);
            } finally {
                // The streams may already be closed or still null. closeQuietly tolerates both
                // cases, so the finally block always runs without throwing.
                closeQuietly(myInput);
                closeQuietly(fos);
            }

        }
        return file;
    }

    /**
     * Ignores a null argument and swallows an IOException from close.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public String getLocalPDF() {
        AssetManager assetManager = getAssets();
        if (assetManager != null) {
            try {
                String[] list = assetManager.list("docs/help");
                // Picks the second entry under docs/help when the default language is "es" and the
                // first entry otherwise. This depends on the listing order, and on at least two
                // entries being present for Spanish. An IOException is logged and null is
                // returned.
                return Locale.getDefault().getLanguage().equals("es") ? list[1] : list[0];
            } catch (IOException e) {
                Log.e(TAG, "GetLocalHelp not find help version");
            }
        }
        return null;
    }
}
