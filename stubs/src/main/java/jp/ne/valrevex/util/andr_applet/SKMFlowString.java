package jp.ne.valrevex.util.andr_applet;

/**
 * Stand-in for the library's fading text. Each of red, green, blue and alpha has a value, a limit
 * and a step; every tick the value moves by its step toward its limit.
 */
public final class SKMFlowString {
    private final SKMFont mFont;
    private final String mText;
    private final boolean mCentred;
    private final int mX;
    private final int mY;
    private final int[] mValues = { 255, 255, 255, 255 };
    private final int[] mLimits = { 255, 255, 255, 255 };
    private final int[] mSteps = new int[4];

    /**
     * @param pCentred true: pX is the middle of the text, else its left end; pY is its base line
     */
    public SKMFlowString(SKMFont pFont, String pText, boolean pCentred, int pX, int pY) {
        mFont = pFont;
        mText = pText;
        mCentred = pCentred;
        mX = pX;
        mY = pY;
    }

    public void setRGBs(int pRed, int pGreen, int pBlue, int pAlpha, int pRedLimit, int pGreenLimit,
            int pBlueLimit, int pAlphaLimit, int pRedStep, int pGreenStep, int pBlueStep, int pAlphaStep) {
        setRGB(pRed, pGreen, pBlue, pAlpha);
        setRGBLim(pRedLimit, pGreenLimit, pBlueLimit, pAlphaLimit);
        setRGBGrad(pRedStep, pGreenStep, pBlueStep, pAlphaStep);
    }

    public void setRGB(int pRed, int pGreen, int pBlue, int pAlpha) {
        set(mValues, pRed, pGreen, pBlue, pAlpha);
    }

    public void setRGBLim(int pRed, int pGreen, int pBlue, int pAlpha) {
        set(mLimits, pRed, pGreen, pBlue, pAlpha);
    }

    public void setRGBGrad(int pRed, int pGreen, int pBlue, int pAlpha) {
        set(mSteps, pRed, pGreen, pBlue, pAlpha);
    }

    private static void set(int[] pChannels, int pRed, int pGreen, int pBlue, int pAlpha) {
        pChannels[0] = pRed;
        pChannels[1] = pGreen;
        pChannels[2] = pBlue;
        pChannels[3] = pAlpha;
    }

    public void move() {
        for (int i = 0; i < 4; i++) {
            if (mValues[i] < mLimits[i]) {
                mValues[i] = Math.min(mValues[i] + mSteps[i], mLimits[i]);
            } else {
                mValues[i] = Math.max(mValues[i] - mSteps[i], mLimits[i]);
            }
        }
    }

    public void paint(SKMGraphics g) {
        if (mValues[3] == 0) {
            return;
        }
        g.setColor(new SKMColor(mValues[0], mValues[1], mValues[2], mValues[3]));
        g.setFont(mFont);
        g.drawString(mText, mCentred ? mX - mFont.stringWidth(mText) / 2 : mX, mY);
    }
}
