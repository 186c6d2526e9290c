package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMButtonCallback;

/**
 * The reset button's action: the view starts the choir again.
 */
final class ResetCallback implements SKMButtonCallback {
    public void pressed() {
        SKM.getManager().reset();
    }
}
