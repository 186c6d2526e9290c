package jp.ne.valrevex.util.andr_applet;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Stand-in for the library's font: a style and a size of the platform's dialog font.
 */
public final class SKMFont {
    public static final int BOLD = Font.BOLD;

    private final Font mFont;

    public SKMFont(int pStyle, int pSize) {
        mFont = new Font(Font.DIALOG, pStyle, pSize);
    }

    public int getSize() {
        return mFont.getSize();
    }

    /**
     * Width of a text in this font, also where no window exists.
     */
    public int stringWidth(String pText) {
        FontRenderContext context = new FontRenderContext(null, true, true);
        return (int) Math.ceil(mFont.getStringBounds(pText, context).getWidth());
    }

    Font getFont() {
        return mFont;
    }
}
