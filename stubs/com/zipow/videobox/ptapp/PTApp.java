/*
 * STAND-IN for the SDK's native meeting core and its web service, which can't be had here.
 * It accepts only the apps, JWTs, users and SSO tokens registered with it (as on the service's
 * portal) and delivers its results later, on the main looper, through PTUI, as the core does.
 */
package com.zipow.videobox.ptapp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PTApp {

    /** The auth result when the device has no connected network. */
    public static final int AUTH_RESULT_NETWORK_ERROR = 5003;
    private static final int AUTH_RESULT_BAD_APP = 3023;
    private static final int LOGIN_RESULT_FAILED = 1;
    private static final int LOGIN_TYPE_EMAIL = 100;
    private static final int LOGIN_TYPE_SSO = 101;
    private static final int LOGIN_TYPE_NONE = -1;

    private static final Map<String, String> sApps = new HashMap<String, String>();
    private static final Set<String> sJwtTokens = new HashSet<String>();
    private static final Map<String, String> sUsers = new HashMap<String, String>();
    private static final Set<String> sSSOTokens = new HashSet<String>();

    private static PTApp instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private boolean mEnableLog;
    private int mLogSize;
    private int mLocale;
    private int mSdkAuthResult = -1;
    private String mWebDomain;
    private boolean mWebSignedOn = false;
    private int mRememberedLoginType = LOGIN_TYPE_NONE;
    private PTAppAPI4SDKSinkUI mSink;

    /** Register an app (key and secret) with the web service. */
    public static synchronized void registerApp(String appKey, String appSecret) {
        sApps.put(appKey, appSecret);
    }

    /** Register a JWT with the web service. */
    public static synchronized void registerJwtToken(String jwtToken) {
        sJwtTokens.add(jwtToken);
    }

    /** Register a user (email and password) with the web service. */
    public static synchronized void registerUser(String email, String password) {
        sUsers.put(email, password);
    }

    /** Register an SSO token with the web service. */
    public static synchronized void registerSSOToken(String ssoToken) {
        sSSOTokens.add(ssoToken);
    }

    public static synchronized PTApp getInstance() {
        if (instance == null) {
            instance = new PTApp();
        }
        return instance;
    }

    /** Start the core with the application context, the log settings and the locale. */
    public void start(Context context, boolean enableLog, int logSize, int locale) {
        mContext = context;
        mEnableLog = enableLog;
        mLogSize = logSize;
        mLocale = locale;
    }

    public boolean sdk_Auth(String appKey, String appSecret, String jwtToken) {
        if (mContext == null) {
            return false;
        }
        final int result;
        if (!isNetworkConnected()) {
            result = AUTH_RESULT_NETWORK_ERROR;
        } else if (jwtToken != null && sJwtTokens.contains(jwtToken)
                || appKey != null && appSecret != null && appSecret.equals(sApps.get(appKey))) {
            result = 0;
        } else {
            result = AUTH_RESULT_BAD_APP;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSdkAuthResult = result;
                PTUI.getInstance().sinkSDKAuth(result);
            }
        });
        return true;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getSdkAuthResult() {
        return mSdkAuthResult;
    }

    public boolean hasRawDataLicense() {
        return false;
    }

    public boolean configZoomDomain(String url) {
        mWebDomain = url;
        return true;
    }

    public String getWebDomain() {
        return mWebDomain;
    }

    public boolean switchDomain(String url, boolean keepAlive) {
        mWebDomain = url;
        if (!keepAlive && mWebSignedOn) {
            logout(0);
        }
        return true;
    }

    public int loginZoom(String email, byte[] password, boolean remember) {
        String expected = sUsers.get(email);
        boolean ok = expected != null && expected.equals(new String(password, StandardCharsets.UTF_8));
        return signOn(ok, remember ? LOGIN_TYPE_EMAIL : LOGIN_TYPE_NONE);
    }

    public int loginWithSSOToken(String ssoToken) {
        return signOn(sSSOTokens.contains(ssoToken), LOGIN_TYPE_SSO);
    }

    public int getPTLoginType() {
        return mRememberedLoginType;
    }

    public int loginZoomWithLocalToken() {
        return mRememberedLoginType == LOGIN_TYPE_EMAIL ? signOn(true, LOGIN_TYPE_EMAIL) : LOGIN_RESULT_FAILED;
    }

    public int loginSSOWithLocalToken() {
        return mRememberedLoginType == LOGIN_TYPE_SSO ? signOn(true, LOGIN_TYPE_SSO) : LOGIN_RESULT_FAILED;
    }

    /** Answers 0 and later delivers the login event: signed on with the login type when ok. */
    private int signOn(final boolean ok, final int rememberedLoginType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    mWebSignedOn = true;
                    if (rememberedLoginType != LOGIN_TYPE_NONE) {
                        mRememberedLoginType = rememberedLoginType;
                    }
                }
                PTUI.getInstance().sinkPTAppEvent(0, ok ? 0 : LOGIN_RESULT_FAILED);
            }
        });
        return 0;
    }

    public boolean isWebSignedOn() {
        return mWebSignedOn;
    }

    /** Signs off; the remembered login stays. */
    public void logout(int reason) {
        mWebSignedOn = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PTUI.getInstance().sinkPTAppEvent(1, 0);
            }
        });
    }

    public void setPTAppAPI4SDKSink(PTAppAPI4SDKSinkUI sink) {
        mSink = sink;
    }
}
