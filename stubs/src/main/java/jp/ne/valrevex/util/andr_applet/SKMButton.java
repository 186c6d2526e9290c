package jp.ne.valrevex.util.andr_applet;

/**
 * Stand-in for the library's button: a box on the screen that a click can hit while it is shown.
 * The view does not press it by itself; its owner checks isHit and calls pressed().
 */
public class SKMButton {
    protected int mX;
    protected int mY;
    protected int mWidth;
    protected int mHeight;
    private boolean mVisible = true;
    private SKMButtonCallback mCallback;

    public SKMButton(int pWidth, int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    /**
     * Gives all the buttons the width of the widest, and at least pMinWidth.
     */
    public static void setSameWidth(int pMinWidth, SKMButton[] pButtons) {
        int width = pMinWidth;
        for (int i = 0; i < pButtons.length; i++) {
            width = Math.max(width, pButtons[i].mWidth);
        }
        for (int i = 0; i < pButtons.length; i++) {
            pButtons[i].mWidth = width;
        }
    }

    public void setXY(int pX, int pY) {
        mX = pX;
        mY = pY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isHit(int pX, int pY) {
        return mVisible && mX <= pX && pX < mX + mWidth && mY <= pY && pY < mY + mHeight;
    }

    public void setButtonCallback(SKMButtonCallback pCallback) {
        mCallback = pCallback;
    }

    public void pressed() {
        if (mCallback != null) {
            mCallback.pressed();
        }
    }

    public void paint(SKMGraphics g) {
    }
}
