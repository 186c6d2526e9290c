package jp.ne.valrevex.util.andr_applet;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;

/**
 * Stand-in for the library's drawing surface, over Java2D.
 */
public final class SKMGraphics {
    private final Graphics2D mGraphics;
    private final ArrayDeque<AffineTransform> mTransforms = new ArrayDeque<AffineTransform>();

    public SKMGraphics(Graphics2D pGraphics) {
        mGraphics = pGraphics;
        mGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void drawImage(SKMImage pImage, int pX, int pY) {
        mGraphics.drawImage(pImage.getImage(), pX, pY, null);
    }

    public void setColor(SKMColor pColor) {
        mGraphics.setColor(pColor.getColor());
    }

    public void setFont(SKMFont pFont) {
        mGraphics.setFont(pFont.getFont());
    }

    public void fillRect(int pX, int pY, int pWidth, int pHeight) {
        mGraphics.fillRect(pX, pY, pWidth, pHeight);
    }

    public void drawRect(int pX, int pY, int pWidth, int pHeight) {
        mGraphics.drawRect(pX, pY, pWidth, pHeight);
    }

    public void fillPolygon(int[] pXs, int[] pYs) {
        mGraphics.fillPolygon(pXs, pYs, pXs.length);
    }

    /**
     * @param pPoints x values in [0], y values in [1]
     */
    public void fillPolygon(int[][] pPoints) {
        fillPolygon(pPoints[0], pPoints[1]);
    }

    public void drawString(String pText, int pX, int pY) {
        mGraphics.drawString(pText, pX, pY);
    }

    public void saveTransform() {
        mTransforms.push(mGraphics.getTransform());
    }

    public void restoreTransform() {
        mGraphics.setTransform(mTransforms.pop());
    }

    public void rotate(double pTheta, int pX, int pY) {
        mGraphics.rotate(pTheta, pX, pY);
    }
}
