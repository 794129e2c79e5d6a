/*
 * Robolectric tests of ZoomSDK.initialize, driven through the shared ZoomSDK and PTApp singletons.
 * They check which errorCode and internalErrorCode the init listener gets, the verification saved
 * in preferences, and the early return on a repeated key or JWT. They also cover verifying again
 * when the network comes back, the device-support check, and which services exist before and after
 * verification and login. Recorder turns each callback into a string such as "init 0 0", meaning
 * errorCode 0 and internal code 0.
 */
package us.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static us.zoom.sdk.SdkTestHelper.*;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTUI;
import com.zipow.videobox.util.PreferenceUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InitializeTest {

    /**
     * Each test first calls reset(), because the SDK and core instances are shared across every
     * test in the run.
     */
    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void initializeVerifiesAndSavesTheVerification() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        assertFalse(sdk.isInitialized());
        // verified() hands back the recorder of a successful initialize, which at this point holds
        // exactly one "init 0 0".
        Recorder recorder = verified();
        assertEquals(Arrays.asList("init 0 0"), recorder.events);
        assertTrue(sdk.isInitialized());
        // The default is false, so the assertion fails if the flag was never saved.
        assertTrue(PreferenceUtil.readBooleanValue(sdk.getPreferenceKeyIsAppVerified(), false));
        assertEquals(KEY, PreferenceUtil.readStringValue(sdk.getPreferenceKeyLastVerifiedAppKey(), null));
        assertEquals("us.zoom.videomeetings.last_verified_app_secret", sdk.getPreferenceKeyLastVerifiedAppSecret());
    }

    @Test
    public void sameKeyReturnsEarlyAndChangedKeyVerifiesAgain() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        Recorder recorder = verified();
        // The same key and secret are reported as "init 0 0" again with no idle() in between, so
        // this result comes back synchronously.
        sdk.initialize(context(), KEY, SECRET, recorder);
        assertEquals(Arrays.asList("init 0 0", "init 0 0"), recorder.events);

        // Changing only the secret gives errorCode 2 with internal code 3023 and drops the earlier
        // verification.
        Recorder other = initialize(params(KEY, "wrong-secret"));
        assertEquals(Arrays.asList("init 2 3023"), other.events);
        assertFalse(sdk.isInitialized());
        // The read uses a default of true yet gets false, so the flag was saved as false rather
        // than removed. The key read gets null, so that value was removed.
        assertFalse(PreferenceUtil.readBooleanValue(sdk.getPreferenceKeyIsAppVerified(), true));
        assertNull(PreferenceUtil.readStringValue(sdk.getPreferenceKeyLastVerifiedAppKey(), null));
    }

    @Test
    public void jwtAloneVerifiesAndSameJwtReturnsEarly() {
        // The JWT is registered with PTApp and then used alone, without a key or secret.
        PTApp.registerJwtToken("test-jwt");
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.jwtToken = "test-jwt";
        assertEquals(Arrays.asList("init 0 0"), initialize(params).events);
        Recorder again = new Recorder();
        // Uses the (context, listener, params) overload. The same JWT gives a second "init 0 0" on
        // a fresh recorder.
        ZoomSDK.getInstance().initialize(context(), again, params);
        assertEquals(Arrays.asList("init 0 0"), again.events);
    }

    @Test
    public void emptyKeyReportsTwo() {
        // An empty key and secret give errorCode 2 with internal code 0.
        assertEquals("init 2 0", initialize(params("", "")).events.get(0));
    }

    @Test
    public void otherFailureReportsThree() {
        Recorder recorder = verified();
        // An auth result of 1005 arriving after success is reported as errorCode 3 with 1005 as
        // the internal code, so the init listener still hears results after success.
        PTUI.getInstance().sinkSDKAuth(1005);
        assertEquals(Arrays.asList("init 0 0", "init 3 1005"), recorder.events);
    }

    @Test
    public void authNotStartedReportsOne() {
        verified();
        // With PTApp's mContext cleared the authentication cannot start, and a different key then
        // yields errorCode 1 with internal code 0.
        ReflectionHelpers.setField(PTApp.getInstance(), "mContext", null);
        Recorder recorder = new Recorder();
        ZoomSDK.getInstance().initialize(context(), "other-key", SECRET, recorder);
        assertEquals(Arrays.asList("init 1 0"), recorder.events);

        // The failed start does not leave a verification running: the next one is not dropped.
        ReflectionHelpers.setField(PTApp.getInstance(), "mContext", context());
        ZoomSDK.getInstance().initialize(context(), "other-key", SECRET, recorder);
        // The second attempt's "init 2 3023" only appears after idle().
        idle();
        assertEquals(Arrays.asList("init 1 0", "init 2 3023"), recorder.events);
    }

    @Test
    public void nullArgumentsThrow() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        // A null context, a null listener or a null key in the params each throw
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> sdk.initialize(null, new Recorder(), params(KEY, SECRET)));
        assertThrows(NullPointerException.class, () -> sdk.initialize(context(), null, params(KEY, SECRET)));
        assertThrows(NullPointerException.class, () -> sdk.initialize(context(), new Recorder(), params(null, SECRET)));
    }

    @Test
    public void verifiesAgainWhenTheNetworkComesBackOnlyWithAutoRetry() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // Builds a disconnected Wi-Fi NetworkInfo so that initialize runs with no active network.
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(disconnected);
        Recorder recorder = new Recorder();
        // The boolean is false here and true in the second round; only the true round verifies
        // again when the network returns.
        sdk.initialize(context(), KEY, SECRET, false, recorder);
        idle();
        shadowOf(cm).setActiveNetworkInfo(connected);
        // The CONNECTIVITY_ACTION broadcast is the signal that the network is back.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // With false, the outcome stays errorCode 3 carrying PTApp.AUTH_RESULT_NETWORK_ERROR, and
        // the SDK stays uninitialized.
        assertEquals(Arrays.asList("init 3 " + PTApp.AUTH_RESULT_NETWORK_ERROR), recorder.events);
        assertFalse(sdk.isInitialized());

        shadowOf(cm).setActiveNetworkInfo(disconnected);
        sdk.initialize(context(), KEY, SECRET, true, recorder);
        idle();
        shadowOf(cm).setActiveNetworkInfo(connected);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Only the last event is checked, since the same recorder already holds the first round's
        // failure.
        assertEquals("init 0 0", recorder.events.get(recorder.events.size() - 1));
        assertTrue(sdk.isInitialized());
    }

    @Test
    public void deviceSupportNeedsGlEs2AndNoPlainArmeabi() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        // The default Robolectric device counts as supported.
        assertTrue(sdk.isDeviceSupported(context()));
        String abi = Build.CPU_ABI;
        // A CPU_ABI of exactly "armeabi" gives errorCode 99. The finally block restores the static
        // field so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "armeabi");
        try {
            assertEquals(Arrays.asList("init 99 0"), initialize(params(KEY, SECRET)).events);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        }
        // The GL ES version value 0x10001 also gives errorCode 99 and leaves the SDK
        // uninitialized.
        setGlEsVersion(0x10001);
        assertEquals(Arrays.asList("init 99 0"), initialize(params(KEY, SECRET)).events);
        assertFalse(sdk.isInitialized());
    }

    @Test
    public void versionComesFromTheStringResource() {
        // getVersion needs a context because, per the test name, the version comes from a string
        // resource.
        assertEquals("1.0.0", ZoomSDK.getInstance().getVersion(context()));
    }

    @Test
    public void servicesAreHandedOutOnlyWhenVerified() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        // Before verification the meeting and in-meeting services are null.
        assertNull(sdk.getMeetingService());
        assertNull(sdk.getInMeetingService());
        verified();
        assertNotNull(sdk.getMeetingService());
        // Repeated calls return the same instance, so each service is created once and then kept.
        assertSame(sdk.getMeetingService(), sdk.getMeetingService());
        assertSame(sdk.getSmsService(), sdk.getSmsService());
        assertSame(sdk.getInMeetingService(), sdk.getInMeetingService());
        assertSame(sdk.getZoomUIService(), sdk.getZoomUIService());
        assertSame(sdk.getMeetingSettingsHelper(), sdk.getMeetingSettingsHelper());
        assertNotNull(sdk.getSmsService());
        // The account and pre-meeting services stay null after verification and only appear once a
        // login has completed.
        assertNull(sdk.getAccountService());
        assertNull(sdk.getPreMeetingService());
        sdk.loginWithZoom(EMAIL, PASSWORD);
        idle();
        assertNotNull(sdk.getAccountService());
        assertSame(sdk.getAccountService(), sdk.getAccountService());
        assertSame(sdk.getPreMeetingService(), sdk.getPreMeetingService());
    }

    @Test
    public void rawDataLicenseIsRefused() {
        verified();
        // Even a verified SDK reports no raw data license.
        assertFalse(ZoomSDK.getInstance().hasRawDataLicense());
    }
}
