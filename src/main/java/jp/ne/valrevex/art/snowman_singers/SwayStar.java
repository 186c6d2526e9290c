/*
 * A pale yellow star drawn as a mirrored pair that drift apart and upward while spinning in
 * opposite directions, removed after 50 ticks.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMUtil;
import jp.ne.valrevex.util.andr_applet.game.effect.Effect;

final class SwayStar extends Effect {
    private int[][] points;
    private double swing;
    
    public SwayStar(double x, double y) {
        super(x, y);
        
        this.points = new int[2][10];
        // Precomputes vertices around the origin every 36 degrees, alternating 20 px tips and 12
        // px inner corners, with the first tip pointing right.
        for (int i = 0; i < points[0].length; i++) {
            // 計算補助
            final double theta = Math.PI / 5 * i;
            final int r = i % 2 == 0 ? 20 : 12;
            points[0][i] = SKMUtil.toInt(r * Math.cos(theta));
            points[1][i] = SKMUtil.toInt(r * Math.sin(theta));
        }
    }
    
    protected final void myMove() {
        if (mCount == 50) {
            kill();
            return;
        }
        
        // The cosine stays positive for counts below 50, so swing only grows: by 4 at first and by
        // under 0.2 near the end.
        swing += 4 * Math.cos(mCount * Math.PI / 100);
    }

    protected final void myPaint(SKMGraphics g) {

        double rot = 0.15 * mCount;// 回転
        
        g.setColor(new SKMColor(255, 255, 150));
        // Saving and restoring the transform keeps each star's rotation from carrying over to the
        // other star or to later drawing.
        g.saveTransform();

        // 右側
        final int swingOffset = SKMUtil.toInt(swing);
        final int paintX = mDrawX + swingOffset;
        // Both stars rise by half their sideways offset.
        final int paintY = mDrawY - swingOffset / 2;
        
        int[][] paintPoints = new int[2][10];
        for (int i = 0; i < paintPoints[0].length; i++) {
            paintPoints[0][i] = paintX + points[0][i];
            paintPoints[1][i] = paintY + points[1][i];
        }
        g.rotate(rot, paintX, paintY);
        g.fillPolygon(paintPoints);
        g.restoreTransform();
        
        // 左側
        g.saveTransform();
        
        // The left star reuses paintPoints, mirrored around mDrawX, and spins the opposite way.
        final int paintX2 = mDrawX - swingOffset;
        for (int i = 0; i < paintPoints[0].length; i++) {
            paintPoints[0][i] = paintX2 + points[0][i];
            paintPoints[1][i] = paintY + points[1][i];
        }
        g.rotate(-rot, paintX2, paintY);
        g.fillPolygon(paintPoints);
        
        g.restoreTransform();
    } 

}
