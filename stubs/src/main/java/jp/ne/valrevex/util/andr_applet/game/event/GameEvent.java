package jp.ne.valrevex.util.andr_applet.game.event;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;

/**
 * Stand-in for the library's event: something over the screen that takes the clicks until it
 * finishes.
 */
public abstract class GameEvent {
    private boolean mFinished;

    public boolean isFinished() {
        return mFinished;
    }

    protected void finish() {
        mFinished = true;
    }

    /**
     * @return true when the click was taken
     */
    public abstract boolean mousePressed(int pX, int pY);

    public abstract void paint(SKMGraphics g);
}
