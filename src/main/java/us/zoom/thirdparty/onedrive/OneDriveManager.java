package us.zoom.thirdparty.onedrive;

/**
 * Keeps the OneDrive client ID for the sharing page.
 */
public class OneDriveManager {

    private static String mClientId;

    public static void setClientID(String clientId) {
        mClientId = clientId;
    }

    public static String getClientID() {
        return mClientId;
    }
}
