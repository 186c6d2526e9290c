/*
 * A spinning five-pointed star that arcs up from its start point, falls past it, and removes
 * itself after 80 ticks. The variant, 0 to 3, sets its horizontal speed, arc height, spin
 * direction and colour phase.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMUtil;
import jp.ne.valrevex.util.andr_applet.game.effect.Effect;

final class Sparkle extends Effect {
    private int variant;
    private double baseY;
    private int radius;
    private int colorTick;
    
    public Sparkle(double x, double y, int variant) {
        super(x, y);
        baseY = y;
        this.variant = variant;
        radius = 40;
        
        if (variant == 1 || variant == 3) {
            // Variants 1 and 3 start 8 ticks into the 16-tick colour cycle, so they flash opposite
            // to variants 0 and 2.
            colorTick = 8;
        }
    }
    
    protected final void myMove() {
        if (mCount == 80) {
            kill();
            return;
        }

        int time = mCount - 15;
        int velX = 0;
        // The outer variants 0 and 3 move 4 px per tick and get double gravity, so they travel
        // farther and arc higher than 1 and 2.
        if (variant == 0) {
            velX = -4;
        } else if (variant == 1) {
            velX = -2;
        } else if (variant == 2) {
            velX = 2;
        } else if (variant == 3) {
            velX = 4;
        }
        double gravity = 0.2;// 重力
        if (variant == 0 || variant == 3) {
            gravity = 0.4;
        }
        // This is an offset from baseY: gravity * ((mCount - 15)^2 - 225) is 0 at frames 0 and 30
        // and peaks at frame 15, -45 px for gravity 0.2 and -90 px for gravity 0.4.
        double offsetY = gravity * (time * time) - gravity * 225;

        setXY(mRealX + velX, baseY + offsetY);
        colorTick ++;
    }

    protected final void myPaint(SKMGraphics g) {
        
        int[][] points = new int[2][10];
        // With radius fixed at 40, radius / 5 is 8, so the 20 px floor applies: tips sit at 20 px
        // and inner corners at 10 px.
        int radius2 = radius / 5 < 20 ? 20 : radius / 5;
        // Variants 0 and 1 turn by -5 degrees per tick, and variants 2 and 3 by +5.
        int direction = variant < 2 ? -1 : 1;
        double rot = direction * 5 * mCount * (Math.PI / 180);// 回転
        for (int i = 0; i < 5; i++) {
            // Even points are tips, the first pointing straight up; odd points lie halfway between
            // tips at half the radius.
            double angle = Math.PI * (i << 1) / 5 - Math.PI / 2 + rot;
            // 外側
            points[0][i << 1] = mDrawX + SKMUtil.toInt(radius2 * Math.cos(angle));
            points[1][i << 1] = mDrawY + SKMUtil.toInt(radius2 * Math.sin(angle));
            // 内側
            points[0][(i << 1) + 1] = mDrawX + SKMUtil.toInt(radius2 / 2 * Math.cos(angle + Math.PI / 5));
            points[1][(i << 1) + 1] = mDrawY + SKMUtil.toInt(radius2 / 2 * Math.sin(angle + Math.PI / 5));
        }
        g.setColor(colorTick % 16 < 8 ? SKMColor.YELLOW : new SKMColor(200, 255, 200));
        g.fillPolygon(points[0], points[1]);
    } 

}
