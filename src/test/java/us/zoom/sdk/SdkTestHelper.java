/*
 * Shared setup for the SDK tests, bringing the SDK into a chosen state before each test looks at
 * it. reset clears the cached singletons and registers a known app and user, so each test builds
 * new objects. initialize, verified and signedIn build on one another, each one further along.
 * PTApp posts its answers to the main looper, so each step idles the looper after the call so the
 * callbacks have landed before the test checks. Recorder turns every callback into one string, so
 * a test can compare the whole sequence with a single equals.
 */
package us.zoom.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.zipow.videobox.ptapp.PTUI;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: fresh singletons for each test, a device with OpenGL ES 2.0, an app and a user
 * registered with the stand-in, and a listener that records what the SDK tells it.
 */
final class SdkTestHelper {

    static final String KEY = "test-key";
    static final String SECRET = "test-secret";
    static final String EMAIL = "user@example.com";
    static final String PASSWORD = "test-password";

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Must run before any getInstance in a test. PTApp's registered apps and users sit in static
     * collections that this does not clear, so registrations made by earlier tests remain.
     */
    static void reset() {
        for (Class<?> c : new Class<?>[] {ZoomSDK.class, PTApp.class, PTUI.class, PTAppAPI4SDKSinkUI.class}) {
            // Each of the four classes is expected to hold its singleton in a static field named
            // instance. Nulling it makes the next getInstance build a new object, so listeners and
            // state from earlier tests are dropped.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // Restores 2.0, undoing any earlier test that changed the version through setGlEsVersion.
        setGlEsVersion(0x20000);
        PTApp.registerApp(KEY, SECRET);
        PTApp.registerUser(EMAIL, PASSWORD);
    }

    /**
     * version follows the reqGlEsVersion packing, with major in the upper 16 bits, so 0x10001
     * would mean 1.1.
     */
    static void setGlEsVersion(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ZoomSDKInitParams params(String key, String secret) {
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.appKey = key;
        params.appSecret = secret;
        return params;
    }

    /** Initializes with the params, lets the core answer, and gives the recorder. */
    static Recorder initialize(ZoomSDKInitParams params) {
        Recorder recorder = new Recorder();
        // Added before initialize so the recorder catches auth callbacks too. The same object also
        // serves as the init listener, so init and auth events land in one list in the order they
        // came.
        ZoomSDK.getInstance().addAuthenticationListener(recorder);
        ZoomSDK.getInstance().initialize(context(), recorder, params);
        idle();
        return recorder;
    }

    /**
     * Uses the registered key and secret, so PTApp's auth answers 0 as long as the device reports
     * a connected network.
     */
    static Recorder verified() {
        return initialize(params(KEY, SECRET));
    }

    static Recorder signedIn() {
        Recorder recorder = verified();
        ZoomSDK.getInstance().loginWithZoom(EMAIL, PASSWORD);
        idle();
        // Drops the init and login lines, so a test that starts from here sees only the events its
        // own steps cause.
        recorder.events.clear();
        return recorder;
    }

    /** Records each callback as one line. */
    static class Recorder implements ZoomSDKInitializeListener, ZoomSDKAuthenticationListener,
            NetworkConnectionListener, MeetingServiceListener {
        /**
         * Filled in callback order on the main looper thread. Tests compare it whole against
         * Arrays.asList.
         */
        final List<String> events = new ArrayList<String>();

        @Override
        public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            events.add("init " + errorCode + " " + internalErrorCode);
        }

        @Override
        public void onZoomAuthIdentityExpired() {
            events.add("auth expired");
        }

        @Override
        public void onZoomSDKLoginResult(long result) {
            events.add("login " + result);
        }

        @Override
        public void onZoomSDKLogoutResult(long result) {
            events.add("logout " + result);
        }

        @Override
        public void onZoomIdentityExpired() {
            events.add("identity expired");
        }

        @Override
        public void onProxySettingNotification(ProxySettingHandler handler) {
            // Joins host and port with a colon: proxy.example.com and 8080 give "proxy
            // proxy.example.com:8080".
            events.add("proxy " + handler.getProxyHost() + ":" + handler.getProxyPort());
        }

        @Override
        public void onSSLCertVerifyNotification(SSLCertVerificationHandler handler) {
            events.add("cert " + handler.getCertIssuedTo() + " " + handler.getCertIssuedBy() + " " + handler.getCertFingerprint());
        }

        @Override
        public void onVideoConfInstanceDestroyed() {
            events.add("conf destroyed");
        }
    }
}
