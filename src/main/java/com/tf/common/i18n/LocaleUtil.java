/*
 * Maps a locale to the name of a Windows ANSI code page by its language code, with Chinese split
 * by country, and supplies the JVM's default locale as the usual input.
 */
package com.tf.common.i18n;

import java.util.Locale;

/**
 * Locale helpers.
 */
public class LocaleUtil {

    /**
     * Returns the default locale of the JVM.
     */
    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /**
     * Returns the Windows ANSI encoding used for the language of the locale.
     */
    public static String getEncoding(Locale locale) {
        String lang = locale.getLanguage();
        if (lang.equals("ko")) {
            return "MS949";
        } else if (lang.equals("ja")) {
            return "MS932";
        } else if (lang.equals("zh")) {
            // Only Chinese looks at the country: TW and HK get the traditional Chinese code page,
            // and any other country, an empty one included, gets the simplified one; so zh_TW
            // gives MS950, while zh_CN or plain zh gives MS936.
            String country = locale.getCountry();
            return country.equals("TW") || country.equals("HK") ? "MS950" : "MS936";
        } else if (lang.equals("th")) {
            return "MS874";
        } else if (lang.equals("ru") || lang.equals("uk") || lang.equals("bg") || lang.equals("sr")) {
            return "Cp1251";
        } else if (lang.equals("pl") || lang.equals("cs") || lang.equals("sk") || lang.equals("hu")
                || lang.equals("hr") || lang.equals("sl") || lang.equals("ro")) {
            return "Cp1250";
        } else if (lang.equals("el")) {
            return "Cp1253";
        } else if (lang.equals("tr")) {
            return "Cp1254";
        } else if (lang.equals("he") || lang.equals("iw")) {
            // Both codes are checked because Java's Locale can report Hebrew as the older "iw".
            return "Cp1255";
        } else if (lang.equals("ar")) {
            return "Cp1256";
        }
        // Any language not listed, English or an empty language included, falls through to the
        // Western code page.
        return "Cp1252";
    }
}
