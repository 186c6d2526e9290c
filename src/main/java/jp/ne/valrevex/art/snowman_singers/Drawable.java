package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;

/**
 * The part of a thing that the stage map paints under everyone.
 */
interface Drawable {
    void draw(SKMGraphics g);
}
