/*
 * Checks the SDK settings and event routing that need no meeting. It covers domain handling before
 * and after initialize and login, the locale, the proxy dialog flag, third-party storage keys, and
 * how core notifications reach the meeting and network listeners. Each test starts from reset, so
 * the singletons are new and the test app and user are registered. Values set through ZoomSDK are
 * read back from the core or library class that holds them, not from ZoomSDK alone.
 */
package us.zoom.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static us.zoom.sdk.SdkTestHelper.*;

import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.zipow.videobox.ptapp.PTUI;
import com.zipow.videobox.ptapp.VerifyCertEvent;
import com.zipow.videobox.sdk.PromptProxyServerTaskManager;
import com.zipow.videobox.util.ThirdPartUtil;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.thirdparty.box.BoxMgr;
import us.zoom.thirdparty.dropbox.ZMDropbox;
import us.zoom.thirdparty.googledrive.GoogleDriveMgr;
import us.zoom.thirdparty.onedrive.OneDriveManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void domainIsSetReadAndSwitched() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        // getDomain is expected to drop the trailing slashes, while PTApp receives an https URL.
        // Switching before initialize is expected to be refused.
        sdk.setDomain("example.com//");
        assertEquals("example.com", sdk.getDomain());
        assertEquals("https://example.com", PTApp.getInstance().getWebDomain());
        assertFalse(sdk.switchDomain("other.example.com", true));

        ZoomSDKInitParams params = params(KEY, SECRET);
        // The http scheme and trailing slash given here should be stripped, leaving the bare host.
        params.domain = "http://meet.example.com/";
        initialize(params);
        assertEquals("meet.example.com", sdk.getDomain());
        // Both an empty domain and the domain already in use are expected to be refused.
        assertFalse(sdk.switchDomain("", true));
        assertFalse(sdk.switchDomain("http://meet.example.com", true));
        sdk.loginWithZoom(EMAIL, PASSWORD);
        idle();
        // keepAlive is false and the session is signed on, so PTApp.switchDomain calls logout.
        // logout clears the signed-on flag at once, which is why isLoggedIn reads false without an
        // idle.
        assertTrue(sdk.switchDomain("other.example.com/", false));
        assertEquals("other.example.com", sdk.getDomain());
        assertEquals("https://other.example.com", PTApp.getInstance().getWebDomain());
        assertFalse(sdk.isLoggedIn());
    }

    @Test
    public void localeIsSetAndRead() {
        ZoomSDK.getInstance().setSdkLocale(context(), Locale.FRANCE);
        assertEquals(Locale.FRANCE, ZoomSDK.getInstance().getSdkLocale(context()));
        // Also checks the app's resource configuration, not only the locale the SDK reports back.
        assertEquals(Locale.FRANCE, context().getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void proxyServerDialogSetting() {
        ZoomSDK.getInstance().setShowProxyServerDialogImmediatelyIfNeeded(true);
        assertTrue(PromptProxyServerTaskManager.getInstance().isRunImmediatelyEnabled());
        ZoomSDK.getInstance().setShowProxyServerDialogImmediatelyIfNeeded(false);
        assertFalse(PromptProxyServerTaskManager.getInstance().isRunImmediatelyEnabled());
    }

    @Test
    public void thirdPartyKeysAreKept() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        // Starting from false shows which call turns the flag on: the Dropbox keys leave it off,
        // and the OneDrive client id switches it on.
        ThirdPartUtil.isThirdPartEnable = false;
        sdk.setDropBoxAppKeyPair(context(), "dropbox-key", "dropbox-secret");
        assertEquals("dropbox-key", ZMDropbox.getAppKey());
        assertEquals("dropbox-secret", ZMDropbox.getAppSecret());
        assertFalse(ThirdPartUtil.isThirdPartEnable);
        sdk.setOneDriveClientId(context(), "onedrive-id");
        assertEquals("onedrive-id", OneDriveManager.getClientID());
        assertTrue(ThirdPartUtil.isThirdPartEnable);
        sdk.setBoxAppKeyPair(context(), "box-key", "box-secret");
        assertEquals("box-key", BoxMgr.getAppKey());
        assertEquals("box-secret", BoxMgr.getAppSecret());
        // The Box redirect URL is expected to be localhost even though no URL is passed.
        assertEquals("http://localhost", BoxMgr.getRedirectUrl());
        sdk.setGoogleDriveInfo(context(), "drive-id", "drive-secret");
        assertEquals("drive-id", GoogleDriveMgr.getClientId());
        assertEquals("drive-secret", GoogleDriveMgr.getClientSecret());
    }

    @Test
    public void confInstanceDestroyedReachesTheMeetingServiceListener() {
        // Initialized first so getMeetingService has a service to add the listener to.
        verified();
        Recorder recorder = new Recorder();
        ZoomSDK.getInstance().getMeetingService().addListener(recorder);
        PTAppAPI4SDKSinkUI.getInstance().Notify_VideoConfInstanceDestroyed();
        assertEquals(Arrays.asList("conf destroyed"), recorder.events);
    }

    @Test
    public void networkEventsReachTheListenersWithTheirData() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        Recorder recorder = new Recorder();
        sdk.addNetworkConnectionListener(recorder);
        PTUI.getInstance().sinkProxySettingNotification("proxy.example.com", 8080);
        VerifyCertEvent event = new VerifyCertEvent();
        // This first event has no cert_item_ and must add no line, because the expected list holds
        // only one cert entry.
        PTUI.getInstance().sinkSSLCertVerifyNotification(event);
        event.cert_item_ = new VerifyCertEvent.CertItem();
        event.cert_item_.issued_to_ = "to";
        event.cert_item_.issued_by_ = "by";
        event.cert_item_.fingerprint_ = "fp";
        PTUI.getInstance().sinkSSLCertVerifyNotification(event);
        // After removal the second proxy notice must not be recorded, which the two-entry expected
        // list checks.
        sdk.removeNetworkConnectionListener(recorder);
        PTUI.getInstance().sinkProxySettingNotification("proxy.example.com", 8080);
        assertEquals(Arrays.asList("proxy proxy.example.com:8080", "cert to by fp"), recorder.events);
    }
}
