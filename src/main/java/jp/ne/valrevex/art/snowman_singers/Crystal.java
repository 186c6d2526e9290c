/*
 * Draws a one-pixel sparkle that switches between two random colours. The constructor picks both
 * colours and a switch tick. myMove switches the current colour only on the tick where mCount
 * equals that tick, and myPaint paints whichever colour is current.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMRandomTool;
import jp.ne.valrevex.util.andr_applet.game.effect.Effect;

final class Crystal extends Effect {
    private int toggleAt;
    private SKMColor colorA;
    private SKMColor colorB;
    private SKMColor currentColor;
    
    public Crystal(double x, double y) {
        super(x, y);
        SKMRandomTool random = SKM.getRandom();
        // Colour A has high red and green with little blue, so it is yellowish; colour B is high
        // in all three, so it is a pale white.
        colorA = new SKMColor(220 + random.nextInt(35), 220 + random.nextInt(35), random
                .nextInt(60));
        colorB = new SKMColor(200 + random.nextInt(55), 220 + random.nextInt(35), 220 + random
                .nextInt(35));
        currentColor = colorA;
        // The swap needs mCount to equal this value exactly, not merely to pass it.
        toggleAt = random.nextInt(50, 600);
    }
    
    protected final void myMove() {
        if (mCount == toggleAt) {
            // Comparing references is enough, since currentColor only ever holds colorA or colorB.
            if (currentColor == colorA) {
                currentColor = colorB;
            } else {
                currentColor = colorA;
            }
        }
    }

    protected final void myPaint(SKMGraphics g) {
        g.setColor(currentColor);
        g.drawRect(mDrawX, mDrawY, 1, 1);
    }

}
