package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;

/**
 * Colours shared by the stage and the fade covers.
 */
final class Palette {
    /**
     * The night sky behind everything; a cover in this colour hides what is not yet faded in.
     */
    static SKMColor background = new SKMColor(18, 24, 60);
}
