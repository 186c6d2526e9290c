package jp.ne.valrevex.util.andr_applet;

import java.util.Random;

/**
 * Stand-in for the library's random source.
 */
public final class SKMRandomTool {
    private final Random mRandom = new Random();

    /**
     * @return 0 to pMax - 1
     */
    public int nextInt(int pMax) {
        return mRandom.nextInt(pMax);
    }

    /**
     * @return pMin to pMax - 1
     */
    public int nextInt(int pMin, int pMax) {
        return pMin + mRandom.nextInt(pMax - pMin);
    }
}
