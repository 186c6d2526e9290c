/*
 * Builds a FrameButton 30 px tall and 40 px wider than its label in the bold 14 font, then paints
 * the label in white over the frame.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMFont;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.game.FrameButton;

/**
 * A framed button sized to its label.
 */
final class TextButton extends FrameButton {
    private static final SKMFont FONT = new SKMFont(SKMFont.BOLD, 14);
    private static final SKMColor TEXT = new SKMColor(255, 255, 255);

    private String label;

    public TextButton(String label) {
        super(FONT.stringWidth(label) + 40, 30);
        this.label = label;
    }

    @Override
    public void paint(SKMGraphics g) {
        super.paint(g);
        g.setColor(TEXT);
        g.setFont(FONT);
        // Centres the label horizontally and places its baseline near the middle; with height 30
        // and font size 14 that is mY + 21.
        g.drawString(label, mX + (mWidth - FONT.stringWidth(label)) / 2, mY + (mHeight + FONT.getSize()) / 2 - 1);
    }
}
