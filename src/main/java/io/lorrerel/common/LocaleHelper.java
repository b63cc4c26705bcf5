/*
 * Reads a saved language tag from shared preferences, builds a Locale from it and applies that
 * locale to a Context. applyLocale takes the API 24+ path, which returns a new configured Context,
 * or the legacy path, which updates the existing resources in place. Both paths also replace the
 * process-wide default Locale, which getLanguageCode then maps to a short language code.
 */
package io.lorrerel.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LocaleHelper {
    private static final String TAG = "j0";

    // 현재 언어 불러오기
    @Deprecated
    public static Locale getPersistedLocale(Context context, Locale defaultLocale) {
        Log.d(TAG, "getPersistedData default locale - " + defaultLocale.getLanguage() + ", " + defaultLocale.getCountry());
        String defaultLocaleString = defaultLocale.getLanguage();
        if (!TextUtils.isEmpty(defaultLocale.getCountry()))
            defaultLocaleString = defaultLocaleString + "-" + defaultLocale.getCountry();
        String stringlocale = PreferenceManager.getDefaultSharedPreferences(context).getString("LorreRel.Locale.Helper.Selected.Language", defaultLocaleString);
        Log.d(TAG, "getPersistedData stringlocale - " + stringlocale);
        Locale result;
        try {
            // A two-part tag such as "zh-TW" gives Locale("zh", "TW") and a single part gives a
            // language-only Locale; a tag with three or more parts falls back to
            // Locale.getDefault().
            String[] str = stringlocale.split("-");

            if (str != null) {
                if (str.length == 2) {
                    result = new Locale(str[0], str[1]);
                } else if ((str.length == 1)) {
                    result = new Locale(str[0]);
                } else {
                    result = Locale.getDefault();
                }
            } else {
                result = Locale.getDefault();
            }
        } catch (Exception e) {
            result = Locale.getDefault();
        }
        Log.d(TAG, "getPersistedData result - " + result.getLanguage() + ", " + result.getCountry());
        return result;
    }

    // 현재 언어 설정 시작
    @Deprecated
    public static Context applyLocale(Context context)  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)  {
            return updateResources(context, getPersistedLocale(context, Locale.getDefault()));
        } else {
            updateResourcesLegacy(context, getPersistedLocale(context, Locale.getDefault()));
            return context;
        }
    }

    /**
     * Comparisons ignore case. An empty language gives "en"; Chinese gives "zh-Hans" for CN or no
     * country and "zh-Hant" for any other country, so zh_TW yields "zh-Hant"; the legacy "in" code
     * for Indonesian is returned as "id".
     */
    public static String getLanguageCode(Context context) {
        String lang = Locale.getDefault().getLanguage();

        if (TextUtils.isEmpty(lang)) {
            lang = "en";
        } else if ("zh".toLowerCase().equals(lang.toLowerCase())) {
            lang = Locale.getDefault().getCountry();

            if (TextUtils.isEmpty(lang)) {
                lang = "zh-Hans";
            } else if ("CN".toLowerCase().equals(lang.toLowerCase())) {
                lang = "zh-Hans";
            } else {
                lang = "zh-Hant";
            }
        } else if ("in".toLowerCase().equals(lang.toLowerCase())) {
            lang = "id";
        }

        return lang;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, Locale locale)  {
        Log.d(TAG, "updateResources - " + locale.getLanguage() + ", " + locale.getCountry());
        // Changes the process-wide default, so later Locale.getDefault() calls, including the one
        // in getLanguageCode, see this locale.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    private static Context updateResourcesLegacy(Context context, Locale locale) {
        Log.d(TAG, "updateResourcesLegacy - " + locale.getLanguage() + ", " + locale.getCountry());
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // setLayoutDirection exists only from API 17, hence the guard; below that only the locale
        // field is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
