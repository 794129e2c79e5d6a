/*
 * Robolectric tests of sign-in and sign-out through ZoomSDK: email and SSO login, the codes a
 * refused login returns, auto-login, ZAK refresh failures and auth-token expiry. Results reach the
 * listener only after idle(), so most tests call it before asserting. Recorder logs each callback
 * as a string such as "login 0", "logout 0", "identity expired" or "auth expired". The last test
 * checks the StringUtil helpers used for passwords.
 */
package us.zoom.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static us.zoom.sdk.SdkTestHelper.*;

import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.zipow.videobox.ptapp.PTUI;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.util.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void loginWithEmailAndPasswordTellsTheListenerOnce() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        Recorder recorder = verified();
        sdk.addAuthenticationListener(recorder);
        // Clearing drops the "init 0 0" from verification, so later lists hold only login events.
        recorder.events.clear();
        // loginWithZoom returns 0 at once, while "login 0" only reaches the listener after idle().
        assertEquals(0, sdk.loginWithZoom(EMAIL, PASSWORD));
        idle();
        assertEquals(Arrays.asList("login 0"), recorder.events);
        assertTrue(sdk.isLoggedIn());

        sdk.logoutZoom();
        idle();
        // Once the recorder is removed, the next login is not recorded, so the list ends at
        // "logout 0".
        sdk.removeAuthenticationListener(recorder);
        sdk.loginWithZoom(EMAIL, PASSWORD);
        idle();
        assertEquals(Arrays.asList("login 0", "logout 0"), recorder.events);
    }

    @Test
    public void wrongPasswordGivesAFailedLoginResult() {
        Recorder recorder = verified();
        recorder.events.clear();
        ZoomSDK.getInstance().loginWithZoom(EMAIL, "wrong-password");
        idle();
        // Exactly one result is reported; its value is only required not to be "login 0".
        assertEquals(1, recorder.events.size());
        assertNotEquals("login 0", recorder.events.get(0));
        assertFalse(ZoomSDK.getInstance().isLoggedIn());
    }

    @Test
    public void loginWithSSOToken() {
        // The SSO token is registered with PTApp before loginWithSSOToken is called with the same
        // value.
        PTApp.registerSSOToken("test-sso-token");
        Recorder recorder = verified();
        recorder.events.clear();
        assertEquals(0, ZoomSDK.getInstance().loginWithSSOToken("test-sso-token"));
        idle();
        assertEquals(Arrays.asList("login 0"), recorder.events);
        assertTrue(ZoomSDK.getInstance().isLoggedIn());
    }

    @Test
    public void loginIsRefusedWithItsCode() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        // Before verification, all three login paths return 1.
        assertEquals(1, sdk.loginWithZoom(EMAIL, PASSWORD));
        assertEquals(1, sdk.loginWithSSOToken("token"));
        assertEquals(1, sdk.tryAutoLoginZoom());
        verified();
        // An empty email, password or SSO token returns 6.
        assertEquals(6, sdk.loginWithZoom("", PASSWORD));
        assertEquals(6, sdk.loginWithZoom(EMAIL, ""));
        assertEquals(6, sdk.loginWithSSOToken(""));
        assertEquals(0, sdk.loginWithZoom(EMAIL, PASSWORD));
        // While the first login is running, further email or SSO logins return 101, and the same
        // happens after idle().
        assertEquals(101, sdk.loginWithZoom(EMAIL, PASSWORD));
        assertEquals(101, sdk.loginWithSSOToken("token"));
        idle();
        assertEquals(101, sdk.loginWithZoom(EMAIL, PASSWORD));
    }

    @Test
    public void tryAutoLoginUsesThePreviousLoginType() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        signedIn();
        // logoutZoom returns true, and tryAutoLoginZoom then returns 0 and signs back in with the
        // earlier email login.
        assertTrue(sdk.logoutZoom());
        idle();
        assertFalse(sdk.isLoggedIn());
        assertEquals(0, sdk.tryAutoLoginZoom());
        idle();
        assertTrue(sdk.isLoggedIn());
    }

    @Test
    public void tryAutoLoginWithSsoOrNoPreviousLogin() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        PTApp.registerSSOToken("auto-sso-token");
        verified();
        // With no earlier login, tryAutoLoginZoom returns 101. After an SSO login and logout it
        // returns 0 and signs in again.
        assertEquals(101, sdk.tryAutoLoginZoom());
        assertEquals(0, sdk.loginWithSSOToken("auto-sso-token"));
        idle();
        sdk.logoutZoom();
        idle();
        assertEquals(0, sdk.tryAutoLoginZoom());
        idle();
        assertTrue(sdk.isLoggedIn());
        assertEquals(101, PTApp.getInstance().getPTLoginType());
    }

    @Test
    public void zakRefreshFailureSignsOutOnlyFor1001And1134() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        Recorder recorder = signedIn();
        // Failure code 1002 changes nothing: there are no events and the user is still logged in.
        PTUI.getInstance().sinkNotifyZAKRefreshFailed(1002);
        idle();
        assertTrue(recorder.events.isEmpty());
        assertTrue(sdk.isLoggedIn());
        for (int code : new int[] {1001, 1134}) {
            // Each round signs in again, because the previous round's code signed the user out.
            sdk.loginWithZoom(EMAIL, PASSWORD);
            idle();
            recorder.events.clear();
            PTUI.getInstance().sinkNotifyZAKRefreshFailed(code);
            idle();
            assertFalse(sdk.isLoggedIn());
            // Codes 1001 and 1134 each report "identity expired" first and then "logout 0".
            assertEquals(Arrays.asList("identity expired", "logout 0"), recorder.events);
        }
    }

    @Test
    public void authTokenExpiryTellsAuthAndInitListeners() {
        Recorder recorder = verified();
        recorder.events.clear();
        PTAppAPI4SDKSinkUI.getInstance().Notify_AuthTokenExpiredNotification();
        // One notification is recorded twice; per the test name, the recorder hears it once as the
        // auth listener and once as the init listener.
        assertEquals(Arrays.asList("auth expired", "auth expired"), recorder.events);
    }

    @Test
    public void passwordCharsAreClearedAfterConversion() {
        // "pässword" has 8 chars, but ä takes 2 UTF-8 bytes, so the expected array holds 9 bytes.
        char[] chars = "pässword".toCharArray();
        assertArrayEquals("pässword".getBytes(java.nio.charset.StandardCharsets.UTF_8),
                StringUtil.charArray2UTF8ByteArrayWithClearance(chars));
        // The char array passed in is now 8 '\0' chars, the same as new char[8].
        assertArrayEquals(new char[8], chars);
        // isSameString is false for two nulls and for two empty strings.
        assertFalse(StringUtil.isSameString(null, null));
        assertFalse(StringUtil.isSameString("", ""));
    }
}
