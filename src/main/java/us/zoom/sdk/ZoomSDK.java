package us.zoom.sdk;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zipow.cmmlib.AppContext;
import com.zipow.videobox.VideoBoxApplication;
import com.zipow.videobox.ptapp.PTApp;
import com.zipow.videobox.ptapp.PTAppAPI4SDKSinkUI;
import com.zipow.videobox.ptapp.PTUI;
import com.zipow.videobox.ptapp.VerifyCertEvent;
import com.zipow.videobox.sdk.PromptProxyServerTaskManager;
import com.zipow.videobox.util.PreferenceUtil;
import com.zipow.videobox.util.ThirdPartUtil;

import java.lang.ref.SoftReference;
import java.util.Locale;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.LanguageUtil;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.internal.RTCConference;
import us.zoom.thirdparty.box.BoxMgr;
import us.zoom.thirdparty.dropbox.ZMDropbox;
import us.zoom.thirdparty.googledrive.GoogleDriveMgr;
import us.zoom.thirdparty.onedrive.OneDriveManager;
import us.zoom.videomeetings.R;

/**
 *This class provides the function to initialize the Zoom Android SDK and to manage the SDK functions.
 */
public final class ZoomSDK {

    private static final String TAG = ZoomSDK.class.getSimpleName();
    private String mDomain = "zoom.us";
    private static final String KEY_LAST_VERIFIED_APP_SECRET = ".last_verified_app_secret";
    private static final String KEY_LAST_VERIFIED_APP_KEY = ".last_verified_app_key";
    private static final String KEY_LAST_VERIFIED_JWT_TOKEN = ".last_verified_jwt_token";
    private static final String KEY_IS_APP_VERIFIED = ".is_app_verified";
    private Context mContext;
    private SoftReference<ZoomSDKInitializeListener> mInitializeListener;
    private ListenerList mAuthenticationListener = new ListenerList();
    private ListenerList mNetworkConnectionListener = new ListenerList();
    private boolean mbVerifying = false;
    private boolean mbLogining = false;
    private BroadcastReceiver mNetworkStateReceiver;
    private boolean mbAutoRetryVerifyApp = false;
    private static ZoomSDK instance;
    
    private MeetingService mMeetingService;
    private SmsService smsService;
    private AccountService mAccountService;
    private PreMeetingService mPreMeetingService;
    private InMeetingService mInMeetingService;
    private String mAppKey;
    private String mAppSecret;
    private String mJwtToken;
    private Handler mHandler = new Handler();
    private ZoomUIService mZoomUIService;
    private MeetingSettingsHelper mMeetingSettingsHelper;
    private static final String ZOOM_BOX_APP_REDIRECT_URL="http://localhost";
    
    /**
     * The SDK authentication listener.
     */
    private PTUI.ISDKAuthListener mSDKAuthListener = new PTUI.ISDKAuthListener() {      
        @Override
        public void onSDKAuth(int authResult) {
            ZoomSDK.this.onSDKAuth(authResult);
        }
    };
    
    /**
     * The PTApp listener.
     */
    private PTUI.IPTUIListener mPTUIListener = new PTUI.IPTUIListener(){
        @Override
        public void onPTAppEvent(int eventType, long result) {
            switch(eventType) {
            case 0: // login returned
                onSDKLoginReturn(result);
                break;
            case 1: // logout returned
                onSDKLogoutReturn(result);
                break;
            default:
                break;
            }
        }

        @Override
        public void onPTAppCustomEvent(int eventType, long result) {
            
        }

        @Override
        public void onDataNetworkStatusChanged(boolean dataNetworkAvailable) {            
        }        
    };
    
    /**
     * The notify ZAK listener.
     */
    private PTUI.INotifyZAKListener mNotifyZAKListener = new PTUI.INotifyZAKListener(){
        @Override
        public void notifyZAKRefreshFailed(int result) {
            // Only codes 1001 and 1134 act; others are ignored. The user is signed out first if
            // signed in, then listeners are told the identity expired.
            if(result == 1001 || result == 1134) {
                if (isLoggedIn()) {
                    logoutZoom();
                }
                onZoomIdentityExpired(result);
            }
        }        
    };
    
    /**
     * The network connection listener.
     */
    private PTUI.INetworkConnectionListener mPTNetworkConnectionListener = new PTUI.INetworkConnectionListener() {
        
        @Override
        public void onProxySettingNotification(String proxyServerAddress, int portNumber) {
            ZoomSDK.this.onProxySettingNotification(proxyServerAddress, portNumber);
        }
        
        @Override
        public void onSSLCertVerifyNotification(VerifyCertEvent info) {
            ZoomSDK.this.onSSLCertVerifyNotification(info);
        }
    };
    
