package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKMUtil;

/**
 * One note of a track: the measure and step it falls on, the sound it plays (null for a rest) and
 * a flag (1 makes the singer hop).
 */
final class NoteEvent {
    private int measure;
    private int step;
    private String sound;
    private int flag;

    public NoteEvent(int measure, int step, String sound) {
        this(measure, step, sound, 0);
    }

    public NoteEvent(int measure, int step, String sound, int flag) {
        this.measure = measure;
        this.step = step;
        this.sound = sound;
        this.flag = flag;
    }

    /**
     * Tick of the game phase, plus the singer's start offset, at which the note sounds. Measure 1
     * counts as one measure in, so the first note comes after its mouth cue 4 ticks earlier.
     * @param tempo ticks per step
     * @param beats steps per measure
     */
    public int getCount(double tempo, int beats) {
        return SKMUtil.toInt((measure * beats + step) * tempo);
    }

    public String getSound() {
        return sound;
    }

    public int getFlag() {
        return flag;
    }
}
