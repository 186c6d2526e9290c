/*
 * Runs a snowman choir scene on the GameView framework. reset picks one of two songs from the
 * saved settings and loads its tempo, beat count and three note tracks. It then builds the
 * conductor, two balloons, one lead and six back singers with their markers, and enters phase 0.
 * runOpening fades the notice, moves the cast from count 300, starts the balloons and conductor,
 * and switches to phase 2 at count 600. In phase 2, clicks drop flowers, hidden snowmen or
 * shooting stars, and runGame fires the conductor cue and shows the reset and tweet buttons at
 * counts worked out in reset.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMArray;
import jp.ne.valrevex.util.andr_applet.SKMButton;
import jp.ne.valrevex.util.andr_applet.SKMFlowString;
import jp.ne.valrevex.util.andr_applet.SKMFont;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMI18N;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.FrameButton;
import jp.ne.valrevex.util.andr_applet.game.GameCharacter;
import jp.ne.valrevex.util.andr_applet.game.GameView;

/**
 * Holds the per-song timing (tempo, beats, startOffset) and the two cue counts that reset derives
 * from the note tracks. It also keeps the singer lists that mouse handling hit-tests. mySetPhase
 * uses the buttons that initI18N creates, so initI18N has to run before any phase is set.
 */
public class MainView extends GameView {
    /**
     * Last language passed to initI18N; a repeat call with the same value returns early, so the
     * buttons are not rebuilt.
     */
    private String lang;
    private FrameButton resetButton;
    private FrameButton tweetButton;
    private FrameButton settingsButton;

    private Conductor conductor;
    /**
     * Two balloons created in reset; runOpening starts both once its local count reaches 120.
     */
    private Balloon[] balloons;
    /**
     * Holds only the front singer, who sings leadNotes; it is kept apart so clicks test it before
     * the back row.
     */
    private SKMArray leadSingers;
    /**
     * The six back-row singers, in left-to-right order of the xs table in reset; the first three
     * sing harmonyNotes and the last three sing bassNotes.
     */
    private SKMArray singers;

    /**
     * Steps per measure for the current song (6 for song 0, 16 for song 1), passed with tempo to
     * NoteEvent.getCount and to every Singer.
     */
    private int beats;
    private double tempo;
    /**
     * Count offset handed to each Singer; song 1 uses 100, and buttonsCue subtracts it so the
     * buttons stay in step with the singers.
     */
    private int startOffset;
    /**
     * Flowers placed during this song; reset sets it back to 0, and myMousePressed uses it to
     * decide between a flower and a hidden snowman.
     */
    private int flowerCount;

