/*
 * Stores position, tick count and dead flag; subclasses supply movement and painting.
 */
package jp.ne.valrevex.util.andr_applet.game.effect;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMUtil;

/**
 * Stand-in for the library's effect: a short-lived picture at a point, moved once a tick.
 */
public abstract class Effect {
    protected double mRealX;
    protected double mRealY;
    protected int mDrawX;
    protected int mDrawY;
    protected int mCount;
    private boolean mDead;

    public Effect(double pX, double pY) {
        setXY(pX, pY);
    }

    public void setXY(double pX, double pY) {
        mRealX = pX;
        mRealY = pY;
        mDrawX = SKMUtil.toInt(pX);
        mDrawY = SKMUtil.toInt(pY);
    }

    public void kill() {
        mDead = true;
    }

    public boolean isDead() {
        return mDead;
    }

    public void move() {
        myMove();
        mCount++;
    }

    protected abstract void myMove();

    public void paint(SKMGraphics g) {
        myPaint(g);
    }

    protected abstract void myPaint(SKMGraphics g);
}