    private PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener mIPTAppAPI4SDKSinkUIListener = new PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener(){

        @Override
        public void Notify_VideoConfInstanceDestroyed() {
            mMeetingService.notifyVideoConfInstanceDestroyed();
        }

		@Override
		public void Notify_AuthTokenExpiredNotification() {
			onZoomAuthIdentityExpired();
		}
        
    };

    /**
     * The constructor.
     */
    private ZoomSDK() {
        PTUI.getInstance().addPTUIListener(mPTUIListener);
        PTUI.getInstance().addINotifyZAKListener(mNotifyZAKListener);
        PTUI.getInstance().setNetworkConnectionListener(mPTNetworkConnectionListener);
    }
    
    /**
     * Singleton.
     * @return The ZoomSDK instance.
     */
    public static synchronized ZoomSDK getInstance() {
        // Created lazily under the class lock; the constructor registers the PT listeners, so that
        // happens once for the singleton.
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }
    
    /**
     * Get whether the raw data license is installed.
     * @return True, if the raw data license is installed. False otherwise.
     */
    public boolean hasRawDataLicense() {
        if (PTApp.getInstance() == null) {
            return false;
        }
        return PTApp.getInstance().hasRawDataLicense();
    }
    
    /**
     * Add the authentication listener. 
     * @param listener ZoomSDKAuthenticationListener listener.
     */
    public void addAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        mAuthenticationListener.add(listener);
    }
    
    /**
     * Remove the authentication listener.
     * @param listener ZoomSDKAuthenticationListener listener.
     */
    public void removeAuthenticationListener(ZoomSDKAuthenticationListener listener) {
        mAuthenticationListener.remove(listener);
    }
    
    /**
     * Add the network connection listener. 
     * @param listener NetworkConnectionListener listener.
     */
    public void addNetworkConnectionListener(NetworkConnectionListener listener) {
        mNetworkConnectionListener.add(listener);
    }
    
    /**
     * Remove the network connection listener.
     * @param listener NetworkConnectionListener listener.
     */
    public void removeNetworkConnectionListener(NetworkConnectionListener listener) {
        mNetworkConnectionListener.remove(listener);
    }
    
    /**
     * Initialize the SDK.
     * @param context The SDK Context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param listener Refer to ZoomSDKInitializeListener, and the listener will return the initializing result code.
     * @see ZoomSDKInitializeListener
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret,
            ZoomSDKInitializeListener listener) {
        // Uses the current mDomain, which is "zoom.us" until a domain is set, with no auto retry
        // and logging off.
        initialize(context, appKey, appSecret, mDomain, false, listener, false);
    }
    
    /**
     * Initialize the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param autoRetryVerifyApp Whether SDK will automatically verify itself again.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret,
            boolean autoRetryVerifyApp, ZoomSDKInitializeListener listener) {
        initialize(context, appKey, appSecret, mDomain, autoRetryVerifyApp, listener, false);
    }
    
    /**
     * Initialize the the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param domain  If no domain, the default is zoom.us.
     * @param listener  {@link ZoomSDKInitializeListener} will return the initializing result code.
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret, String domain,
            ZoomSDKInitializeListener listener) {
        initialize(context, appKey, appSecret, domain, false, listener, false);
    }
    
    /**
     * Initialize the the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param domain  If no domain, there is zoom.us by default.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     * @param enableLog Allow to cache logcat or not.
     * @deprecated
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret, String domain,
            ZoomSDKInitializeListener listener, boolean enableLog) {
        initialize(context, appKey, appSecret, domain, false, listener, enableLog);
    }
    
    /**
     * Initialize the the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param domain If no domain, there is zoom.us by default.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     * @param enableLog Allow to cache logcat or not.
     * @param cachedLogLayerCount If enableLog is true, the number of cached logcat layers.
     * 
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret, String domain,
            ZoomSDKInitializeListener listener, boolean enableLog, int cachedLogLayerCount) {
        initialize(context, appKey, appSecret, domain, false, listener, enableLog, cachedLogLayerCount);
    }
    
    /**
     * Initialize the the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key
     * @param appSecret The SDK secret.
     * @param domain if no domain, there is zoom.us by default.
     * @param autoRetryVerifyApp Whether or not the SDK will automatically verify itself again.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     * 
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret,
            String domain, boolean autoRetryVerifyApp, ZoomSDKInitializeListener listener) {
        initialize(context, appKey, appSecret, domain, autoRetryVerifyApp, listener, false);
    }
    
    /**
     * Initialize the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param domain If no domain,the default domain is zoom.us.
     * @param autoRetryVerifyApp Whether the SDK will automatically verify itself again.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     * @param enableLog Allow to cache logcat or not.
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret,
                           String domain, boolean autoRetryVerifyApp, ZoomSDKInitializeListener listener, boolean enableLog) {
        // Five cached log layers when the caller gives no count.
        initialize(context, appKey, appSecret, domain, autoRetryVerifyApp, listener, enableLog, 5);
    }
    
    /**
     * Initialize the SDK.
     * @param context The SDK context.
     * @param appKey The SDK key.
     * @param appSecret The SDK secret.
     * @param domain If no domain,the default domain is zoom.us.
     * @param autoRetryVerifyApp Whether the SDK will automatically verify itself again.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     * @param enableLog Allow to cache logcat or not.
     * @param cachedLogLayerCount If need to cache logcat, the number of cached logcat layers.
     */
    @Deprecated
    public void initialize(Context context, String appKey, String appSecret,
            String domain, boolean autoRetryVerifyApp, ZoomSDKInitializeListener listener, boolean enableLog, int cachedLogLayerCount) {
        // The params built below carry no JWT, so the key and secret checked here are the
        // credentials used.
        if(context == null) {
            throw new NullPointerException("context cannot be null");
        }
        if(appKey == null) {
            throw new NullPointerException("appKey cannot be null");
        }
        if(appSecret == null) {
            throw new NullPointerException("appSecret cannot be null");
        }
        if(listener == null) {
            throw new NullPointerException("listener cannot be null");
        }
        
        ZoomSDKInitParams initParams = new ZoomSDKInitParams();
        initParams.appKey  = appKey;
        initParams.appSecret =  appSecret;
        initParams.domain = domain;
        initParams.autoRetryVerifyApp = autoRetryVerifyApp;
        initParams.enableLog = enableLog;
        initParams.logSize = cachedLogLayerCount;        
        
        initialize(context, listener, initParams);
    }
    
    /**
     * Initialize the SDK.
     * @param context The SDK context.
     * @param listener {@link ZoomSDKInitializeListener} will return the initializing result code.
     * @param initParams Init params.More info show {@link ZoomSDKInitParams}
     */
    public void initialize(Context context, ZoomSDKInitializeListener listener,  ZoomSDKInitParams initParams) {
        
        //check the params;
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        if (initParams == null) {
            throw new NullPointerException("ZoomSDKInitParams cannot be null");
        }
        // A non-empty JWT makes the key and secret optional; without one both must be non-null.
        // Empty strings pass this check, and verifyApp then reports 2.
        if (TextUtils.isEmpty(initParams.jwtToken)) {
            if (initParams.appKey == null) {
                throw new NullPointerException("appKey cannot be null");
            }
            if (initParams.appSecret == null) {
                throw new NullPointerException("appSecret cannot be null");
            }
        }
        if (listener == null) {
            throw new NullPointerException("listener cannot be null");
        }
        
        //initialize the application            
        if(!isInitialized()) {
            //check whether the device is supported
            if(!isDeviceSupported(context)) {
                // Unsupported devices get 99 before any state is set up.
                listener.onZoomSDKInitializeResult(99, 0);
                return;
            }
            
            // The application context is kept so that an Activity passed in is not held by the
            // singleton.
            mContext = context.getApplicationContext();
            if (mContext == null) {
                throw new NullPointerException("call getApplicationContext() from the input context returns null");
            }
            VideoBoxApplication.setZoomSDKApplicationContext(mContext);
            
            // Heap modes are set on RTCConference before AppContext and VideoBoxApplication are
            // initialized; any other mode makes no call here.
            if(initParams.audioRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap)
            {
                RTCConference.getInstance().setAudioRawDataMemoryModeHeap(true);
            }
            
            if(initParams.videoRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap)
            {
                RTCConference.getInstance().setVideoRawDataMemoryModeHeap(true);
            }
            
            if(initParams.shareRawDataMemoryMode == ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeHeap)
            {
                RTCConference.getInstance().setShareRawDataMemoryModeHeap(true);
            }
            
            AppContext.initialize(mContext);
            
            // Sent as the enum's ordinal, so reordering that enum changes the value passed; no
            // locale sends 0.
            int localeParam = 0;
            if(initParams.appLocal != null) {
                localeParam = initParams.appLocal.ordinal();
            }
            
            VideoBoxApplication.initializeForSDK(mContext, initParams.enableLog, initParams.logSize, localeParam);
        }
        
        // Runs on every call, including repeat calls that return early below.
        PTApp.getInstance().setPTAppAPI4SDKSink(PTAppAPI4SDKSinkUI.getInstance());
        PTAppAPI4SDKSinkUI.getInstance().addListener(mIPTAppAPI4SDKSinkUIListener);
        //compare the last app secret to current app secret whether it change
        boolean bLastAppVerified = PreferenceUtil.readBooleanValue(getPreferenceKeyIsAppVerified(), false);
        String lastJwtToken = PreferenceUtil.readStringValue(getPreferenceKeyLastVerifiedJwtToken(), null);
        String lastAppKey = PreferenceUtil.readStringValue(getPreferenceKeyLastVerifiedAppKey(), null);
        String lastAppSecret = PreferenceUtil.readStringValue(getPreferenceKeyLastVerifiedAppSecret(), null);
        // The early return needs all three: native auth still good, the last verification saved as
        // successful, and either the key and secret pair or the JWT equal to what was saved. Any
        // other case goes on to a fresh verification.
        boolean bSameAppKeyAndAppSecret = isInitialized()
                && bLastAppVerified
                && (   ( StringUtil.isSameString(initParams.appKey, lastAppKey) && StringUtil.isSameString(initParams.appSecret, lastAppSecret) )
                    || ( StringUtil.isSameString(initParams.jwtToken, lastJwtToken) ) );
        
        if(bSameAppKeyAndAppSecret)
        {                        
            Log.w(TAG, "initialized twice!!!");
            listener.onZoomSDKInitializeResult(0, 0);
            return;
        }
        
        //if not verify before or app key or app secret has been changed, or initialized failed
        mInitializeListener = new SoftReference<ZoomSDKInitializeListener>(listener);
        setDomain(initParams.domain);
        //verify the app key and app secret
        verifyApp(initParams.appKey, initParams.appSecret, initParams.jwtToken, initParams.autoRetryVerifyApp);            
    }

    /**
     * Switch to other domain.
     * @param domain the domain to switch
     * @param keepAlive passed through to the domain switch.
     * @return true if it switch succeed, false if it is failed or the input domain is current domain.
     */
    public boolean switchDomain(String domain, boolean keepAlive) {
        // An empty domain or an uninitialized SDK returns false before PTApp is asked to switch.
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        if (!isInitialized()) {
            return false;
        }
        domain = formatDomain(domain);
        if (domain.equals(PTApp.getInstance().getWebDomain())) {
            return false;
        }

        boolean succeed = PTApp.getInstance().switchDomain(domain, keepAlive);
        if (succeed) {
            mDomain = domain.split("://")[1];
            Log.i(TAG, "switchDomain, set Zoom domain as " + mDomain);
        }

        return succeed;
    }
    
    /**
     * Get the SDK version.
     * @param context The SDK context.
     * @return The Zoom SDK version name.
     */
    public String getVersion(Context context) {
        if (context == null) {
            throw new NullPointerException("argument context is null");
        }
        return context.getString(R.string.zm_version_name);
    }
    
    /**
     * Check if there is support Zoom Android SDK. 
     * @param context The SDK context.
     * @return True, if the application could be deployed in this model
     * @exception NullPointerException If the context is null.
     */
    public boolean isDeviceSupported(Context context) {
        if (context == null) {
            throw new NullPointerException("argument context is null");
        }
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 is OpenGL ES 2.0; 0x10001, which is 1.1, is rejected.
        boolean bSupportGLES2 = (info.reqGlEsVersion >= 0x20000);
        if (!bSupportGLES2) {
            Log.w(TAG, "isDeviceSupported, GLES version is too low: " + String.format(Locale.US,"0x%05x", info.reqGlEsVersion));
            return false;
        }
        
        // The exact match on "armeabi" rejects only the plain ABI, so "armeabi-v7a" passes; any
        // ABI starting with "armeabi-v6" is rejected.
        if(Build.CPU_ABI.equals("armeabi") || Build.CPU_ABI.startsWith("armeabi-v6") ) {
            Log.w(TAG, "isDeviceSupported, CPU ABI is not supported: " + Build.CPU_ABI);
            return false;
        }
        return true;
    }
    
    private void verifyApp(final String appKey, final String appSecret, final String jwtToken, boolean bAutoRetryVerifyApp) {
        
        if( (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) && TextUtils.isEmpty(jwtToken) ) {
            Log.e(TAG, "illegal app key and secret or jwtToken. Key: " + appKey);
            if(mInitializeListener != null && mInitializeListener.get() != null) {
                mInitializeListener.get().onZoomSDKInitializeResult(2, 0);                
            }
            return;
        }
        
        // Only one verification runs at a time. A call made during one is dropped, and the running
        // one's result goes to whichever listener mInitializeListener holds when the callback
        // arrives.
        if(mbVerifying) {
            return;
        }
        
        // Registered before sdk_Auth starts, so onSDKAuth is in place for its result.
        PTUI.getInstance().addSDKAuthListener(mSDKAuthListener);
        mbAutoRetryVerifyApp = bAutoRetryVerifyApp;      
        if (mbAutoRetryVerifyApp) {
            startListenNetworkState();
        }
        mbVerifying = true;
        //remember the credentials so they can be saved once verified
        mAppKey = appKey;
        mAppSecret = appSecret;
        mJwtToken = jwtToken;
        // A false return means auth did not start; code 1 is reported here instead of through
        // onSDKAuth, and no verification is left running.
        final boolean isAuthing = PTApp.getInstance().sdk_Auth(appKey, appSecret, jwtToken);
        if (!isAuthing) {
            mbVerifying = false;
            if(mInitializeListener != null && mInitializeListener.get() != null) {
                mInitializeListener.get().onZoomSDKInitializeResult(1, 0);
            }
        }
    }
    
    /**
     * Whether the Zoom SDK is authorized?
     * @return True, if the Zoom Android SDK is authorized. False, otherwise.
     */
    public boolean isInitialized() {
        // Auth result 0 is the only initialized state. It is read from PTApp on every call, so it
        // can change without any call into this class.
        return PTApp.getInstance().getSdkAuthResult() == 0;
    }
    
    /**
     * Log in the Zoom application with the user account and password
     * @param userName Your user account.
     * @param password Your user password.
     * @return The login error code.
     */
    public int loginWithZoom(String userName, String password) {
        
        // Checks run in this order: not initialized gives 1, already signed in gives 101, empty
        // name or password gives 6, a login in progress gives 101.
        if(!isInitialized()) {
            return 1;
        }
        if(isLoggedIn()) {
            return 101;
        }
        
        if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
            Log.e(TAG, "illegal email or password. email: " + userName);
            return 6;
        }
        
        if(mbLogining) {
            return 101;
        }

        // Set before the native call; onSDKLoginReturn clears it when the login event arrives,
        // and a non-zero result, which brings no login event, clears it here.
        mbLogining = true;
        int retErrorCode = PTApp.getInstance().loginZoom(userName, getPasswordByteArrayWithClearance(password), true);
        if (retErrorCode != 0) {
            mbLogining = false;
        }
        
        return retErrorCode;
    }
    
    /**
     * The String passed in is not altered; only the char array copy goes to the clearance helper.
     */
    private byte[] getPasswordByteArrayWithClearance(String password) {
        //copy the password into a char array that is cleared after conversion
        char[] arrayOfPassword = new char[password.length()];
        password.getChars(0, password.length(), arrayOfPassword, 0);
        return StringUtil.charArray2UTF8ByteArrayWithClearance(arrayOfPassword);
    }
    
    /**
     * Log in the Zoom application with the SSO token.
     * @param ssoToken The token sent from the SSO server.
     * @return The login error code.
     */
    public int loginWithSSOToken(String ssoToken) {
        if(!isInitialized()) {
            return 1;
        }
        if(isLoggedIn()) {
            return 101;
        }
        
        if (ssoToken == null || ssoToken.length() == 0) {
            Log.e(TAG, "illegal sso Token. ssoToken: " + ssoToken);
            return 6;
        }
        
        if(mbLogining) {
            return 101;
        }
        
        // Same in-progress flag as loginWithZoom; it is cleared in onSDKLoginReturn, or here on a
        // non-zero result.
        mbLogining = true;
        int retErrorCode = PTApp.getInstance().loginWithSSOToken(ssoToken);
        if (retErrorCode != 0) {
            mbLogining = false;
        }
        return retErrorCode;
    }
    
    /**
     * Log out from the Zoom application.
     * @return True, if the log out is successful. False, otherwise.
     */
    public boolean logoutZoom() {
        if(!isInitialized()) {
            return false;
        }
        PTApp.getInstance().logout(0);
        return true;
    }
    
    /**
     * Is user logged in from the Zoom application?
     * @return True if the user is logged in, false otherwise.
     */
    public boolean isLoggedIn() {
        if(!isInitialized()) {
            return false;
        }
        return PTApp.getInstance().isWebSignedOn();
    }
    
    /**
     * Log in the Zoom application with previously used login type.
     * @return Returns whether the login succeeds, or returns the error code when the login fails.
     */
    public int tryAutoLoginZoom() {
        if(!isInitialized()) {
            return 1;
        }
        
        if(mbLogining) {
            return 101;
        }
        
        mbLogining = true;
        // A login type other than 100 or 101 keeps 101 and starts no login.
        int nVal = 101;
        if (PTApp.getInstance().getPTLoginType() == 100){ // email login
            nVal = PTApp.getInstance().loginZoomWithLocalToken();
        }else if(PTApp.getInstance().getPTLoginType() == 101){ // SSO login
            nVal = PTApp.getInstance().loginSSOWithLocalToken();
        }

        // Any non-zero result clears the flag so a later attempt is not refused as in progress.
        if (nVal != 0){
            mbLogining = false;
        }
        
        return nVal;
    }

    /**
     * Set the domain, the default is zoom.us.
     * @param domain The Zoom domain,for example: the domain of the Zoom United States is "zoom.us".
     */
    public void setDomain(String domain) {
        if (domain != null && domain.length() > 0) {
            domain = formatDomain(domain);
            mDomain = domain.split("://")[1];
            // Both config keys get the full URL with its scheme; only mDomain keeps the bare host.
            AppContext app_context = new AppContext("config");
            String key = "conf.webserver";
            app_context.setKeyValue(key, domain, AppContext.APP_NAME_CHAT);
            key = "conf.webserver.before.cn";
            app_context.setKeyValue(key, domain, AppContext.APP_NAME_CHAT);

            PTApp.getInstance().configZoomDomain(domain);
            Log.i(TAG, "setDomain, set Zoom domain as " + mDomain);
        }
    }
    
    /**
     * Get the domain.
     * @return The Zoom domain such as "zoom.us".
     */
    public String getDomain() {
        return mDomain;
    }
    
    /**
     * Set the locale of Zoom.
	 * @param context Context for display resource
     * @param locale Locale for Zoom
     */
    public void setSdkLocale(Context context, Locale locale) {
        LanguageUtil.setAppLocale(context, locale);
    }
    
    /**
     * Get the Locale currently in use.
	 * @param context Context for display resource 
     * @return the Locale currently in use
     */
    public Locale getSdkLocale(Context context) {
        return LanguageUtil.getAppLocale(context);
    }
    
    /**
     * Set whether dialog is shown once if there is no proxy server available.
     */
    public void setShowProxyServerDialogImmediatelyIfNeeded(boolean isRunImmediately) {
    	PromptProxyServerTaskManager.getInstance().setRunImmediatelyEnabled(isRunImmediately);
    }
    
    /**
     * Set key and secret of Dropbox. If the setting call fails or has not been set, it may cause
     * there is no drop box displayed in the sharing page
     * @param[in] context Current context.
     * @param[in] dropbox_key Key of Dropbox.
     * @param[in] dropbox_secret Secret of Dropbox.
     */
    @Deprecated
    public boolean setDropBoxAppKeyPair(Context context, String dropbox_key, String dropbox_secret) {
        ZMDropbox.setAppKeyPair(context, dropbox_key, dropbox_secret);
        return true;
    }
    
    /**
     * Set Client ID of OneDrive. If the setting call fails or has not been set, it may cause
     * there is no one drive displayed in the sharing page
     * @param[in] context current context.
     * @param[in] onedrive_clientid client ID of onedrive.
     */
    @Deprecated
    public boolean setOneDriveClientId(Context context, String onedrive_clientid) {
        OneDriveManager.setClientID(onedrive_clientid);
        // Setting OneDrive, Box or Google Drive info turns the shared third-party flag on; the
        // Dropbox setter does not touch it here.
        ThirdPartUtil.isThirdPartEnable = true;
        return true;
    }
    
    /**
     * Set key and secret of Box. If the setting call fails or has not been set, it may cause
     * there is no box displayed in the sharing page
     * @param[in] context current context.
     * @param[in] box_key Key of Box.
     * @param[in] box_secret Secret of Box.
     */
    @Deprecated
    public boolean setBoxAppKeyPair(Context context, String box_key, String box_secret) {
        // Box always gets the fixed localhost redirect URL.
        BoxMgr.setAppKeyPair(box_key, box_secret, ZOOM_BOX_APP_REDIRECT_URL);
        ThirdPartUtil.isThirdPartEnable = true;
        return true;
    }
    
    /**
     * Set key and secret of Google Drive. If the setting call fails or has not been set, it may cause
     * there is no google drive displayed in the sharing page
     * @param[in] context current context.
     * @param[in] googledrive_clientid Key of Google Drive.
     * @param[in] googledrive_clientsecret Secret of Google Drive.
     */
    @Deprecated
    public boolean setGoogleDriveInfo(Context context, String googledrive_clientid, String googledrive_clientsecret) {
        GoogleDriveMgr.setAppInfo(googledrive_clientid, googledrive_clientsecret);
        ThirdPartUtil.isThirdPartEnable = true;
        return true;
    }
    
	/**
	 * Obtain the object for handling meetings.
	 * 
	 * @return The MeetingService object, or null if the SDK is not initialized.
	 */
    public MeetingService getMeetingService() {
        if(!isInitialized()){
            return null;
        }
        // Services are created lazily and cached; once made, the same object is returned for the
        // life of the singleton.
        if(mMeetingService == null){
            mMeetingService = new MeetingServiceImpl(this);
        }
        return mMeetingService;
    }
    
    /**
	 * Obtain the object for sending SMS.
	 * 
	 * @return The SmsService object, or null if the SDK is not initialized.
	 */
    public SmsService getSmsService(){
        if(!isInitialized()){
            return null;
        }
        if(smsService == null){
            smsService = new SmsServiceImpl();
        }
        return smsService;
    }
    
    /**
	 * Obtain the object for running the account module.
	 * 
	 * @return The AccountService object, or null if the SDK is not initialized or the
	 *         user is not logged in.
	 */
	public AccountService getAccountService() {
		// A web sign-in is also required. A cached service is kept across sign-out, but null is
		// returned while signed out.
		if (!isInitialized() || !PTApp.getInstance().isWebSignedOn()) {
			Log.e(TAG, "ZoomSdk not initialized or User not login!");
			return null;
		}
		
		if (mAccountService == null) {
			mAccountService = new AccoutServiceImpl();
		}
		return mAccountService;
	}
	
	/**
	 * Obtain the object for running pre-meeting operations.
	 * 
	 * @return The PreMeetingService object, or null if the SDK is not initialized or
	 *         the user is not logged in.
	 */
	public PreMeetingService getPreMeetingService() {
		// Same sign-in rule as getAccountService.
		if (!isInitialized() || !PTApp.getInstance().isWebSignedOn()) {
			Log.e(TAG, "ZoomSdk not initialized or User not login!");
			return null;
		}
		
		if (mPreMeetingService == null) {
			mPreMeetingService = new PreMeetingServiceImpl(this);
		}
		return mPreMeetingService;
	}
	
	/**
	 * Obtain the object for executing in-meeting operations.
	 * 
	 * @return The InMeetingService object, or null if the SDK is not initialized.
	 */
    public InMeetingService getInMeetingService() {
        if(!isInitialized()) {
            return null;
        }
        
        if(mInMeetingService == null) {
            mInMeetingService = new InMeetingServiceImpl();
        }
        
        return mInMeetingService;
    }
    
    /**
	 * Obtain the object for executing Zoom UI operations.
	 * 
	 * @return The ZoomUIService object, or null if the SDK is not initialized.
	 */
    public ZoomUIService getZoomUIService() {
        if(!isInitialized()) {
            return null;
        }
        
        if(mZoomUIService == null) {
            mZoomUIService = new ZoomUIServiceImpl();
        }
        
        return mZoomUIService;
    }
    
    /**
	 * Obtain the object for executing meetings settings.
	 * 
	 * @return The MeetingSettingsHelper object, or null if the SDK is not initialized.
	 */
    public MeetingSettingsHelper getMeetingSettingsHelper() {
        if(!isInitialized()) {
            return null;
        }
        
        if(mMeetingSettingsHelper == null) {
            mMeetingSettingsHelper = new MeetingSettingsHelperImpl();
        }
        
        return mMeetingSettingsHelper;
    }

    private void onSDKAuth(int nReturn) {
        // Cleared on every result so a later verifyApp can start again.
        mbVerifying = false;
        // Credentials are saved only after a successful auth, from the values verifyApp stored,
        // and the next initialize compares against these.
        if(nReturn == 0) {
            PreferenceUtil.saveBooleanValue(getPreferenceKeyIsAppVerified(), true);
            PreferenceUtil.saveStringValue(this.getPreferenceKeyLastVerifiedJwtToken(), mJwtToken);
            PreferenceUtil.saveStringValue(this.getPreferenceKeyLastVerifiedAppKey(), mAppKey);
            PreferenceUtil.saveStringValue(this.getPreferenceKeyLastVerifiedAppSecret(), mAppSecret);
            
            // Results reach the initialize listener only while its soft reference still holds it.
            if(mInitializeListener != null && mInitializeListener.get() != null) {
                mInitializeListener.get().onZoomSDKInitializeResult(0, 0);                
            }
            stopListenNetworkState();
        }
        else {
            // Codes 3023 to 3025 clear the saved verification, so the next initialize cannot take
            // the early return and must verify again; they report 2 with the raw code. Any other
            // failure reports 3 and leaves the saved state and the network receiver as they were.
            switch(nReturn) {
            case 3023:
            case 3024:
            case 3025:
                
                PreferenceUtil.saveBooleanValue(getPreferenceKeyIsAppVerified(), false);
                PreferenceUtil.saveStringValue(this.getPreferenceKeyLastVerifiedJwtToken(), null);
                PreferenceUtil.saveStringValue(this.getPreferenceKeyLastVerifiedAppKey(), null);
                PreferenceUtil.saveStringValue(this.getPreferenceKeyLastVerifiedAppSecret(), null);
                
                if(mInitializeListener != null && mInitializeListener.get() != null) {
                    mInitializeListener.get().onZoomSDKInitializeResult(2, nReturn);                
                }
                stopListenNetworkState();
                break;
                
            default:
                if(mInitializeListener != null && mInitializeListener.get() != null) {
                    mInitializeListener.get().onZoomSDKInitializeResult(3, nReturn);                
                }
                break;
            }           
        }
    }
    
    /*
     *  When User logged in, triggered this callback
     */
    private void onSDKLoginReturn(long result) {
        mbLogining = false;
        
        IListener[] listeners = mAuthenticationListener.getAll();
        if(listeners != null) {
            for(IListener listener : listeners) {
                ((ZoomSDKAuthenticationListener)listener).onZoomSDKLoginResult(result);
            }
        }
    }
    
    /*
     *  When User logged out, triggered this callback
     */
    private void onSDKLogoutReturn(long result) {
        IListener[] listeners = mAuthenticationListener.getAll();
        if(listeners != null) {
            for(IListener listener : listeners) {
                ((ZoomSDKAuthenticationListener)listener).onZoomSDKLogoutResult(result);
            }
        }
    }
    
    /*
     *  When the Zoom identity expired, triggered this callback
     */
    private void onZoomIdentityExpired(long uResult) {
        IListener[] listeners = mAuthenticationListener.getAll();
        if(listeners != null) {
            for(IListener listener : listeners) {
                ((ZoomSDKAuthenticationListener)listener).onZoomIdentityExpired();
            }
        }
    }
    
    /*
     *  AuthToken expired, triggered this callback
     */
    private void onZoomAuthIdentityExpired() {
        IListener[] listeners = mAuthenticationListener.getAll();
        if(listeners != null) {
            for(IListener listener : listeners) {
                ((ZoomSDKAuthenticationListener)listener).onZoomAuthIdentityExpired();
            }
        }
        
        // The initialize listener is told after the authentication listeners, and only while its
        // soft reference still holds it.
        if(mInitializeListener != null && mInitializeListener.get() != null) {
            mInitializeListener.get().onZoomAuthIdentityExpired();                
        }
    }
    
    private void onProxySettingNotification(String proxyServerAddress, int portNumber) {
        IListener[] listeners = mNetworkConnectionListener.getAll();
        if(listeners != null) {
            for(IListener listener : listeners) {
                NetworkConnectionListener l = (NetworkConnectionListener)listener;                
                // Each listener gets its own handler carrying the same host and port.
                ProxySettingHandlerImpl proxySettingHandler = new ProxySettingHandlerImpl();
                proxySettingHandler.setProxyHost(proxyServerAddress);
                proxySettingHandler.setProxyPort(portNumber);
                l.onProxySettingNotification(proxySettingHandler);                
            }            
        }
    }
    
    private void onSSLCertVerifyNotification(VerifyCertEvent info) {
        // Events without a certificate item are dropped before any listener sees them.
        if(info == null || info.cert_item_ == null) return;
        IListener[] listeners = mNetworkConnectionListener.getAll();
        if(listeners != null) {
            for(IListener listener : listeners) {                
                NetworkConnectionListener l = (NetworkConnectionListener)listener;
                // Each listener gets its own handler wrapping the same event.
                SSLCertVerificationHandlerImpl handler = new SSLCertVerificationHandlerImpl(info);
                l.onSSLCertVerifyNotification(handler);
            }            
        }
    }
    
    /**
     * These keys are valid only after initialize has set mContext; before that they throw
     * NullPointerException. Each key is the package name plus its suffix, for example
     * "com.example.app.last_verified_app_secret".
     */
    public String getPreferenceKeyLastVerifiedAppSecret() {
        return mContext.getPackageName() + KEY_LAST_VERIFIED_APP_SECRET;
    }
    
    public String getPreferenceKeyLastVerifiedAppKey() {
        return mContext.getPackageName() + KEY_LAST_VERIFIED_APP_KEY;
    }
    
    public String getPreferenceKeyLastVerifiedJwtToken() {
        return mContext.getPackageName() + KEY_LAST_VERIFIED_JWT_TOKEN;
    }
    
    public String getPreferenceKeyIsAppVerified() {
        return mContext.getPackageName() + KEY_IS_APP_VERIFIED;
    }
    
    /**
     * Once registered, verifies again with the kept credentials when the network comes back while
     * the SDK is not initialized and no verification runs.
     */
    private void startListenNetworkState() {
        if (mNetworkStateReceiver != null) {
            return;
        }
        mNetworkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnected() && !isInitialized() && !mbVerifying) {
                    Log.i(TAG, "network connected, verify the app again");
                    verifyApp(mAppKey, mAppSecret, mJwtToken, mbAutoRetryVerifyApp);
                }
            }
        };
        mContext.registerReceiver(mNetworkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    
    private void stopListenNetworkState() {
        // Cleared after unregistering so a second call does nothing; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        if (mNetworkStateReceiver != null) {
            mContext.unregisterReceiver(mNetworkStateReceiver);
            mNetworkStateReceiver = null;
        }
    }
    
    private String formatDomain(String domain) {
        if (domain == null || domain.length() == 0) {
            return domain;
        }
        // Recurses once per trailing slash; "/" alone reduces to an empty string, which is
        // returned as is.
        if (domain.endsWith("/")) {
            return formatDomain(domain.substring(0, domain.length() - 1));
        }

        if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
            return "https://" + domain;
        }

        return domain;
    }
}
