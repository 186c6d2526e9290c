package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.GameCharacter;

/**
 * A small snowman that pops up out of the snow at (x, y), where it then stands.
 */
final class HiddenSnowman extends GameCharacter {
    private static final int POP_TICKS = 12;

    private SKMImage image;

    public HiddenSnowman(double x, double y) {
        super(x, y, 0);
        image = new SKMImage("hidden_snowman.png");
        mSizeW = image.getWidth();
        mSizeH = image.getHeight();
    }

    protected void myPaint(SKMGraphics g) {
        // The part still under the snow is covered, so it seems to rise out of it.
        int hidden = mSizeH * (POP_TICKS - Math.min(mCount, POP_TICKS)) / POP_TICKS;
        g.drawImage(image, mDrawX - mSizeW / 2, mDrawY - mSizeH + hidden);
        g.setColor(Palette.background);
        g.fillRect(mDrawX - mSizeW / 2, mDrawY, mSizeW, hidden);
    }
}
