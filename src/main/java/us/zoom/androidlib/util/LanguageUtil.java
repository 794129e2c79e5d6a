package us.zoom.androidlib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Reads and sets the locale of the app's resources.
 */
public class LanguageUtil {

    /**
     * Make the locale the one of the context's resources configuration.
     * @param context The context whose resources resolve in the locale.
     * @param locale The locale.
     */
    public static void setAppLocale(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Get the locale of the context's resources configuration.
     * @param context The context.
     * @return The locale in use.
     */
    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
