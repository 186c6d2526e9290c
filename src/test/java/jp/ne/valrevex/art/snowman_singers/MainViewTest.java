/*
 * Tests the whole program through RecordingView, a MainView subclass that logs each sound name
 * played and exposes protected state. The tests drive start, tick, click and paint as the window
 * would, then check phases, counts, saved settings, painted pixels and printed tweet text. setUp
 * deletes the settings file and starts in English, and tearDown restores the locale that start
 * changes. Most tests call toGame first and count ticks from the game phase's first tick, so
 * timings such as BUTTONS_CUE are measured from there.
 */
package jp.ne.valrevex.art.snowman_singers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;

import jp.ne.valrevex.util.andr_applet.SKMGraphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives MainView headless through the engine's start, tick, click and paint, as the window does.
 * Each test starts with no settings, so the default order alternates from song 0 to song 1.
 */
public final class MainViewTest {
    /**
     * saved() loads this file as Properties, so music_order and music_index are compared as
     * strings.
     */
    private static final File SETTINGS = new File(System.getProperty("user.home"), "snowman_singers.properties");
    /** Song 1: its first lead note sounds at the game phase's tick 147, its buttons come at 4690. */
    private static final int BUTTONS_CUE = 4690;
    /**
     * RGB value expected at the hat's spot while the first hat is worn, compared after masking off
     * the alpha byte.
     */
    private static final int SILK_HAT = 0x202020;

    /** The view as the program makes it, with the sounds it plays written down. */
    private static final class RecordingView extends MainView {
        private StringBuilder played = new StringBuilder();

        @Override
        public void playSound(String pName) {
            // super runs first so the sound still plays, then the name and a space are appended;
            // checks compare against strings such as "c4_25 d4_30s ".
            super.playSound(pName);
            played.append(pName).append(' ');
        }

        /**
         * Phase 0 covers both the notice and the intro, and 2 is the game, as toGame and the intro
         * test assert.
         */
        private int phase() {
            return mPhase;
        }

        private int count() {
            return mCount;
        }

        private String text(String key) {
            return mI18N.getString(key);
        }

        private Object object(int i) {
            return mObjects.get(i);
        }

        private Object enemy(int i) {
            return mEnemies.get(i);
        }

        private int effects() {
            return mEffects.size();
        }
    }

    private Locale systemLocale = Locale.getDefault();
    private RecordingView view;

    @Before
    public void setUp() {
        SETTINGS.delete();
        view = start(Locale.ENGLISH);
    }

    @After
    public void tearDown() {
        Locale.setDefault(systemLocale);
    }

