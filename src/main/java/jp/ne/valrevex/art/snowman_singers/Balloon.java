package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.GameCharacter;

/**
 * A balloon tied at (x, y) beside the conductor. Once started it rises and drifts away, to the
 * right or, mirrored, to the left, and dies off the screen.
 */
final class Balloon extends GameCharacter {
    private static final SKMColor STRING = new SKMColor(220, 220, 220);
    private static final int STRING_LENGTH = 16;

    private SKMImage image;
    private boolean mirrored;
    private boolean flying;

    public Balloon(double x, double y, boolean mirrored) {
        super(x, y, 0);
        this.mirrored = mirrored;
        image = new SKMImage("balloon.png");
        mSizeW = image.getWidth();
        mSizeH = image.getHeight() + STRING_LENGTH;
    }

    public void start() {
        flying = true;
    }

    protected void myMove() {
        if (flying) {
            // ふわふわ上昇
            mSpeedY = Math.max(mSpeedY - 0.02, -1.5);
            mX += (mirrored ? -0.4 : 0.4) + 0.3 * Math.sin(mCount * 0.05);
        }
    }

    protected void myPaint(SKMGraphics g) {
        g.drawImage(image, mDrawX - image.getWidth() / 2, mDrawY - mSizeH);
        g.setColor(STRING);
        g.fillRect(mDrawX, mDrawY - STRING_LENGTH, 1, STRING_LENGTH);
    }
}
