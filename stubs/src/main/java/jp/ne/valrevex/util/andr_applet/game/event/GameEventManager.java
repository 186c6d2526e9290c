package jp.ne.valrevex.util.andr_applet.game.event;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;

/**
 * Stand-in for the library's event manager: holds the event that runs, until it is removed.
 */
public final class GameEventManager {
    private GameEvent mEvent;

    public void setEvent(GameEvent pEvent) {
        mEvent = pEvent;
    }

    public boolean hasEvent() {
        return mEvent != null;
    }

    public boolean isEventFinished() {
        return mEvent.isFinished();
    }

    public void removeFinishedEvents() {
        if (mEvent != null && mEvent.isFinished()) {
            mEvent = null;
        }
    }

    /**
     * Hands a click to the running event.
     */
    public boolean mousePressed(int pX, int pY) {
        return mEvent != null && !mEvent.isFinished() && mEvent.mousePressed(pX, pY);
    }

    public void paint(SKMGraphics g) {
        if (mEvent != null && !mEvent.isFinished()) {
            mEvent.paint(g);
        }
    }
}
