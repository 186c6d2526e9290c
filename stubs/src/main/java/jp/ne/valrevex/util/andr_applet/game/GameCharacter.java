package jp.ne.valrevex.util.andr_applet.game;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMUtil;

/**
 * Stand-in for the library's character: a position, a vertical speed and a size. move() runs
 * myMove(), adds the speed, then counts the tick; off the screen it dies unless mIsNotDieOut.
 */
public abstract class GameCharacter {
    protected double mX;
    protected double mY;
    protected double mSpeedY;
    protected int mSizeW;
    protected int mSizeH;
    protected int mDrawX;
    protected int mDrawY;
    protected int mCount;
    protected boolean mIsNotDieOut;
    private boolean mDead;

    /**
     * @param pType the kind of character; the stand-in keeps no use for it
     */
    public GameCharacter(double pX, double pY, int pType) {
        mX = pX;
        setY(pY);
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public void setY(double pY) {
        mY = pY;
        mDrawX = SKMUtil.toInt(mX);
        mDrawY = SKMUtil.toInt(mY);
    }

    public void setSpeedY(double pSpeedY) {
        mSpeedY = pSpeedY;
    }

    public void kill() {
        mDead = true;
    }

    public boolean isDead() {
        return mDead;
    }

    /**
     * @param pTarget what the character moves toward; null for none
     */
    public void move(GameCharacter pTarget) {
        myMove();
        setY(mY + mSpeedY);
        mCount++;
        GameView view = SKM.getManager();
        if (!mIsNotDieOut && (mX < -mSizeW || view.getDrawWidth() + mSizeW < mX || mY < -mSizeH
                || view.getDrawHeight() + mSizeH < mY)) {
            kill();
        }
    }

    protected void myMove() {
    }

    public void paint(SKMGraphics g) {
        myPaint(g);
    }

    protected abstract void myPaint(SKMGraphics g);
}
