package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.game.effect.Effect;

/**
 * A shooting star that streaks away down to the left from the click with a short tail.
 */
final class ShootingStar extends Effect {
    public ShootingStar(double x, double y) {
        super(x, y);
    }

    protected final void myMove() {
        // Lives 60 frames.
        if (mCount == 60) {
            kill();
            return;
        }
        setXY(mRealX - 6, mRealY + 3);
    }

    protected final void myPaint(SKMGraphics g) {
        // 尾: each square further back is fainter
        for (int i = 4; i >= 0; i--) {
            g.setColor(new SKMColor(255, 255, 200, 255 - i * 50));
            g.fillRect(mDrawX + i * 6, mDrawY - i * 3, 3, 3);
        }
    }
}
