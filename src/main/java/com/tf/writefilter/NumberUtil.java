package com.tf.writefilter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Converts lengths between units: 0 twips, 2 points, 3 pixels (96 dpi), 7 centimetres.
 */
public class NumberUtil {
    /**
     * Indexed by unit code. NaN marks codes with no factor, so converting from or to them gives
     * NaN. A code above 7 throws ArrayIndexOutOfBoundsException.
     */
    private static final double[] TWIPS_PER_UNIT = {1, Double.NaN, 20, 15, Double.NaN, Double.NaN, Double.NaN,
        1440 / 2.54};

    /**
     * Converts a length from one unit to another.
     */
    public static float convert(int fromUnit, int value, int toUnit) {
        // The conversion goes through twips. For example, convert(0, 40, 2) = 40 * 1 / 20 = 2
        // points.
        return (float)(value * TWIPS_PER_UNIT[fromUnit] / TWIPS_PER_UNIT[toUnit]);
    }

    /**
     * Converts a size (of a picture) from one unit to another.
     */
    public static float scale(int fromUnit, int value, int toUnit) {
        return convert(fromUnit, value, toUnit);
    }

    /**
     * Converts a length and formats it with at most two decimals.
     */
    public static String formatDecimal(int fromUnit, int value, int toUnit) {
        // Locale.US keeps the point as the decimal separator under any default locale. "0.##"
        // drops trailing zeros, so 2.50 becomes "2.5".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US))
                .format(convert(fromUnit, value, toUnit));
    }
}