    /**
     * Single-rest track used until reset assigns the chosen song's lead track; the same holds for
     * harmonyNotes and bassNotes below.
     */
    private NoteEvent[] leadNotes = { new NoteEvent(1, 0, null) };
    private NoteEvent[] harmonyNotes = { new NoteEvent(1, 0, null) };
    private NoteEvent[] bassNotes = { new NoteEvent(1, 0, null) };
    // Each entry: measure, step within the measure, sound name (null for a rest)
    private NoteEvent[] laterLeadNotes = new NoteEvent[] {
            new NoteEvent(1, 14, "d5_8_120"), new NoteEvent(2, 0, "d5_8_120"), new NoteEvent(2, 2, "b5_8_120"),
            new NoteEvent(2, 4, "a5_8_120"), new NoteEvent(2, 6, "g5_8_120"), new NoteEvent(2, 8, "d5_4_120"),
            new NoteEvent(2, 12, null),
            new NoteEvent(2, 14, "d5_8_120"), new NoteEvent(3, 0, "d5_8_120"), new NoteEvent(3, 2, "b5_8_120"),
            new NoteEvent(3, 4, "a5_8_120"), new NoteEvent(3, 6, "g5_8_120"), new NoteEvent(3, 8, "e5_4_120"),
            new NoteEvent(3, 12, null),
            new NoteEvent(3, 14, "e5_8_120"), new NoteEvent(4, 0, "e5_8_120"), new NoteEvent(4, 2, "c6_8_120"),
            new NoteEvent(4, 4, "b5_8_120"), new NoteEvent(4, 6, "a5_8_120"), new NoteEvent(4, 8, "f5s_4_120"),
            new NoteEvent(4, 12, null),
            new NoteEvent(4, 14, "d6_8_120"), new NoteEvent(5, 0, "e6_8_120"), new NoteEvent(5, 2, "d6_8_120"),
            new NoteEvent(5, 4, "c6_8_120"), new NoteEvent(5, 6, "a5_8_120"), new NoteEvent(5, 8, "b5_4_120"),
            new NoteEvent(5, 12, null),
            new NoteEvent(7, 14, "e5_8_120"), new NoteEvent(8, 0, "e5_8_120"), new NoteEvent(8, 2, "c6_8_120"),
            new NoteEvent(8, 4, "b5_8_120"), new NoteEvent(8, 6, "a5_8_120"),
            new NoteEvent(8, 8, "d6_8_120"), new NoteEvent(8, 10, "d6_8_120"), new NoteEvent(8, 12, "d6_8_120"),
            new NoteEvent(8, 14, "d6_8_120"),
            new NoteEvent(9, 0, "e6_8_120"), new NoteEvent(9, 2, "d6_8_120"), new NoteEvent(9, 4, "c6_8_120"),
            new NoteEvent(9, 6, "a5_8_120"), new NoteEvent(9, 8, "g5_8_120"), new NoteEvent(9, 10, null),
            new NoteEvent(9, 12, "d6_4_120", 1),
            new NoteEvent(10, 0, "b5_8_120"), new NoteEvent(10, 2, "b5_8_120"), new NoteEvent(10, 4, "b5_4_120"),
            new NoteEvent(10, 8, "b5_8_120"), new NoteEvent(10, 10, "b5_8_120"), new NoteEvent(10, 12, "b5_4_120"),
            new NoteEvent(11, 0, "b5_8_120"), new NoteEvent(11, 2, "d6_8_120"), new NoteEvent(11, 4, "g5_6_120"),
            new NoteEvent(11, 7, "a5_16_120"),
            new NoteEvent(11, 8, "b5_4_120"), new NoteEvent(11, 12, null),
            new NoteEvent(12, 0, "c6_8_120"), new NoteEvent(12, 2, "c6_8_120"), new NoteEvent(12, 4, "c6_6_120"),
            new NoteEvent(12, 7, "c6_16_120"),
            new NoteEvent(12, 8, "c6_8_120"), new NoteEvent(12, 10, "b5_8_120"), new NoteEvent(12, 12, "b5_8_120"),
            new NoteEvent(12, 14, "b5_8_120"),
            new NoteEvent(13, 0, "b5_8_120"), new NoteEvent(13, 2, "a5_8_120"), new NoteEvent(13, 4, "a5_8_120"),
            new NoteEvent(13, 6, "g5_8_120"), new NoteEvent(13, 8, "a5_16_120"), new NoteEvent(13, 9, null),
            new NoteEvent(13, 12, "d6_8_120", 1),
            new NoteEvent(14, 0, "b5_8_120"), new NoteEvent(14, 2, "b5_8_120"), new NoteEvent(14, 4, "b5_4_120"),
            new NoteEvent(14, 8, "b5_8_120"), new NoteEvent(14, 10, "b5_8_120"), new NoteEvent(14, 12, "b5_4_120"),
            new NoteEvent(15, 0, "b5_8_120"), new NoteEvent(15, 2, "d6_8_120"), new NoteEvent(15, 4, "g5_6_120"),
            new NoteEvent(15, 7, "a5_16_120"),
            new NoteEvent(15, 8, "b5_4_120"),
            new NoteEvent(16, 0, "c6_8_120"), new NoteEvent(16, 2, "c6_8_120"), new NoteEvent(16, 4, "c6_6_120"),
            new NoteEvent(16, 7, "c6_16_120"),
            new NoteEvent(16, 8, "c6_8_120"), new NoteEvent(16, 10, "b5_8_120"), new NoteEvent(16, 12, "b5_8_120"),
            new NoteEvent(16, 14, "b5_8_120"),
            new NoteEvent(17, 0, "d6_8_120"), new NoteEvent(17, 2, "d6_8_120"), new NoteEvent(17, 4, "c6_8_120"),
            new NoteEvent(17, 6, "a5_8_120"),
            new NoteEvent(17, 8, "g5_4_120"), new NoteEvent(17, 12, null),
            new NoteEvent(17, 14, "d5_8_120"), new NoteEvent(18, 0, "d5_8_120"), new NoteEvent(18, 2, "b5_8_120"),
            new NoteEvent(18, 4, "a5_8_120"), new NoteEvent(18, 6, "g5_8_120"), new NoteEvent(18, 8, "d5_4_120"),
            new NoteEvent(18, 12, null),
            new NoteEvent(18, 14, "d5_8_120"), new NoteEvent(19, 0, "d5_8_120"), new NoteEvent(19, 2, "b5_8_120"),
            new NoteEvent(19, 4, "a5_8_120"), new NoteEvent(19, 6, "g5_8_120"), new NoteEvent(19, 8, "e5_4_120"),
            new NoteEvent(19, 12, null),
            new NoteEvent(19, 14, "e5_8_120"), new NoteEvent(20, 0, "e5_8_120"), new NoteEvent(20, 2, "c6_8_120"),
            new NoteEvent(20, 4, "b5_8_120"), new NoteEvent(20, 6, "a5_8_120"), new NoteEvent(20, 8, "f5s_4_120"),
            new NoteEvent(20, 12, null),
            new NoteEvent(20, 14, "d6_8_120"), new NoteEvent(21, 0, "e6_8_120"), new NoteEvent(21, 2, "d6_8_120"),
            new NoteEvent(21, 4, "c6_8_120"), new NoteEvent(21, 6, "a5_8_120"), new NoteEvent(21, 8, "b5_4_120"),
            new NoteEvent(21, 12, null),
            new NoteEvent(22, 4, "d5_4_120"), new NoteEvent(22, 8, "g5_4_120"), new NoteEvent(22, 12, "d5_4_120"),
            new NoteEvent(23, 0, "g5_4_120"), new NoteEvent(23, 4, "a5_8_120"), new NoteEvent(23, 6, "b5_8_120"),
            new NoteEvent(23, 8, "c6_4_120"), new NoteEvent(23, 12, null),
            new NoteEvent(23, 14, "e5_8_120"), new NoteEvent(24, 0, "e5_8_120"), new NoteEvent(24, 2, "c6_8_120"),
            new NoteEvent(24, 4, "b5_8_120"), new NoteEvent(24, 6, "a5_8_120"), new NoteEvent(24, 8, "d6_8_120"),
            new NoteEvent(24, 10, "d6_8_120"), new NoteEvent(24, 12, "d6_8_120"), new NoteEvent(24, 14, "d6_8_120"),
            new NoteEvent(25, 0, "e6_8_120"), new NoteEvent(25, 2, "d6_8_120"), new NoteEvent(25, 4, "c6_8_120"),
            new NoteEvent(25, 6, "a5_8_120"), new NoteEvent(25, 8, "g5_8_120"), new NoteEvent(25, 10, null),
            new NoteEvent(25, 12, "d6_4_120", 1),
            new NoteEvent(26, 0, "b5_8_120"), new NoteEvent(26, 2, "b5_8_120"), new NoteEvent(26, 4, "b5_4_120"),
            new NoteEvent(26, 8, "b5_8_120"), new NoteEvent(26, 10, "b5_8_120"), new NoteEvent(26, 12, "b5_4_120"),
            new NoteEvent(27, 0, "b5_8_120"), new NoteEvent(27, 2, "d6_8_120"), new NoteEvent(27, 4, "g5_6_120"),
            new NoteEvent(27, 7, "a5_16_120"),
            new NoteEvent(27, 8, "b5_4_120"), new NoteEvent(27, 12, null),
            new NoteEvent(28, 0, "c6_8_120"), new NoteEvent(28, 2, "c6_8_120"), new NoteEvent(28, 4, "c6_6_120"),
            new NoteEvent(28, 7, "c6_16_120"),
            new NoteEvent(28, 8, "c6_8_120"), new NoteEvent(28, 10, "b5_8_120"), new NoteEvent(28, 12, "b5_8_120"),
            new NoteEvent(28, 14, "b5_8_120"),
            new NoteEvent(29, 0, "b5_8_120"), new NoteEvent(29, 2, "a5_8_120"), new NoteEvent(29, 4, "a5_8_120"),
            new NoteEvent(29, 6, "g5_8_120"), new NoteEvent(29, 8, "a5_16_120"), new NoteEvent(29, 9, null),
            new NoteEvent(29, 12, "d6_8_120", 1),
            new NoteEvent(30, 0, "b5_8_120"), new NoteEvent(30, 2, "b5_8_120"), new NoteEvent(30, 4, "b5_4_120"),
            new NoteEvent(30, 8, "b5_8_120"), new NoteEvent(30, 10, "b5_8_120"), new NoteEvent(30, 12, "b5_4_120"),
            new NoteEvent(31, 0, "b5_8_120"), new NoteEvent(31, 2, "d6_8_120"), new NoteEvent(31, 4, "g5_6_120"),
            new NoteEvent(31, 7, "a5_16_120"),
            new NoteEvent(31, 8, "b5_4_120"),
            new NoteEvent(32, 0, "c6_8_120"), new NoteEvent(32, 2, "c6_8_120"), new NoteEvent(32, 4, "c6_6_120"),
            new NoteEvent(32, 7, "c6_16_120"),
            new NoteEvent(32, 8, "c6_8_120"), new NoteEvent(32, 10, "b5_8_120"), new NoteEvent(32, 12, "b5_8_120"),
            new NoteEvent(32, 14, "b5_8_120"),
            new NoteEvent(33, 0, "d6_8_120"), new NoteEvent(33, 2, "d6_8_120"), new NoteEvent(33, 4, "c6_8_120"),
            new NoteEvent(33, 6, "a5_8_120"),
            new NoteEvent(33, 8, "g5_4_120"), new NoteEvent(33, 12, null),
            new NoteEvent(34, 0, "c6_8_120"), new NoteEvent(34, 2, "c6_8_120"), new NoteEvent(34, 4, "c6_6_120"),
            new NoteEvent(34, 7, "c6_16_120"),
            new NoteEvent(34, 8, "c6_8_120"), new NoteEvent(34, 10, "b5_8_120"), new NoteEvent(34, 12, "b5_8_120"),
            new NoteEvent(34, 14, "b5_8_120"),
            new NoteEvent(35, 0, "d6_8_120"), new NoteEvent(35, 2, "d6_8_120"), new NoteEvent(35, 4, "c6_8_120"),
            new NoteEvent(35, 6, "a5_8_120"),
            new NoteEvent(35, 8, "g5_4_120"), new NoteEvent(35, 12, null) };
    /**
     * Harmony track of song 1, first entering at measure 5 step 14. reset also assigns it as
     * bassNotes for song 1, so all six back singers share it.
     */
    private NoteEvent[] laterHarmonyNotes = new NoteEvent[] {
            new NoteEvent(5, 14, "d4_8_120"), new NoteEvent(6, 0, "d4_8_120"), new NoteEvent(6, 2, "b4_8_120"),
            new NoteEvent(6, 4, "a4_8_120"), new NoteEvent(6, 6, "g4_8_120"), new NoteEvent(6, 8, "d4_4_120"),
            new NoteEvent(6, 12, null),
            new NoteEvent(6, 14, "d4_8_120"), new NoteEvent(7, 0, "d4_8_120"), new NoteEvent(7, 2, "b4_8_120"),
            new NoteEvent(7, 4, "a4_8_120"), new NoteEvent(7, 6, "g4_8_120"), new NoteEvent(7, 8, "e4_4_120"),
            new NoteEvent(7, 12, null),
            new NoteEvent(7, 14, "e4_8_120"), new NoteEvent(8, 0, "e4_8_120"), new NoteEvent(8, 2, "c5_8_120"),
            new NoteEvent(8, 4, "b4_8_120"), new NoteEvent(8, 6, "a4_8_120"),
            new NoteEvent(8, 8, "b4_8_120"), new NoteEvent(8, 10, "b4_8_120"),
            new NoteEvent(8, 12, "a4s_8_120"), new NoteEvent(8, 14, "a4s_8_120"),
            new NoteEvent(9, 0, "a4_8_120"), new NoteEvent(9, 2, "a4_8_120"), new NoteEvent(9, 4, "f4s_8_120"),
            new NoteEvent(9, 6, "f4s_8_120"), new NoteEvent(9, 8, "g4_8_120"), new NoteEvent(9, 10, null),
            new NoteEvent(9, 12, "f4s_4_120"),
            new NoteEvent(10, 0, "g4_8_120"), new NoteEvent(10, 2, "g4_8_120"), new NoteEvent(10, 4, "g4_4_120"),
            new NoteEvent(10, 8, "g4_8_120"), new NoteEvent(10, 10, "g4_8_120"), new NoteEvent(10, 12, "g4_4_120"),
            new NoteEvent(11, 0, "g4_8_120"), new NoteEvent(11, 2, "g4_8_120"), new NoteEvent(11, 4, "d4_6_120"),
            new NoteEvent(11, 7, "d4_16_120"),
            new NoteEvent(11, 8, "g4_4_120"), new NoteEvent(11, 12, null),
            new NoteEvent(12, 0, "e4_8_120"), new NoteEvent(12, 2, "e4_8_120"), new NoteEvent(12, 4, "e4_6_120"),
            new NoteEvent(12, 7, "e4_16_120"),
            new NoteEvent(12, 8, "e4_8_120"), new NoteEvent(12, 10, "d4_8_120"), new NoteEvent(12, 12, "d4_8_120"),
            new NoteEvent(12, 14, "g4_8_120"),
            new NoteEvent(13, 0, "e4_8_120"), new NoteEvent(13, 2, "e4_8_120"), new NoteEvent(13, 4, "f4s_8_120"),
            new NoteEvent(13, 6, "g4_8_120"), new NoteEvent(13, 8, "a4_16_120"), new NoteEvent(13, 9, null),
            new NoteEvent(13, 12, "d5_8_120", 1),
            new NoteEvent(14, 0, "g4_8_120"), new NoteEvent(14, 2, "g4_8_120"), new NoteEvent(14, 4, "g4_4_120"),
            new NoteEvent(14, 8, "g4_8_120"), new NoteEvent(14, 10, "g4_8_120"), new NoteEvent(14, 12, "g4_4_120"),
            new NoteEvent(15, 0, "g4_8_120"), new NoteEvent(15, 2, "g4_8_120"), new NoteEvent(15, 4, "d4_6_120"),
            new NoteEvent(15, 7, "d4_16_120"),
            new NoteEvent(15, 8, "g4_4_120"),
            new NoteEvent(15, 12, "g4s_4_120"),
            new NoteEvent(16, 0, "c5_8_120"), new NoteEvent(16, 2, "c5_8_120"), new NoteEvent(16, 4, "c5_6_120"),
            new NoteEvent(16, 7, "c5_16_120"),
            new NoteEvent(16, 8, "b4_8_120"), new NoteEvent(16, 10, "b4_8_120"), new NoteEvent(16, 12, "c5_8_120"),
            new NoteEvent(16, 14, "c5s_8_120"),
            new NoteEvent(17, 0, "d5_8_120"), new NoteEvent(17, 2, "e4_8_120"), new NoteEvent(17, 4, "g4_8_120"),
            new NoteEvent(17, 6, "f4s_8_120"),
            new NoteEvent(17, 8, "g4_4_120"), new NoteEvent(17, 12, null),
            new NoteEvent(18, 4, "d4_4_120"), new NoteEvent(18, 8, "d4_8_120"), new NoteEvent(18, 10, "e4_8_120"),
            new NoteEvent(18, 12, "d4_8_120"), new NoteEvent(18, 14, "d4_8_120"),
            new NoteEvent(19, 0, "d4_4_120"), new NoteEvent(19, 4, "e4_8_120"),
            new NoteEvent(19, 6, "f4s_8_120"), new NoteEvent(19, 8, "g4_8_120"), new NoteEvent(19, 10, "a4_8_120"),
            new NoteEvent(19, 12, "g4_8_120"), new NoteEvent(19, 14, "g4_8_120"),
            new NoteEvent(20, 0, "g4_4_120"), new NoteEvent(20, 4, "f4s_8_120"),
            new NoteEvent(20, 6, "e4_8_120"), new NoteEvent(20, 8, "d4_4_120"), new NoteEvent(20, 12, "d4_8_120"),
            new NoteEvent(20, 14, "d4_8_120"),
            new NoteEvent(21, 0, "d4_8_120"), new NoteEvent(21, 2, "d4_8_120"), new NoteEvent(21, 4, "e4_8_120"),
            new NoteEvent(21, 6, "f4s_8_120"), new NoteEvent(21, 8, "g4_4_120"), new NoteEvent(21, 12, null),
            new NoteEvent(21, 14, "d4_8_120"),
            new NoteEvent(22, 0, "d4_8_120"), new NoteEvent(22, 2, "b4_8_120"), new NoteEvent(22, 4, "a4_8_120"),
            new NoteEvent(22, 6, "g4_8_120"), new NoteEvent(22, 8, "d4_4_120"),
            new NoteEvent(22, 12, null), new NoteEvent(22, 14, "d4_8_120"),
            new NoteEvent(23, 0, "d4_8_120"), new NoteEvent(23, 2, "b4_8_120"), new NoteEvent(23, 4, "a4_8_120"),
            new NoteEvent(23, 6, "g4_8_120"), new NoteEvent(23, 8, "e4_4_120"),
            new NoteEvent(23, 12, null), new NoteEvent(23, 14, "e4_8_120"),
            new NoteEvent(24, 0, "e4_8_120"), new NoteEvent(24, 2, "c5_8_120"), new NoteEvent(24, 4, "b4_8_120"),
            new NoteEvent(24, 6, "a4_8_120"),
            new NoteEvent(24, 8, "b4_8_120"), new NoteEvent(24, 10, "b4_8_120"),
            new NoteEvent(24, 12, "a4s_8_120"), new NoteEvent(24, 14, "a4s_8_120"),
            new NoteEvent(25, 0, "a4_8_120"), new NoteEvent(25, 2, "a4_8_120"), new NoteEvent(25, 4, "f4s_8_120"),
            new NoteEvent(25, 6, "f4s_8_120"), new NoteEvent(25, 8, "g4_8_120"),
            new NoteEvent(25, 10, null), new NoteEvent(25, 12, "f4s_4_120"),
            new NoteEvent(26, 0, "g4_8_120"), new NoteEvent(26, 2, "g4_8_120"), new NoteEvent(26, 4, "g4_4_120"),
            new NoteEvent(26, 8, "g4_8_120"), new NoteEvent(26, 10, "g4_8_120"), new NoteEvent(26, 12, "g4_4_120"),
            new NoteEvent(27, 0, "g4_8_120"), new NoteEvent(27, 2, "g4_8_120"), new NoteEvent(27, 4, "d4_6_120"),
            new NoteEvent(27, 7, "d4_16_120"),
            new NoteEvent(27, 8, "g4_4_120"), new NoteEvent(27, 12, null),
            new NoteEvent(28, 0, "e4_8_120"), new NoteEvent(28, 2, "e4_8_120"), new NoteEvent(28, 4, "e4_6_120"),
            new NoteEvent(28, 7, "e4_16_120"),
            new NoteEvent(28, 8, "e4_8_120"), new NoteEvent(28, 10, "d4_8_120"), new NoteEvent(28, 12, "d4_8_120"),
            new NoteEvent(28, 14, "g4_8_120"),
            new NoteEvent(29, 0, "e4_8_120"), new NoteEvent(29, 2, "e4_8_120"), new NoteEvent(29, 4, "f4s_8_120"),
            new NoteEvent(29, 6, "g4_8_120"), new NoteEvent(29, 8, "a4_16_120"), new NoteEvent(29, 9, null),
            new NoteEvent(29, 12, "d5_8_120", 1),
            new NoteEvent(30, 0, "g4_8_120"), new NoteEvent(30, 2, "g4_8_120"), new NoteEvent(30, 4, "g4_4_120"),
            new NoteEvent(30, 8, "g4_8_120"), new NoteEvent(30, 10, "g4_8_120"), new NoteEvent(30, 12, "g4_4_120"),
            new NoteEvent(31, 0, "g4_8_120"), new NoteEvent(31, 2, "g4_8_120"), new NoteEvent(31, 4, "d4_6_120"),
            new NoteEvent(31, 7, "d4_16_120"),
            new NoteEvent(31, 8, "g4_4_120"),
            new NoteEvent(31, 12, "g4s_4_120"),
            new NoteEvent(32, 0, "c5_8_120"), new NoteEvent(32, 2, "c5_8_120"), new NoteEvent(32, 4, "c5_6_120"),
            new NoteEvent(32, 7, "c5_16_120"),
            new NoteEvent(32, 8, "b4_8_120"), new NoteEvent(32, 10, "b4_8_120"), new NoteEvent(32, 12, "c5_8_120"),
            new NoteEvent(32, 14, "c5s_8_120"),
            new NoteEvent(33, 0, "d5_8_120"), new NoteEvent(33, 2, "e4_8_120"), new NoteEvent(33, 4, "g4_8_120"),
            new NoteEvent(33, 6, "f4s_8_120"),
            new NoteEvent(33, 8, "g4_4_120"), new NoteEvent(33, 12, null),
            new NoteEvent(34, 0, "c5_8_120"), new NoteEvent(34, 2, "c5_8_120"), new NoteEvent(34, 4, "c5_6_120"),
            new NoteEvent(34, 7, "c5_16_120"),
            new NoteEvent(34, 8, "b4_8_120"), new NoteEvent(34, 10, "b4_8_120"), new NoteEvent(34, 12, "c5_8_120"),
            new NoteEvent(34, 14, "c5s_8_120"),
            new NoteEvent(35, 0, "d5_8_120"), new NoteEvent(35, 2, "d5_8_120"), new NoteEvent(35, 4, "e5_8_120"),
            new NoteEvent(35, 6, "f5s_8_120"),
            new NoteEvent(35, 8, "g5_4_120"), new NoteEvent(35, 12, null) };
    /**
     * Lead track of song 0. It holds fewer steps per measure than song 1, and its sound names
     * carry their own suffixes. Its last entry, a rest at measure 48 step 4, sets buttonsCue.
     */
    private NoteEvent[] openingLeadNotes = new NoteEvent[] { new NoteEvent(1, 0, "g5_15"),
            new NoteEvent(1, 3, "a5_05"), new NoteEvent(1, 4, "g5_10"), new NoteEvent(2, 0, "e5_30s"),
            new NoteEvent(3, 0, "g5_15"), new NoteEvent(3, 3, "a5_05"), new NoteEvent(3, 4, "g5_10"),
            new NoteEvent(4, 0, "e5_30s"),
            new NoteEvent(5, 0, "d6_20s"), new NoteEvent(5, 4, "d6_10"), new NoteEvent(6, 0, "b5_30s"),
            new NoteEvent(7, 0, "c6_20s"), new NoteEvent(7, 4, "c6_10"),
            new NoteEvent(8, 0, "g5_30s"), new NoteEvent(9, 0, "a5_20s"), new NoteEvent(9, 4, "a5_10"),
            new NoteEvent(10, 0, "c6_15"), new NoteEvent(10, 3, "b5_05"), new NoteEvent(10, 4, "a5_10"),
            new NoteEvent(11, 0, "g5_15"), new NoteEvent(11, 3, "a5_05"), new NoteEvent(11, 4, "g5_10"),
            new NoteEvent(12, 0, "e5_30s"),
            new NoteEvent(13, 0, "a5_20s"), new NoteEvent(13, 4, "a5_10"), new NoteEvent(14, 0, "c6_15"),
            new NoteEvent(14, 3, "b5_05"), new NoteEvent(14, 4, "a5_10"),
            new NoteEvent(15, 0, "g5_15"), new NoteEvent(15, 3, "a5_05"), new NoteEvent(15, 4, "g5_10"),
            new NoteEvent(16, 0, "e5_30s"),
            new NoteEvent(17, 0, "d6_20s"), new NoteEvent(17, 4, "d6_10"), new NoteEvent(18, 0, "f6_15"),
            new NoteEvent(18, 3, "d6_05"), new NoteEvent(18, 4, "b5_10"),
            new NoteEvent(19, 0, "c6_30"), new NoteEvent(20, 0, "e6_30s"), new NoteEvent(21, 0, "c6_10"),
            new NoteEvent(21, 2, "g5_10"), new NoteEvent(21, 4, "e5_10"), new NoteEvent(22, 0, "g5_15"),
            new NoteEvent(22, 3, "f5_05"), new NoteEvent(22, 4, "d5_10"), new NoteEvent(23, 0, "c5_50"),
            new NoteEvent(24, 4, null),
            new NoteEvent(25, 0, "g5_15"), new NoteEvent(25, 3, "a5_05"), new NoteEvent(25, 4, "g5_10"),
            new NoteEvent(26, 0, "e5_30s"), new NoteEvent(27, 0, "g5_15"),
            new NoteEvent(27, 3, "a5_05"), new NoteEvent(27, 4, "g5_10"), new NoteEvent(28, 0, "e5_30s"),
            new NoteEvent(29, 0, "d6_20s"), new NoteEvent(29, 4, "d6_10"),
            new NoteEvent(30, 0, "b5_30s"), new NoteEvent(31, 0, "c6_20s"), new NoteEvent(31, 4, "c6_10"),
            new NoteEvent(32, 0, "g5_30s"), new NoteEvent(33, 0, "a5_20s"), new NoteEvent(33, 4, "a5_10"),
            new NoteEvent(34, 0, "c6_15"), new NoteEvent(34, 3, "b5_05"), new NoteEvent(34, 4, "a5_10"),
            new NoteEvent(35, 0, "g5_15"), new NoteEvent(35, 3, "a5_05"), new NoteEvent(35, 4, "g5_10"),
            new NoteEvent(36, 0, "e5_30s"),
            new NoteEvent(37, 0, "a5_20s"), new NoteEvent(37, 4, "a5_10"), new NoteEvent(38, 0, "c6_15"),
            new NoteEvent(38, 3, "b5_05"), new NoteEvent(38, 4, "a5_10"),
            new NoteEvent(39, 0, "g5_15"), new NoteEvent(39, 3, "a5_05"), new NoteEvent(39, 4, "g5_10"),
            new NoteEvent(40, 0, "e5_30s"),
            new NoteEvent(41, 0, "d6_20s"), new NoteEvent(41, 4, "d6_10"), new NoteEvent(42, 0, "f6_15"),
            new NoteEvent(42, 3, "d6_05"), new NoteEvent(42, 4, "b5_10"),
            new NoteEvent(43, 0, "c6_30"), new NoteEvent(44, 0, "e6_30s"), new NoteEvent(45, 0, "c6_10"),
            new NoteEvent(45, 2, "g5_10"), new NoteEvent(45, 4, "e5_10"), new NoteEvent(46, 0, "g5_15"),
            new NoteEvent(46, 3, "f5_05"), new NoteEvent(46, 4, "d5_10"), new NoteEvent(47, 0, "c5_50"),
            new NoteEvent(48, 4, null) };
    /**
     * Harmony track of song 0, silent until measure 5, so the lead sings the first four measures
     * alone. Its second entry (measure 5, step 4) sets conductorCue.
     */
    private NoteEvent[] openingHarmonyNotes = new NoteEvent[] { new NoteEvent(5, 0, "b4_20s"),
            new NoteEvent(5, 4, "b4_10"), new NoteEvent(6, 0, "g4_30s"),
            new NoteEvent(7, 0, "g4_20s"), new NoteEvent(7, 4, "g4_10"), new NoteEvent(8, 0, "e4_30s"),
            new NoteEvent(9, 0, "f4_20s"), new NoteEvent(9, 4, "f4_10"),
            new NoteEvent(10, 0, "a4_15"), new NoteEvent(10, 3, "g4_05"), new NoteEvent(10, 4, "f4_10"),
            new NoteEvent(11, 0, "e4_15"), new NoteEvent(11, 3, "f4_05"), new NoteEvent(11, 4, "e4_10"),
            new NoteEvent(12, 0, "c4_25"),
            new NoteEvent(13, 0, "f4_20s"), new NoteEvent(13, 4, "f4_10"), new NoteEvent(14, 0, "a4_15"),
            new NoteEvent(14, 3, "g4_05"), new NoteEvent(14, 4, "f4_10"),
            new NoteEvent(15, 0, "e4_15"), new NoteEvent(15, 3, "f4_05"), new NoteEvent(15, 4, "e4_10"),
            new NoteEvent(16, 0, "c4_25"),
            new NoteEvent(17, 0, "b4_20s"), new NoteEvent(17, 4, "b4_10"), new NoteEvent(18, 0, "b4_20s"),
            new NoteEvent(18, 4, "b4_10"), new NoteEvent(19, 0, "a4_30s"),
            new NoteEvent(20, 0, "c5_30s"), new NoteEvent(21, 0, "e4_30s"), new NoteEvent(22, 0, "d4_30s"),
            new NoteEvent(23, 0, "c4_50s"), new NoteEvent(24, 4, null),
            new NoteEvent(25, 0, "e4_30s"), new NoteEvent(26, 0, "c4_25"), new NoteEvent(27, 0, "e4_30s"),
            new NoteEvent(28, 0, "c4_25"),
            new NoteEvent(29, 0, "b4_20s"), new NoteEvent(29, 4, "b4_10"), new NoteEvent(30, 0, "g4_30s"),
            new NoteEvent(31, 0, "g4_20s"), new NoteEvent(31, 4, "g4_10"), new NoteEvent(32, 0, "e4_30s"),
            new NoteEvent(33, 0, "f4_20s"), new NoteEvent(33, 4, "f4_10"),
            new NoteEvent(34, 0, "a4_15"), new NoteEvent(34, 3, "g4_05"), new NoteEvent(34, 4, "f4_10"),
            new NoteEvent(35, 0, "e4_15"), new NoteEvent(35, 3, "f4_05"), new NoteEvent(35, 4, "e4_10"),
            new NoteEvent(36, 0, "c4_25"),
            new NoteEvent(37, 0, "f4_20s"), new NoteEvent(37, 4, "f4_10"), new NoteEvent(38, 0, "a4_15"),
            new NoteEvent(38, 3, "g4_05"), new NoteEvent(38, 4, "f4_10"),
            new NoteEvent(39, 0, "e4_15"), new NoteEvent(39, 3, "f4_05"), new NoteEvent(39, 4, "e4_10"),
            new NoteEvent(40, 0, "c4_25"),
            new NoteEvent(41, 0, "b4_20s"), new NoteEvent(41, 4, "b4_10"), new NoteEvent(42, 0, "b4_20s"),
            new NoteEvent(42, 4, "b4_10"), new NoteEvent(43, 0, "a4_30s"),
            new NoteEvent(44, 0, "c5_30s"), new NoteEvent(45, 0, "e4_30s"), new NoteEvent(46, 0, "d4_30s"),
            new NoteEvent(47, 0, "c4_50s"), new NoteEvent(48, 4, null) };
    /**
     * Bass track of song 0. It repeats the harmony through measure 28, then departs from it in
     * measures 29 to 32 and again in measures 42 and 44 before both rejoin.
     */
    private NoteEvent[] openingBassNotes = new NoteEvent[] { new NoteEvent(5, 0, "b4_20s"),
            new NoteEvent(5, 4, "b4_10"), new NoteEvent(6, 0, "g4_30s"),
            new NoteEvent(7, 0, "g4_20s"), new NoteEvent(7, 4, "g4_10"), new NoteEvent(8, 0, "e4_30s"),
            new NoteEvent(9, 0, "f4_20s"), new NoteEvent(9, 4, "f4_10"),
            new NoteEvent(10, 0, "a4_15"), new NoteEvent(10, 3, "g4_05"), new NoteEvent(10, 4, "f4_10"),
            new NoteEvent(11, 0, "e4_15"), new NoteEvent(11, 3, "f4_05"), new NoteEvent(11, 4, "e4_10"),
            new NoteEvent(12, 0, "c4_25"),
            new NoteEvent(13, 0, "f4_20s"), new NoteEvent(13, 4, "f4_10"), new NoteEvent(14, 0, "a4_15"),
            new NoteEvent(14, 3, "g4_05"), new NoteEvent(14, 4, "f4_10"),
            new NoteEvent(15, 0, "e4_15"), new NoteEvent(15, 3, "f4_05"), new NoteEvent(15, 4, "e4_10"),
            new NoteEvent(16, 0, "c4_25"),
            new NoteEvent(17, 0, "b4_20s"), new NoteEvent(17, 4, "b4_10"), new NoteEvent(18, 0, "b4_20s"),
            new NoteEvent(18, 4, "b4_10"), new NoteEvent(19, 0, "a4_30s"),
            new NoteEvent(20, 0, "c5_30s"), new NoteEvent(21, 0, "e4_30s"), new NoteEvent(22, 0, "d4_30s"),
            new NoteEvent(23, 0, "c4_50s"), new NoteEvent(24, 4, null),
            new NoteEvent(25, 0, "e4_30s"), new NoteEvent(26, 0, "c4_25"), new NoteEvent(27, 0, "e4_30s"),
            new NoteEvent(28, 0, "c4_25"),
            new NoteEvent(29, 0, "f4_20s"), new NoteEvent(29, 4, "f4_10"), new NoteEvent(30, 0, "f4_30s"),
            new NoteEvent(31, 0, "e4_20s"), new NoteEvent(31, 4, "e4_10"), new NoteEvent(32, 0, "e4_30s"),
            new NoteEvent(33, 0, "f4_20s"), new NoteEvent(33, 4, "f4_10"),
            new NoteEvent(34, 0, "a4_15"), new NoteEvent(34, 3, "g4_05"), new NoteEvent(34, 4, "f4_10"),
            new NoteEvent(35, 0, "e4_15"), new NoteEvent(35, 3, "f4_05"), new NoteEvent(35, 4, "e4_10"),
            new NoteEvent(36, 0, "c4_25"),
            new NoteEvent(37, 0, "f4_20s"), new NoteEvent(37, 4, "f4_10"), new NoteEvent(38, 0, "a4_15"),
            new NoteEvent(38, 3, "g4_05"), new NoteEvent(38, 4, "f4_10"),
            new NoteEvent(39, 0, "e4_15"), new NoteEvent(39, 3, "f4_05"), new NoteEvent(39, 4, "e4_10"),
            new NoteEvent(40, 0, "c4_25"),
            new NoteEvent(41, 0, "b4_20s"), new NoteEvent(41, 4, "b4_10"), new NoteEvent(42, 0, "gs4_20s"),
            new NoteEvent(42, 4, "gs4_10"), new NoteEvent(43, 0, "a4_30s"),
            new NoteEvent(44, 0, "fs4_30s"), new NoteEvent(45, 0, "e4_30s"), new NoteEvent(46, 0, "d4_30s"),
            new NoteEvent(47, 0, "c4_50s"), new NoteEvent(48, 4, null) };