    private static RecordingView start(Locale locale) {
        Locale.setDefault(locale);
        // start(800, 500) gives the drawing size that paint() and every click coordinate here
        // assume.
        RecordingView started = new RecordingView();
        started.start(800, 500);
        return started;
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            view.tick();
        }
    }

    /** Skips the notice and runs the intro up to the game phase's first tick. */
    private void toGame() {
        // A click during the notice jumps the count to 300. The intro then needs 301 ticks to
        // enter the game.
        view.click(400, 300, 1);
        ticks(301);
        assertEquals(2, view.phase());
    }

    private int played(String name) {
        int times = 0;
        // Counts only exact names, so a name that is a prefix of another is not counted for it.
        for (String sound : played().split(" ")) {
            if (sound.equals(name)) {
                times++;
            }
        }
        return times;
    }

    private String played() {
        return view.played.toString();
    }

    private BufferedImage paint() {
        BufferedImage image = new BufferedImage(800, 500, BufferedImage.TYPE_INT_RGB);
        // Uses a fresh image with no alpha channel, so getRGB's top byte is always opaque; that is
        // why colours are masked with 0xFFFFFF.
        view.paint(new SKMGraphics(image.createGraphics()));
        return image;
    }

    /** Whether anything but the night sky is painted where the notice stands. */
    private boolean noticeShown() {
        BufferedImage image = paint();
        // The pixel at (5, 480) is taken as the sky colour; any other colour in the strip from x
        // 100 to 649 and y 450 to 475 counts as the notice.
        int sky = image.getRGB(5, 480);
        for (int x = 100; x < 650; x++) {
            for (int y = 450; y < 476; y++) {
                if (image.getRGB(x, y) != sky) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The conductor and his baton, once the balloons are gone. */
    private int[] baton() {
        // Reads a 70 by 50 block from (430, 10) into a row-major array with scan width 70, so two
        // frames can be compared.
        return paint().getRGB(430, 10, 70, 50, null, 0, 70);
    }

    private static Properties saved() {
        Properties properties = new Properties();
        // Any read failure, a missing file included, fails the test as an AssertionError.
        try (InputStream in = new FileInputStream(SETTINGS)) {
            properties.load(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return properties;
    }

    private String tweeted() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Captures System.out while clicking (780, 475), where the tweet button stands once the
        // buttons have come; finally puts the stream back even if the click throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            view.click(780, 475, 1);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void startFadesTheNoticeInAndOutInTheSystemLanguage() {
        assertEquals(0, view.phase());
        assertEquals("Snowman Singers", view.text("app_name"));
        // Before any tick the notice is not shown; by tick 100 it is, and by tick 310 it is gone
        // again.
        assertFalse(noticeShown());
        ticks(100);
        assertTrue(noticeShown());
        ticks(210);
        assertFalse(noticeShown());

        view = start(Locale.JAPANESE);
        assertEquals("スノーマン・シンガーズ", view.text("app_name"));
    }

    @Test
    public void clickDuringTheNoticeSkipsToTheIntro() {
        ticks(100);
        view.click(400, 300, 1);
        assertEquals(300, view.count());
        assertFalse(noticeShown());
    }

    @Test
    public void settingsPausesTheOpeningSavesTheOrderSwitchesTheLanguageAndCloses() {
        ticks(50);
        // Opens settings during the notice; the count then stays at 50 while the panel is open.
        view.click(780, 475, 1);
        // Neither the settings button's own click nor a click beside the panel skips the notice.
        view.click(100, 300, 1);
        ticks(10);
        assertEquals(50, view.count());

        // y 175 lies in the second row, so order 2 is saved. y 345 lies in the Japanese row, and
        // switching the language restarts the count at 0.
        view.click(400, 175, 1);
        assertEquals("2", saved().getProperty("music_order"));
        view.click(400, 345, 1);
        assertEquals("スノーマン・シンガーズ", view.text("app_name"));
        assertEquals(0, view.count());

        // y 410 hits the close row (400 to 427), after which the notice runs again from count 0.
        view.click(400, 410, 1);
        ticks(30);
        assertEquals(30, view.count());
        assertTrue(noticeShown());
        // The settings button, made anew in the new language, opens the panel again.
        view.click(780, 475, 1);
        ticks(10);
        assertEquals(30, view.count());
    }

    @Test
    public void introStartsTheBalloonsThenTheConductorThenTheGame() {
        view.click(400, 300, 1);
        // object(0) is taken as a balloon. It keeps its tied y for 121 ticks after the skip and
        // has risen after 10 more.
        Balloon balloon = (Balloon) view.object(0);
        double tied = balloon.getY();
        ticks(121);
        assertEquals(tied, balloon.getY(), 0.0);
        ticks(10);
        assertTrue(balloon.getY() < tied);

        // Once the balloons are gone only the conductor's baton moves up there.
        ticks(120);
        int[] baton = baton();
        ticks(5);
        assertFalse(Arrays.equals(baton, baton()));

        // After 121 + 10 + 120 + 5 + 44 = 300 ticks from the skip the phase is still 0; the next
        // tick enters the game, matching toGame's 301.
        ticks(44);
        assertEquals(0, view.phase());
        ticks(1);
        assertEquals(2, view.phase());
    }

    @Test
    public void theSongIsSungOnTimeTheConductorCuesAndTheButtonsComeAtTheEnd() {
        // The first start has already saved music_index 1, so song 1 is the one being sung.
        assertEquals("1", saved().getProperty("music_index"));
        toGame();
        // The lead note is silent at game tick 146 and sounds once at 147, and by then enemy(0)
        // has begun fading in.
        ticks(146);
        assertEquals(0, played("d5_8_120"));
        ticks(1);
        assertEquals(1, played("d5_8_120"));
        assertTrue(((Singer) view.enemy(0)).getAlpha() > 0);

        // The cue at tick 787 holds the baton up, where it would otherwise swing.
        ticks(790 - view.count());
        int[] baton = baton();
        ticks(10);
        // Equal pixels 10 ticks apart show the baton held still.
        assertArrayEquals(baton, baton());

        ticks(BUTTONS_CUE - view.count());
        // With the count at BUTTONS_CUE the click still prints nothing; one tick later the tweet
        // button answers.
        assertEquals("", tweeted());
        ticks(1);
        assertTrue(tweeted().contains("[Snowman Singers] "));
    }

    @Test
    public void musicOrderAlternatesPicksAtRandomOrFixesTheSongAndSavesTheIndex() {
        // Each pair is the music_order set and the music_index that reset then saves. Starting
        // from index 1, orders 0 and 1 alternate 0, 1, 0, order 3 fixes song 0 and order 4 fixes
        // song 1.
        int[][] orderThenIndex = { { 0, 0 }, { 1, 1 }, { 1, 0 }, { 3, 0 }, { 3, 0 }, { 4, 1 }, { 4, 1 } };
        for (int[] step : orderThenIndex) {
            view.setSetting("music_order", step[0]);
            view.reset();
            assertEquals(Integer.toString(step[1]), saved().getProperty("music_index"));
        }
        view.setSetting("music_order", 2);
        String picked = "";
        // Order 2 picks at random, so thirty resets are expected to give both indices.
        for (int i = 0; i < 30; i++) {
            view.reset();
            picked += saved().getProperty("music_index");
        }
        assertTrue(picked.contains("0") && picked.contains("1"));
    }

    @Test
    public void aSingerSoundsEachNoteOnItsCountRestsSilentlyAndHopsOnFlagOne() {
        // (2 * 6 + 3) * 19.5 = 292.5, which toInt turns into 293.
        assertEquals(293, new NoteEvent(2, 3, null).getCount(19.5, 6));
        // Counts 6, 8 and 10 at tempo 1 and 4 steps a measure.
        Singer singer = new Singer(100, 300, 3, 1.0, 4, new NoteEvent[] { new NoteEvent(1, 2, "c4_25"),
                new NoteEvent(2, 0, null), new NoteEvent(2, 2, "d4_30s", 1) }, 0);
        for (int i = 0; i < 6; i++) {
            // Each move(null) advances the singer one frame. After six moves the mouth cue at
            // count 2 has started the fade-in, but no note has sounded yet.
            singer.move(null);
        }
        assertEquals("", played());
        assertTrue(singer.getAlpha() > 0);
        singer.move(null);
        assertEquals("c4_25 ", played());
        for (int i = 7; i < 10; i++) {
            singer.move(null);
        }
        // The rest at count 8 plays nothing and the singer stays at y 300; the flagged note at
        // count 10 plays and starts a hop upward.
        assertEquals("c4_25 ", played());
        assertEquals(300.0, singer.getY(), 0.0);
        singer.move(null);
        assertEquals("c4_25 d4_30s ", played());
        assertTrue(singer.getY() < 300.0);
    }

    @Test
    public void stageClicksPlantFiveFlowersSurelyFifteenAtMostThenHiddenSnowmenEachWithFourSparkles() {
        toGame();
        // The first five stage clicks each plant a flower, and each click adds four effects.
        for (int i = 0; i < 5; i++) {
            view.click(400, 470, 1);
        }
        assertEquals(5, played("flower"));
        assertEquals(20, view.effects());
        ticks(81);
        // The next 55 clicks account for all 220 effects, so the first 20 have ended within these
        // 81 ticks, while the flower's pixel still shows at (400, 462).
        assertEquals(0xF070A0, paint().getRGB(400, 462) & 0xFFFFFF);

        for (int i = 0; i < 55; i++) {
            view.click(400, 470, 1);
        }
        // Of all 60 clicks, 15 plant flowers and the other 45 raise hidden snowmen.
        assertEquals(15, played("flower"));
        assertEquals(45, played("hidden_snowman"));
        assertEquals(220, view.effects());
    }

    @Test
    public void skyClicksSendAShootingStarButTheConductorAndTheSpaceAboveTheStageDoNothing() {
        toGame();
        // Only the first click is in the sky. (450, 50) hits the conductor and (100, 170) lies
        // above the floor, and neither plays a sound nor adds an effect.
        view.click(100, 100, 1);
        view.click(450, 50, 1);
        view.click(100, 170, 1);
        assertEquals("shooting_star ", played());
        assertEquals(1, view.effects());
    }

    @Test
    public void singersAnswerClicksOnlyOnceFadedInEachInItsOwnWay() {
        toGame();
        // A click on a singer that has not yet faded in falls through to the floor and plants a
        // flower.
        view.click(100, 320, 1);
        assertEquals("flower ", played());
        // After 1000 ticks each click below reaches a singer; xs gives each kind's x, and kind 0
        // is clicked higher, at y 260.
        ticks(1000);
        view.played.setLength(0);
        int effects = view.effects();
        int[] xs = { 400, 100, 180, 260, 540, 620, 700 };
        for (int kind = 0; kind < xs.length; kind++) {
            view.click(xs[kind], kind == 0 ? 260 : 320, 1);
        }
        assertEquals("wink hat jump onpu cristal soppo ", played());
        // A SwayStar, a NoteEffect and three Crystals.
        assertEquals(effects + 5, view.effects());
        // Kind 5's click plays nothing itself; its dance sound comes on the next tick, and kind 2
        // is in the air by then.
        ticks(1);
        assertEquals(1, played("dance"));
        assertTrue(((Singer) view.enemy(2)).getY() < 340.0);

        // The hat cycles silk hat, bucket, straw hat, none.
        assertEquals(SILK_HAT, paint().getRGB(100, 288) & 0xFFFFFF);
        for (int i = 0; i < 3; i++) {
            view.click(100, 320, 1);
        }
        // After three more clicks the hat's pixel matches the sky pixel at (5, 250).
        assertEquals(paint().getRGB(5, 250), paint().getRGB(100, 288));
    }

    @Test
    public void resetStartsTheOtherSongWithTheNoticeSkipped() {
        toGame();
        ticks(BUTTONS_CUE);
        // (660, 475) is the reset button. Reset returns to phase 0 and saves index 0, and its
        // first tick jumps the count to 301, past the notice.
        view.click(660, 475, 1);
        assertEquals(0, view.phase());
        assertEquals("0", saved().getProperty("music_index"));
        ticks(1);
        assertEquals(301, view.count());
        assertFalse(noticeShown());

        // 300 + 117 ticks later, the next tick is expected to sound song 0's note g5_15.
        ticks(300 + 117);
        view.played.setLength(0);
        ticks(1);
        assertTrue(played().contains("g5_15 "));
    }

    @Test
    public void tweetPostsTheNameInTheBracketsOfTheLanguage() {
        toGame();
        ticks(BUTTONS_CUE);
        // In English the name sits in square brackets and in Japanese in 【 】, each followed by two
        // spaces and "(snowman_singers)".
        assertTrue(tweeted().startsWith("tweet: [Snowman Singers]  (snowman_singers)"));

        SETTINGS.delete();
        view = start(Locale.JAPANESE);
        toGame();
        ticks(BUTTONS_CUE);
        assertTrue(tweeted().startsWith("tweet: 【スノーマン・シンガーズ】 (snowman_singers)"));
    }
}
