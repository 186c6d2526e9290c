package jp.ne.valrevex.util.andr_applet.game;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMButton;
import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;

/**
 * Stand-in for the library's framed button, lit while the mouse is over it when the view has
 * mouse-over on.
 */
public class FrameButton extends SKMButton {
    private static final SKMColor FILL = new SKMColor(40, 50, 90, 220);
    private static final SKMColor LIT = new SKMColor(80, 100, 170, 230);
    private static final SKMColor FRAME = new SKMColor(230, 230, 255);

    public FrameButton(int pWidth, int pHeight) {
        super(pWidth, pHeight);
    }

    @Override
    public void paint(SKMGraphics g) {
        g.setColor(SKM.getManager().isMouseOn(mX, mY, mWidth, mHeight) ? LIT : FILL);
        g.fillRect(mX, mY, mWidth, mHeight);
        g.setColor(FRAME);
        g.drawRect(mX, mY, mWidth - 1, mHeight - 1);
    }
}
