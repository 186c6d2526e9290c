/*
 * A note image climbs 1.5 px per move from where it is made, swaying up to 6 px either side of its
 * starting x, and kills itself when mCount reaches 60.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.effect.Effect;

/**
 * A musical note that rises from a singer's head, swaying, and fades away.
 */
final class NoteEffect extends Effect {
    private double baseX;
    private SKMImage image;

    public NoteEffect(double x, double y) {
        super(x, y);
        baseX = x;
        image = new SKMImage("onpu.png");
    }

    protected final void myMove() {
        // Lives 60 frames.
        if (mCount == 60) {
            kill();
            return;
        }
        // x is computed from baseX every time rather than added to, so the sway never drifts
        // sideways; only y steps on from mRealY.
        setXY(baseX + 6 * Math.sin(mCount * 0.2), mRealY - 1.5);
    }

    protected final void myPaint(SKMGraphics g) {
        g.drawImage(image, mDrawX - image.getWidth() / 2, mDrawY - image.getHeight());
    }
}
