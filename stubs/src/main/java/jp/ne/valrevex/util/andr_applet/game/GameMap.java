package jp.ne.valrevex.util.andr_applet.game;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;

/**
 * Stand-in for the library's map: what the view paints under all characters in the game phase.
 */
public abstract class GameMap {
    public abstract void initStage(int pStage);

    public abstract void paint(SKMGraphics g, int pCount);
}
