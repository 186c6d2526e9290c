package jp.ne.valrevex.util.andr_applet;

import java.awt.Color;

/**
 * Stand-in for the library's colour: red, green, blue and alpha, 0 to 255 each.
 */
public final class SKMColor {
    public static final SKMColor YELLOW = new SKMColor(255, 255, 0);

    private final Color mColor;

    public SKMColor(int pRed, int pGreen, int pBlue) {
        this(pRed, pGreen, pBlue, 255);
    }

    public SKMColor(int pRed, int pGreen, int pBlue, int pAlpha) {
        mColor = new Color(pRed, pGreen, pBlue, pAlpha);
    }

    public int getRed() {
        return mColor.getRed();
    }

    public int getGreen() {
        return mColor.getGreen();
    }

    public int getBlue() {
        return mColor.getBlue();
    }

    Color getColor() {
        return mColor;
    }
}
