/*
 * Runs the SDK end to end once under Robolectric and prints each answer. It sets up the emulated
 * device and registers the credentials that PTApp will accept, then attaches authentication and
 * initialization listeners, initializes, signs in and signs out. PTApp sends its results by
 * posting to a Handler on the main looper. So after each asynchronous step the main looper is
 * idled before its effect is read, and skipping an idle leaves the matching callback undelivered.
 */
package us.zoom.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import com.zipow.videobox.ptapp.PTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: an app that sets up the SDK, signs in and signs out, under Robolectric.
 * Run with: mvn -B test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        // The host: a device with OpenGL ES 2.0, and an app and a user registered with the web service.
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in its
        // lower 16, so 0x20000 reads as major 2, minor 0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // These must match params.appKey and params.appSecret below. PTApp.sdk_Auth answers 0 only
        // for a registered key and secret pair or a registered JWT. Otherwise it answers 3023, or
        // 5003 when the device has no connected network.
        PTApp.registerApp("example-key", "example-secret");
        PTApp.registerUser("user@example.com", "example-password");

        // The app.
        ZoomSDK sdk = ZoomSDK.getInstance();
        sdk.addAuthenticationListener(new ZoomSDKAuthenticationListener() {
            @Override
            public void onZoomSDKLoginResult(long result) {
                System.out.println("login result: " + result);
            }

            @Override
            public void onZoomSDKLogoutResult(long result) {
                System.out.println("logout result: " + result);
            }

            @Override
            public void onZoomIdentityExpired() {
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        });
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.appKey = "example-key";
        params.appSecret = "example-secret";
        sdk.initialize(context, new ZoomSDKInitializeListener() {
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
                System.out.println("initialize result: " + errorCode + ", internal " + internalErrorCode);
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        }, params);
        // Runs the auth answer that PTApp posted. Without it, onZoomSDKInitializeResult would not
        // have fired yet and isInitialized would be read before the answer arrives.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("version: " + sdk.getVersion(context));
        System.out.println("initialized: " + sdk.isInitialized());
        // The printed value is only the immediate return. The real outcome reaches
        // onZoomSDKLoginResult when the next idle runs the posted login event.
        System.out.println("loginWithZoom: " + sdk.loginWithZoom("user@example.com", "example-password"));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("logged in: " + sdk.isLoggedIn());
        System.out.println("meeting service: " + (sdk.getMeetingService() != null));
        System.out.println("account service: " + (sdk.getAccountService() != null));
        // The last idle delivers the posted logout event to onZoomSDKLogoutResult before the test
        // method returns.
        System.out.println("logoutZoom: " + sdk.logoutZoom());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
