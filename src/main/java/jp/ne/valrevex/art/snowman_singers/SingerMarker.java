/*
 * A stage image placed at a singer's starting position that fades in together with that singer.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.GameCharacter;

final class SingerMarker extends GameCharacter implements Drawable {
    private Singer singer;
    private SKMImage stageImage;

    public SingerMarker(Singer singer) {
        super(singer.getX(), singer.getY(), 0);
        this.singer = singer;
        stageImage = new SKMImage("stage.png");
        mSizeW = stageImage.getWidth();
        mSizeH = stageImage.getHeight();
    }

    @Override
    public final void draw(SKMGraphics g) {
        // Draws the stage centred on x, with its top edge at the feet line.
        g.drawImage(stageImage, mDrawX - mSizeW / 2, mDrawY);
    }

    protected final void myPaint(SKMGraphics g) {
        // Paints only a background-coloured cover whose opacity mirrors the singer's fade; it
        // hides the stage only when painted after draw.
        int alpha = 255 - singer.getAlpha();
        if (alpha > 0) {
            SKMColor color = Palette.background;
            g.setColor(new SKMColor(color.getRed(), color.getGreen(), color.getBlue(), alpha));
            int width = mSizeW + 2;
            int kind = singer.getKind();
            // For kinds 2 and 5 the cover is 22 px narrower than the stage, not 2 px wider.
            if (kind == 2 || kind == 5) {// ジャンプ、踊り
                width = mSizeW - 22;
            }
            g.fillRect(mDrawX - width / 2, mDrawY, width, mSizeH);
        }
    }
}
