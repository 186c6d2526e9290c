/*
 * Draws a shaded panel with seven rows and acts on clicks inside them. The first four rows store a
 * music_order value and save the settings at once, the next two reload the text in another
 * language, and the last one ends the event. Clicks and painting both use the same ROW_X, ROW_W,
 * ROW_H and ROW_Y values, so moving a row in ROW_Y moves its picture and its click area together.
 * Rows are highlighted from the saved order and the current language string, so a change shows on
 * the next paint.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMFont;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMI18N;
import jp.ne.valrevex.util.andr_applet.game.GameView;
import jp.ne.valrevex.util.andr_applet.game.event.GameEvent;

/**
 * Settings panel over the screen. Rows 0 to 3 save music_order 1 to 4 (alternate, random, song 0,
 * song 1), rows 4 and 5 switch the language to English or Japanese, and the last row closes it.
 */
final class SettingsEvent extends GameEvent {
    private static final String[] LABELS = { "music_order_1", "music_order_2", "music_order_3",
            "music_order_4", "language_en", "language_ja", "close" };
    private static final String[] LANGS = { "en", "ja" };
    /**
     * Top edge of each row, matched by index to LABELS. Rows are 28 px tall, so a click at y 175
     * falls in row 1 (164 to 191) and saves music_order 2.
     */
    private static final int[] ROW_Y = { 130, 164, 198, 232, 300, 334, 400 };
    private static final int ROW_X = 240;
    private static final int ROW_W = 320;
    private static final int ROW_H = 28;
    private static final SKMFont FONT = new SKMFont(SKMFont.BOLD, 16);
    private static final SKMColor SHADE = new SKMColor(0, 0, 0, 140);
    private static final SKMColor PANEL = new SKMColor(40, 50, 100);
    private static final SKMColor ROW = new SKMColor(70, 80, 140);
    private static final SKMColor SELECTED = new SKMColor(200, 120, 60);
    private static final SKMColor TEXT = new SKMColor(255, 255, 255);

    public boolean mousePressed(int x, int y) {
        GameView view = SKM.getManager();
        for (int i = 0; i < ROW_Y.length; i++) {
            if (ROW_X <= x && x < ROW_X + ROW_W && ROW_Y[i] <= y && y < ROW_Y[i] + ROW_H) {
                // Row index i maps to music_order i + 1, and i - 4 indexes LANGS for the two
                // language rows.
                if (i < 4) {
                    view.setSetting("music_order", i + 1);
                    view.saveSettings();
                } else if (i < 6) {
                    view.initI18N(LANGS[i - 4]);
                } else {
                    finish();
                }
            }
        }
        // The panel takes every click while it is open.
        return true;
    }

    public void paint(SKMGraphics g) {
        GameView view = SKM.getManager();
        SKMI18N i18n = SKM.getI18N();
        g.setColor(SHADE);
        g.fillRect(0, 0, view.getDrawWidth(), view.getDrawHeight());
        g.setColor(PANEL);
        g.fillRect(ROW_X - 40, 50, ROW_W + 80, 400);
        g.setColor(TEXT);
        g.setFont(FONT);
        g.drawString(SKM.getI18NCommon().getString("settings"), ROW_X, 88);
        g.drawString(i18n.getString("music_order"), ROW_X, 122);
        g.drawString(i18n.getString("language"), ROW_X, 292);
        // music_order 0 (unset) alternates, as 1 does.
        int order = Math.max(view.getIntSetting("music_order", 0), 1);
        String lang = SKM.getI18NCommon().getString("lang");
        for (int i = 0; i < ROW_Y.length; i++) {
            // A language row lights up when its code equals the common "lang" string; the close
            // row is never highlighted.
            boolean selected = i < 4 ? order == i + 1 : i < 6 && LANGS[i - 4].equals(lang);
            g.setColor(selected ? SELECTED : ROW);
            g.fillRect(ROW_X, ROW_Y[i], ROW_W, ROW_H);
            g.setColor(TEXT);
            g.drawString(i18n.getString(LABELS[i]), ROW_X + 12, ROW_Y[i] + 20);
        }
    }
}
