package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;

/**
 * A flower planted on the stage floor, its stem standing on (x, y).
 */
final class Flower implements Drawable {
    private int x;
    private int y;
    private SKMImage image;

    public Flower(int x, int y) {
        this.x = x;
        this.y = y;
        image = new SKMImage("flower.png");
    }

    @Override
    public void draw(SKMGraphics g) {
        g.drawImage(image, x - image.getWidth() / 2, y - image.getHeight());
    }
}
