/*
 * Calls the user services (register, login, password reset, patch, delete, firmware, version)
 * against the local portal that AppRun.portal brings up before any test. Each test checks the
 * callback codes and what each call leaves in UserDB. Every service reports through an
 * ApiResponseCallBack with a code and a response. The tests treat -1 as success and a string
 * resource id as the named error. Volley delivers on the main looper, so each call goes through
 * await, which idles that looper until the callback fires.
 */
package com.calvatia.androidnube.Service.Users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calvatia.androidnube.AppRun;
import com.calvatia.androidnube.Interfaces.Callbacks.ApiResponseCallBack;
import com.calvatia.androidnube.Models.Firmware;
import com.calvatia.androidnube.Models.NewUser;
import com.calvatia.androidnube.Models.User;
import com.calvatia.androidnube.Models.Version;
import com.calvatia.androidnube.Persistence.User.UserDB;
import com.calvatia.androidnube.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The portal services through the portal stand-in (stubs/portal), which is started by
 * stubs/portal/start.sh unless it already listens; the run's hosts file and trust store lead the
 * code's host names to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalServicesTest {
    /**
     * The Robolectric application, shared by every service built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPortal() {
        AppRun.portal();
    }

    /** Runs a call and idles the main looper, where Volley delivers, until its callback comes. */
    private static Object[] await(Consumer<ApiResponseCallBack> call) throws InterruptedException {
        // Slot 0 receives the code and slot 1 the response. A null code means no answer has come
        // yet.
        Object[] result = new Object[2];
        call.accept((code, response) -> {
            result[0] = code;
            result[1] = response;
        });
        // At most 1500 rounds of idling plus a 10 ms sleep, about 15 seconds of sleep in all,
        // ending as soon as a code arrives.
        for (int i = 0; i < 1500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer from the portal", result[0] != null);
        return result;
    }

    private User register(String email, String password) throws InterruptedException {
        // Registration must succeed with -1, and it leaves the new user in UserDB, which is what
        // this returns.
        Object[] r = await(cb -> new RegisterService(context).register(new NewUser("nick", "Ana", "Gil", email, password), cb));
        assertEquals(-1, r[0]);
        return UserDB.readFromDB();
    }

    private int login(String email, String password) throws InterruptedException {
        // Returns just the code, since await has already asserted that one came.
        return (int) await(cb -> new LoginService(context).loginUser(email, password, cb))[0];
    }

    private static String email() {
        // A random local part gives each test a fresh account, so registrations do not collide.
        return UUID.randomUUID() + "@test.example";
    }

    @Test
    public void registerStoresTheUserAndLoginStoresItAgain() throws Exception {
        String email = email();
        User registered = register(email, "secret1");
        assertEquals(email, registered.getEmail());
        assertEquals("nick", registered.getNickName());
        // Clearing UserDB shows that what is stored next comes from the login itself.
        UserDB.removeUsersFromDB();

        assertEquals(-1, login(email, "secret1"));
        User stored = UserDB.readFromDB();
        assertEquals(registered.getUserId(), stored.getUserId());
        assertEquals(registered.getUserUUID(), stored.getUserUUID());
        // The user id and UUID stay the same, but login issues a new token.
        assertNotEquals(registered.getToken(), stored.getToken());
    }

    @Test
    public void wrongPasswordOrTakenEmailIsRefused() throws Exception {
        String email = email();
        register(email, "secret1");
        UserDB.removeUsersFromDB();
        assertEquals(R.string.apiResponseError_login, login(email, "wrong"));
        // A refused login stores no user.
        assertNull(UserDB.readFromDB());
        Object[] again = await(cb -> new RegisterService(context).register(new NewUser("n", "A", "G", email, "x"), cb));
        assertEquals(R.string.apiResponseError_user_registered, again[0]);
    }

    @Test
    public void resetPasswordInThreeSteps() throws Exception {
        String email = email();
        register(email, "secret1");
        ResetPasswordService reset = new ResetPasswordService(context);
        assertEquals(-1, await(cb -> reset.stepOne(email, cb))[0]);
        // The portal writes the reset code to its log. The test takes the digits that follow the
        // address from there.
        Matcher mailed = Pattern.compile("reset code for " + Pattern.quote(email) + ": (\\d+)")
                .matcher(new String(Files.readAllBytes(Paths.get("target/standins/portal.log")), StandardCharsets.UTF_8));
        assertTrue(mailed.find());
        // A wrong code is refused with the login error.
        assertEquals(R.string.apiResponseError_login, await(cb -> reset.stepTwo(email, "x", cb))[0]);
        Object[] two = await(cb -> reset.stepTwo(email, mailed.group(1), cb));
        assertEquals(-1, two[0]);
        // As the reset screens do, the whole reply of step two is the token of step three.
        assertEquals(-1, await(cb -> reset.stepTree(email, "secret2", two[1].toString(), cb))[0]);
        // After step three, the old password is refused and the new one is accepted.
        assertEquals(R.string.apiResponseError_login, login(email, "secret1"));
        assertEquals(-1, login(email, "secret2"));
    }

    @Test
    public void patchUserWithItsTokenOnly() throws Exception {
        User user = register(email(), "secret1");
        String email = email();
        Object[] r = await(cb -> new PatchService(context).patchUser(user.getUserId(), "Eva", "Ruiz", "eva", email, user.getToken(), cb));
        assertEquals(-1, r[0]);
        // The success response is the patched user as JSON.
        assertEquals("Eva", ((JSONObject) r[1]).getString("name"));
        assertEquals(-1, login(email, "secret1"));
        // A token that is not the user's is refused with the authentication error.
        Object[] refused = await(cb -> new PatchService(context).patchUser(user.getUserId(), "X", "Y", "z", email, "stale", cb));
        assertEquals(R.string.apiResponseError_authentication, refused[0]);
    }

    @Test
    public void changePasswordNeedsTheOldOne() throws Exception {
        String email = email();
        User user = register(email, "secret1");
        PatchService patch = new PatchService(context);
        // A wrong old password gives the login error and leaves the password unchanged, so the
        // next call with secret1 still works.
        assertEquals(R.string.apiResponseError_login, await(cb -> patch.changePass(user.getUserId(), "wrong", "secret2", user.getToken(), cb))[0]);
        assertEquals(-1, await(cb -> patch.changePass(user.getUserId(), "secret1", "secret2", user.getToken(), cb))[0]);
        assertEquals(-1, login(email, "secret2"));
    }

    @Test
    public void deleteUserRemovesTheAccount() throws Exception {
        String email = email();
        User user = register(email, "secret1");
        assertEquals(-1, await(cb -> new PatchService(context).deleteUser(user.getUserId(), user.getToken(), cb))[0]);
        // Once the account is deleted, its credentials no longer log in.
        assertEquals(R.string.apiResponseError_login, login(email, "secret1"));
    }

    @Test
    public void firmwareListThenFile() throws Exception {
        User user = register(email(), "secret1");
        FirmwareService service = new FirmwareService(context);
        // The list call hands back a Firmware as its response, and the test expects the portal's
        // single file.
        Firmware firmware = (Firmware) await(cb -> service.getFirmwares(user, cb))[1];
        assertEquals("charger_1.5.0-2", firmware.getName());
        assertEquals(".srec", firmware.getExtension());
        Object[] file = new Object[3];
        // The file call answers through a three-argument callback: the code, an input stream, and
        // the Firmware it was asked for. It is waited for with the same loop as await.
        service.getFirmware(firmware, user, (code, stream, f) -> {
            file[0] = code;
            file[1] = stream;
            file[2] = f;
        });
        for (int i = 0; i < 1500 && file[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(-1, file[0]);
        assertEquals(firmware, file[2]);
        InputStream in = (InputStream) file[1];
        // A single read of as many bytes as available() reports. Comparing them with the file on
        // disk checks that this covered the whole file.
        byte[] data = new byte[in.available()];
        in.read(data);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/portal/firmwares/charger_1.5.0-2.srec")), data);
    }

    @Test
    public void versionsCarryTheMandatoryFirmware() throws Exception {
        Object[] r = await(cb -> new VersionService(context).getVersion(cb));
        assertEquals(-1, r[0]);
        // Version parses the JSON response into the mandatory and target firmware versions.
        Version version = new Version((JSONObject) r[1]);
        assertEquals("1.2.0_0", version.getMandatoryFwVersion());
        assertEquals("1.5.0_2", version.getTargetFwVersion());
    }
}
