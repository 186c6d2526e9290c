package jp.ne.valrevex.util.andr_applet;

import java.util.Locale;

import jp.ne.valrevex.util.andr_applet.game.GameView;

/**
 * Stand-in for the maker's applet library, which is not to be had: the running view, the texts of
 * the current language and the shared random source.
 */
public final class SKM {
    private static final String COMMON = "jp.ne.valrevex.util.andr_applet.res.common";
    private static final SKMRandomTool sRandom = new SKMRandomTool();
    private static GameView sManager;
    private static String sLanguage = Locale.getDefault().getLanguage();
    private static SKMI18N sI18N;
    private static SKMI18N sI18NCommon;

    private SKM() {
    }

    public static GameView getManager() {
        return sManager;
    }

    public static void setManager(GameView pManager) {
        sManager = pManager;
    }

    static String getLanguage() {
        return sLanguage;
    }

    /**
     * Sets the language of every SKMI18N made from now on, and remakes the library's own texts.
     */
    public static void setLanguage(String pLanguage) {
        sLanguage = pLanguage;
        sI18NCommon = new SKMI18N(COMMON);
    }

    public static SKMI18N getI18N() {
        return sI18N;
    }

    public static void setI18N(SKMI18N pI18N) {
        sI18N = pI18N;
    }

    /**
     * The library's own texts: lang, reset, tweet and settings.
     */
    public static SKMI18N getI18NCommon() {
        return sI18NCommon;
    }

    public static SKMRandomTool getRandom() {
        return sRandom;
    }
}
