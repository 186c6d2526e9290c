package jp.ne.valrevex.util.andr_applet;

/**
 * Stand-in for the library's helpers.
 */
public final class SKMUtil {
    private SKMUtil() {
    }

    /**
     * The nearest int.
     */
    public static int toInt(double pValue) {
        return (int) Math.round(pValue);
    }
}
