package com.tf.writefilter.xmlmodel.w;

/**
 * The Windows language ids (LCID) of language tags such as "en-US".
 */
public class LanguageIds {
    private static final String[] TAGS = { "en-US", "en-GB", "ko-KR", "ja-JP", "zh-CN", "zh-TW",
            "de-DE", "fr-FR", "es-ES", "it-IT", "pt-BR", "ru-RU", "ar-SA", "he-IL" };
    /**
     * Parallel to TAGS: IDS[i] belongs to TAGS[i], so both arrays must keep the same length and
     * order.
     */
    private static final int[] IDS = { 1033, 2057, 1042, 1041, 2052, 1028,
            1031, 1036, 3082, 1040, 1046, 1049, 1025, 1037 };

    /**
     * Returns the id of a language tag, case ignored; 1024 (no language) when unknown.
     */
    public static int getLanguageId(String tag) {
        for (int i = 0; i < TAGS.length; i++) {
            // A null tag matches nothing and gives 1024.
            if (TAGS[i].equalsIgnoreCase(tag)) {
                return IDS[i];
            }
        }
        return 1024;
    }
}