    /**
     * Game-phase count at which runGame calls conductor.cue(); set in reset from the second
     * harmony event.
     */
    private int conductorCue;
    /**
     * Game-phase count at which runGame shows the reset and tweet buttons; set in reset from the
     * last rest of a track plus 100.
     */
    private int buttonsCue;

    public MainView() {
        super();
        // Sets the run rate to 60; the opening's frame counts (120, 160, 300) are measured against
        // this loop.
        setRunFps(60);
        setButtonMouseOverEnabled(true);
        setShowFocusLost(false);
    }

    protected void myInit() {
        setAppId("snowman_singers");
        mMap = new StageMap();
        // Only slot 0 is used; mySetPhase puts the phase-0 notice there and runOpening fades it.
        mFlowStrings = new SKMFlowString[1];
        leadSingers = new SKMArray();
        singers = new SKMArray();
    }

    @Override
    protected void initBeforeLoop() {
        super.initBeforeLoop();
        SKMImage.setBasePath("jp/ne/valrevex/art/snowman_singers/res/image/");
        loadSoundsFromList("jp/ne/valrevex/art/snowman_singers/res/sound/list.txt",
                "jp/ne/valrevex/art/snowman_singers/res/sound/");
    }

    @Override
    public void initI18N(String pLang) {
        // pLang must not be null, because equals is called on it. An unchanged language skips all
        // rebuilding below.
        if (pLang.equals(lang)) {
            return;
        }
        lang = pLang;
        super.initI18N(lang);

        mI18N = new SKMI18N("jp.ne.valrevex.art.snowman_singers.res.message.message");
        SKM.setI18N(mI18N);
        // Non-null buttons mean an earlier call built them, so the old ones must leave the button
        // list before the new ones are added, or both sets would remain.
        boolean rebuilt = resetButton != null;
        if (rebuilt) {
            removeButton(resetButton);
            removeButton(tweetButton);
            removeButton(settingsButton);
        }
        // Button labels come from the shared common bundle, while the notice and app name come
        // from this app's bundle in mI18N.
        SKMI18N i18n = SKM.getI18NCommon();
        resetButton = new TextButton(i18n.getString("reset"));
        resetButton.setVisible(false);
        tweetButton = new TextButton(i18n.getString("tweet"));
        tweetButton.setVisible(false);
        settingsButton = new TextButton(i18n.getString("settings"));
        settingsButton.setVisible(false);
        // Only reset and tweet share a width because they sit side by side; the settings button
        // keeps its own width and is placed alone.
        SKMButton.setSameWidth(0, new SKMButton[] { resetButton, tweetButton });
        // Only the reset button gets a callback here; tweet and settings are handled by hit tests
        // in myMousePressed.
        resetButton.setButtonCallback(new ResetCallback());
        addButton(resetButton);
        addButton(tweetButton);
        addButton(settingsButton);

        // Rebuilds the phase-0 notice in the new language, after the new buttons are made, so
        // mySetPhase shows and places them.
        if (rebuilt && mPhase == 0) {
            setPhase(0);
        }
    }

