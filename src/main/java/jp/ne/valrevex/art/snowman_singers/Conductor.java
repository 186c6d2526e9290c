package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.GameCharacter;

/**
 * The conductor on his podium, standing with his feet at (x, y). Once started the baton swings;
 * a cue holds it up for a moment.
 */
final class Conductor extends GameCharacter implements Drawable {
    private static final SKMColor PODIUM = new SKMColor(140, 90, 60);
    private static final SKMColor BATON = new SKMColor(255, 255, 255);
    private static final int PODIUM_HEIGHT = 10;

    private SKMImage image;
    private boolean conducting;
    private int cueTimer;
    private double batonAngle;

    public Conductor(double x, double y) {
        super(x, y, 0);
        image = new SKMImage("conductor.png");
        mSizeW = image.getWidth();
        mSizeH = image.getHeight();
    }

    public void start() {
        conducting = true;
    }

    public void cue() {
        cueTimer = 40;
    }

    protected void myMove() {
        if (cueTimer > 0) {
            // 合図: the baton is held up
            cueTimer--;
            batonAngle = -0.9;
        } else if (conducting) {
            batonAngle = 0.6 * Math.sin(mCount * 0.12);
        }
    }

    public boolean isHit(double x, double y) {
        return mX - mSizeW < x && x < mX + mSizeW && mY - mSizeH < y && y < mY + PODIUM_HEIGHT;
    }

    @Override
    public void draw(SKMGraphics g) {
        // 指揮台
        g.setColor(PODIUM);
        g.fillRect(mDrawX - mSizeW, mDrawY, mSizeW * 2, PODIUM_HEIGHT);
    }

    protected void myPaint(SKMGraphics g) {
        g.drawImage(image, mDrawX - mSizeW / 2, mDrawY - mSizeH);
    }

    /**
     * The baton, in the right hand, above everything else of the stage.
     */
    public void paintOverlay(SKMGraphics g) {
        int handX = mDrawX + mSizeW / 2;
        int handY = mDrawY - mSizeH / 2;
        g.saveTransform();
        g.rotate(batonAngle, handX, handY);
        g.setColor(BATON);
        g.fillRect(handX, handY - 22, 2, 22);
        g.restoreTransform();
    }
}
