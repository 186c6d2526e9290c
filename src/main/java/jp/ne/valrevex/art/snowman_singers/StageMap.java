package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMArray;
import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.game.GameMap;

/**
 * The stage: the night sky, the snow floor where the singers stand, and under everyone the
 * conductor's podium, the singers' stages and the flowers planted on the floor.
 */
final class StageMap extends GameMap {
    /**
     * Top of the stage floor; clicks above it are in the sky.
     */
    private static final int FLOOR_Y = 200;
    private static final SKMColor SNOW = new SKMColor(225, 232, 245);

    private Conductor conductor;
    private SKMArray markers = new SKMArray();
    private SKMArray flowers = new SKMArray();

    public void initStage(int stage) {
        conductor = null;
        markers.clear();
        flowers.clear();
    }

    public void setConductor(Conductor conductor) {
        this.conductor = conductor;
    }

    public void addSingerMarker(SingerMarker marker) {
        markers.add(marker);
    }

    public void addFlower(Flower flower) {
        flowers.add(flower);
    }

    public boolean isOnStage(int y) {
        return FLOOR_Y <= y;
    }

    public void paint(SKMGraphics g, int count) {
        int width = SKM.getManager().getDrawWidth();
        g.setColor(Palette.background);
        g.fillRect(0, 0, width, SKM.getManager().getDrawHeight());
        // 雪の床: only its edge is drawn, so the night-coloured fade covers stay unseen on it
        g.setColor(SNOW);
        g.fillRect(0, FLOOR_Y, width, 2);
        conductor.draw(g);
        for (int i = 0; i < markers.size(); i++) {
            ((Drawable) markers.get(i)).draw(g);
        }
        for (int i = 0; i < flowers.size(); i++) {
            ((Drawable) flowers.get(i)).draw(g);
        }
    }
}