    /**
     * Lays out a right-aligned row 10 pixels above the bottom edge, using the reset button's
     * height for every button. It dereferences the buttons, so initI18N must have run first.
     */
    protected void updateButtonPositions() {
        int x = getDrawWidth();
        int x1 = x;
        int y1 = getDrawHeight() - 10 - resetButton.getHeight();

        SKMArray array = new SKMArray();
        array.add(resetButton);
        array.add(tweetButton);
        // Walks from the last button to the first, so tweet takes the rightmost slot and reset
        // goes to its left. Example: draw width 800 and widths of 100 put tweet at x 690 and reset
        // at x 580.
        for (int i = array.size() - 1; i >= 0; i--) {
            SKMButton button = (SKMButton) array.get(i);
            x1 -= button.getWidth() + 10;
            button.setXY(x1, y1);
        }
        // Settings takes the same right-edge slot as tweet; mySetPhase only shows settings in
        // phase 0, and runGame only shows reset and tweet later.
        settingsButton.setXY(x - settingsButton.getWidth() - 10, y1);
    }

    @Override
    public void reset() {
        super.reset();
        // Clears leftover sparkles and shooting stars and restarts the flower count, so each song
        // starts with an empty stage.
        mEffects.clear();
        flowerCount = 0;

        // Orders 0 and 1 alternate the songs, 2 picks one at random, and any higher order pins a
        // song (3 gives 0, 4 gives 1). Example: order 0 with a stored index of 0 gives 1, and the
        // next reset gives 0.
        int musicOrder = getIntSetting("music_order", 0);
        int musicIndex = getIntSetting("music_index", 0);
        if (musicOrder <= 1) {
            musicIndex = (musicIndex + 1) % 2;
        } else if (musicOrder == 2) {
            musicIndex = SKM.getRandom().nextInt(2);
        } else {
            musicIndex = musicOrder - 3;
        }
        // The chosen index is saved at once, so the alternating order carries on from it at the
        // next reset.
        setSetting("music_index", musicIndex);
        saveSettings();

        if (musicIndex == 0) {
            tempo = 19.5;
            beats = 6;
            startOffset = 0;
            leadNotes = openingLeadNotes;
            harmonyNotes = openingHarmonyNotes;
            bassNotes = openingBassNotes;
            // Song 0: the cue is the count of the harmony's second event (measure 5, step 4). The
            // buttons appear 100 counts after the lead's closing rest.
            conductorCue = harmonyNotes[1].getCount(tempo, beats);
            buttonsCue = leadNotes[leadNotes.length - 1].getCount(tempo, beats) + 100;
        } else if (musicIndex == 1) {
            // Song 1 is faster in steps but has 16 per measure, and its singers start 100 counts
            // late through startOffset.
            tempo = 8.2;
            beats = 16;
            startOffset = 100;
            leadNotes = laterLeadNotes;
            harmonyNotes = laterHarmonyNotes;
            bassNotes = harmonyNotes;
            // Same cue rule as song 0, here taken from the song 1 harmony's second event (measure
            // 6, step 0).
            conductorCue = harmonyNotes[1].getCount(tempo, beats);
            // Same rule as above, measured from the harmony track's last rest and pulled in by
            // startOffset, which the singers also receive.
            buttonsCue = harmonyNotes[harmonyNotes.length - 1].getCount(tempo, beats) + 100 - startOffset;
        }
        int x = getDrawWidth();
        int y = getDrawHeight();
        // The conductor and both balloons are placed just right of centre near the top. The
        // balloons go to the front layer so they draw over the conductor.
        conductor = new Conductor(x / 2 + 50, 60.0);
        addObject(conductor);
        balloons = new Balloon[2];
        balloons[0] = new Balloon(x / 2 + 40, 60.0, false);
        balloons[1] = new Balloon(x / 2 + 80, 72.0, true);
        addObjectToFront(balloons[0]);
        addObjectToFront(balloons[1]);

        leadSingers.clear();
        singers.clear();
        int id = 0;
        // The lead singer gets id 0; the back row continues from 1, so every singer has its own
        // id.
        Singer singer = new Singer(x / 2, y / 2 + 30, id++, tempo, beats, leadNotes, startOffset);
        leadSingers.add(singer);
        addEnemy(singer);
        addObject(new SingerMarker(singer));

        int backY = y / 2 + 90;
        // Two groups of three centred on the quarter points. Example: width 800 gives x positions
        // 100, 180, 260, 540, 620 and 700.
        int[] xs = {x / 4 - 100, x / 4 - 20, x / 4 + 60,
                3 * x / 4 - 60, 3 * x / 4 + 20, 3 * x / 4 + 100};

        for (int i = 0; i < 6; i++) {
            // The first three positions sing harmony and the last three sing bass; for song 1 both
            // names point to the same track.
            singer = new Singer(xs[i], backY, id++, tempo, beats, i < 3 ? harmonyNotes : bassNotes, startOffset);
            singers.add(singer);
            addEnemy(singer);
        }
        // Adds markers for the outer and middle singers of each group first (0, 2, 3, 5), then the
        // middle ones (1, 4).
        addObject(new SingerMarker((Singer) singers.get(0)));
        addObject(new SingerMarker((Singer) singers.get(2)));
        addObject(new SingerMarker((Singer) singers.get(3)));
        addObject(new SingerMarker((Singer) singers.get(5)));
        addObject(new SingerMarker((Singer) singers.get(1)));
        addObject(new SingerMarker((Singer) singers.get(4)));

        // The map is set up for stage 0 before the conductor and markers are given to it.
        mMap.initStage(0);
        StageMap map = (StageMap) mMap;
        map.setConductor(conductor);
        // Walks mObjects from the end, so the markers reach the map in reverse of their order in
        // that list. Other object types are skipped.
        for (int i = mObjects.size() - 1; i >= 0; i--) {
            GameCharacter character = (GameCharacter) mObjects.get(i);
            if (character instanceof SingerMarker) {
                map.addSingerMarker((SingerMarker) character);
            }
        }
        // Always starts at phase 0, which builds the notice and shows the settings button.
        setPhase(0);
    }

    /**
     * Hides all three buttons and lays them out again on every phase change. Only phase 0 shows
     * anything (the settings button), and later buttons are left for runGame to reveal.
     */
    protected final void mySetPhase(int pPhase) {
        resetButton.setVisible(false);
        tweetButton.setVisible(false);
        settingsButton.setVisible(false);
        updateButtonPositions();

        switch (pPhase) {
            case 0:
                // The notice is drawn bold at size 18, centred, 30 pixels above the bottom;
                // runOpening later fades it.
                mFlowStrings[0] = new SKMFlowString(new SKMFont(SKMFont.BOLD, 18), SKM.getI18N().getString("notice"), true,
                        getDrawWidth() / 2, getDrawHeight() - 30);
                mFlowStrings[0].setRGBs(50, 50, 50, 0, 50, 50, 50, 255, 0, 0, 0, 0);
                settingsButton.setVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean myMousePressed(int pPosX, int pPosY, int pButton) {
        // The base class gets the first chance at the click; if it handles it, nothing below runs.
        if (super.myMousePressed(pPosX, pPosY, pButton)) {
            return true;
        }
        if (mPhase == 0) {
            // The settings button is hidden while its event is open. runOpening holds the opening
            // while the event is unfinished.
            if (settingsButton.isHit(pPosX, pPosY)) {
                settingsButton.setVisible(false);
                mEvents.setEvent(new SettingsEvent());
                return true;
            }
            // A click with no open event skips to count 300: the notice becomes fully transparent
            // at once and the cast starts moving. The click is still reported as unhandled.
            if (!mEvents.hasEvent() && mCount < 300) {
                mCount = 300;
                mFlowStrings[0].setRGB(0, 0, 0, 0);
                mFlowStrings[0].setRGBGrad(0, 0, 0, 0);
            }
        } else if (mPhase == 2) {
            if (resetButton.isHit(pPosX, pPosY)) {
                // Pressing reset also sets skipRequested, which makes runOpening jump straight to
                // count 300.
                skipRequested = true;
                resetButton.pressed();
                return true;
            }
            if (tweetButton.isHit(pPosX, pPosY)) {
                boolean isJa = SKM.getI18NCommon().getString("lang").equals("ja");
                // Japanese uses the full-width lenticular brackets with no trailing space; other
                // languages use square brackets followed by a space.
                String tag = (isJa ? "【" : "[") + mI18N.getString("app_name") + (isJa ? "】" : "] ");
                tweet(tag, "snowman_singers");
                return true;
            }
            // Clicks on any singer are consumed with no further effect here, so they do not also
            // drop a flower or a star. The lead is tested before the back row.
            for (int i = leadSingers.size() - 1; i >= 0; i--) {
                if (((Singer) leadSingers.get(i)).isHit(pPosX, pPosY)) {
                    return true;
                }
            }
            for (int i = singers.size() - 1; i >= 0; i--) {
                if (((Singer) singers.get(i)).isHit(pPosX, pPosY)) {
                    return true;
                }
            }
            StageMap map = (StageMap) mMap;
            // The stage test comes before the conductor and sky tests, so a point that is both on
            // the stage and on the conductor yields a flower.
            if (map.isOnStage(pPosY)) {
                // The first 5 stage clicks always give flowers. Up to 15 flowers, each click gives
                // a flower unless nextInt(3) returns 0, a 1 in 3 chance. After 15 flowers it is
                // always a hidden snowman. Snowmen do not raise flowerCount.
                if (flowerCount < 5 || (flowerCount < 15 && SKM.getRandom().nextInt(3) != 0)) {
                    map.addFlower(new Flower(pPosX, pPosY));
                    playSound("flower");
                    flowerCount++;
                } else {
                    addEnemy(new HiddenSnowman(pPosX, pPosY));
                    playSound("hidden_snowman");
                }
                // Four sparkles, indexed 0 to 3, burst from the click point whether a flower or a
                // snowman appeared.
                for (int i = 0; i < 4; i++) {
                    addEffect(new Sparkle(pPosX, pPosY, i));
                }
                return true;
            } else if (conductor.isHit(pPosX, pPosY)) {
                return true;
            } else if (pPosY < 150) {
                addEffect(new ShootingStar(pPosX, pPosY));
                playSound("shooting_star");
                return true;
            }
        }
        return false;
    }

    /**
     * Set when the reset button is pressed in phase 2; runOpening reads it to jump the opening
     * straight to count 300.
     */
    private boolean skipRequested;

    protected void runOpening() {
        // While an event such as settings is unfinished, mCount is stepped back and the method
        // returns, so the opening timeline holds still. Finished events are removed before the
        // timeline carries on.
        if (mEvents.hasEvent()) {
            if (!mEvents.isEventFinished()) {
                mCount--;
                return;
            }
            mEvents.removeFinishedEvents();
        }
        if (skipRequested && mCount < 300) {
            mCount = 300;
        }

        // At count 20 the notice starts a gradual fade; at 250 it gets a new colour limit. A skip
        // to 300 bypasses both.
        if (mCount == 20) {
            mFlowStrings[0].setRGBGrad(0, 0, 0, 5);
        } else if (mCount == 250) {
            mFlowStrings[0].setRGBLim(255, 255, 255, 0);
        }
        // From count 300, every object is moved each call. Local counts 120, 160 and 300 (mCount
        // 420, 460, 600) start the balloons, start the conductor and enter phase 2.
        if (300 <= mCount) {
            int count = mCount - 300;

            for (int i = mObjects.size() - 1; i >= 0; i--) {
                GameCharacter character = (GameCharacter) mObjects.get(i);
                character.move(null);
            }
            if (count == 120) {
                for (int i = balloons.length - 1; i >= 0; i--) {
                    balloons[i].start();
                }
            } else if (count == 160) {
                conductor.start();
            } else if (count == 300) {
                setPhase(2);
            }
        }
    }

    @Override
    protected void runGame() {
        // The base game step runs first. The == tests then fire each cue on exactly one count
        // value, so each fires once per song.
        super.runGame();

        if (mCount == conductorCue) {
            conductor.cue();
        }
        if (mCount == buttonsCue) {
            resetButton.setVisible(true);
            tweetButton.setVisible(true);
        }
    }

    /**
     * In phase 0 the map and objects are painted here. The conductor's overlay is painted last in
     * every phase, so it sits on top.
     */
    protected void paintAfterAllPhases(SKMGraphics g) {
        if (mPhase == 0) {
            mMap.paint(g, mCount);
            paintObjects(g);
        }
        conductor.paintOverlay(g);
    }

    public static void main(String[] args) {
        // A separate bundle is built here only to read the window title, before any MainView
        // exists; the window opens at 800 by 500.
        SKMI18N i18n = new SKMI18N("jp.ne.valrevex.art.snowman_singers.res.message.message");
        startApplication(i18n.getString("app_name"), new MainView(), 800, 500);
    }
}
