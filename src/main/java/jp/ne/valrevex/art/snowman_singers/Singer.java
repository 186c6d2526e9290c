/*
 * A snowman singer that fades in, sings a list of note events in step with a tick count, and
 * reacts to taps in a way set by its kind. myMove advances the song, the fade, jumps and the tap
 * timers. isHit starts tap reactions, and myPaint draws the body, face, wink, hat and fade cover
 * from the same fields. The frame field is shared: while soppoTimer runs, note events leave it
 * alone.
 */
package jp.ne.valrevex.art.snowman_singers;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMColor;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMImage;
import jp.ne.valrevex.util.andr_applet.game.GameCharacter;

/**
 * スノーマン・シンガーズ
 *
 */
public final class Singer extends GameCharacter {
    /**
     * Selects the tap reaction in isHit (0 wink, 1 hat, 2 jump, 3 note effect, 4 crystals, 5
     * dance, 6 poke) and which extra images get loaded.
     */
    private int kind;
    /**
     * Index into snowImages: 0 at rest, 1 while a note sounds, 2 or 3 while poked.
     */
    private int frame;
    private int noteIndex; // 次に鳴らす音源
    private int beats;
    /**
     * Added to mCount before comparing with note times, shifting this singer's place in the song.
     */
    private int startOffset;
    
    /**
     * Fade-in level from 0 to 255; taps are ignored below 255.
     */
    private int alpha;
    private int imageHeight;
    private int winkTimer;
    private int soppoTimer;
    private int hatIndex;

    /**
     * Resting y from the constructor; a jump ends on the first tick mY passes below it.
     */
    private double groundY;
    private boolean jumping;
    private double tempo;
    private NoteEvent[] notes;
    private boolean cued;
    private int danceTimer;
    
    private SKMImage bodyImage;
    private SKMImage[] snowImages;
    private SKMImage winkImage;
    private SKMImage[] hatImages;
    
    private MainView view;

    public Singer(double x, double y, int kind, double tempo, int beats, NoteEvent[] notes, int startOffset) {
        super(x, y, 0);
        groundY = y;
        this.kind = kind;
        this.tempo = tempo;
        this.beats = beats;
        this.notes = notes;
        this.startOffset = startOffset;
        
        this.mIsNotDieOut = true;
        
        // 画像準備
        bodyImage = new SKMImage("snow0.png");
        snowImages = new SKMImage[4];
        for (int i = 0; i < snowImages.length; i++) {
            snowImages[i] = new SKMImage("snow" + (i + 1) + ".png");
        }
        mSizeW = bodyImage.getWidth();
        imageHeight = bodyImage.getHeight();

        view = (MainView) SKM.getManager();
        hatIndex = -1;

        // Only kinds 0 and 1 load extra images; for other kinds winkImage and hatImages stay null.
        switch (kind) {
        case 0:
            winkImage = new SKMImage("wink.png");
            break;
        case 1:
            hatImages = new SKMImage[3];
            hatImages[0] = new SKMImage("silk_hat.png");
            hatImages[1] = new SKMImage("bucket.png");
            hatImages[2] = new SKMImage("straw_hat.png");
            break;
        }
        
    }

    protected final void myMove() {
        // 現れる演出
        if (alpha < 255) {
            // Fading starts once the first note is cued and rises by 1 per tick, so it takes 255
            // ticks.
            if (cued) {
                alpha++;
                if (alpha > 255) {
                    alpha = 255;
                }
            }
        }

        // 曲に従って音声及びアニメを進める
        if (noteIndex < notes.length) {
            int time = notes[noteIndex].getCount(tempo, beats);
            // Four ticks before a note the face resets and the singer is cued; both checks are
            // exact equalities against the offset count.
            if (mCount + startOffset == time - 4) {
                if (soppoTimer == 0) {
                    frame = 0;
                }
                if (!cued) {
                    cued = true;
                }
            } else if (mCount + startOffset == time) {
                // 音
                String name = notes[noteIndex].getSound();
                // A null sound is a rest: the face stays at rest but the note still counts.
                if (name == null) {
                    // 空振り
                    if (soppoTimer == 0) {
                        frame = 0;
                    }
                } else {
                    // 音が鳴る
                    if (soppoTimer == 0) {
                        frame = 1;
                    }
                    view.playSound(name);
                    
                    int flag = notes[noteIndex].getFlag();
                    // Flag 1 adds a small hop: with 0.15 added per tick, a speed of -3.5 turns
                    // downward after 24 ticks.
                    if (flag == 1) {
                        jumping = true;
                        mSpeedY = -3.5;
                    }
                }
                noteIndex ++;
            }
        }
        
        // ウィンク終了
        if (winkTimer > 0) {
            // Runs from 1 to 49 and clears at 50, so the wink overlay shows for 49 ticks.
            winkTimer ++;
            if (winkTimer == 50) {
                winkTimer = 0;
            }
        }
        // 突っつき終了
        if (soppoTimer > 0) {
            // Poking holds frame 2 or 3 for 29 ticks, then returns to the resting face.
            soppoTimer ++;
            if (soppoTimer == 30) {
                soppoTimer = 0;
                frame = 0;
            }
        }
        
        // ジャンプ動作
        if (jumping) {
            // ☆落下
            mSpeedY += 0.15;
            // ☆着地
            if (groundY < mY) {
                setY(groundY);
                setSpeedY(0);
                jumping = false;
            }
        }
        
        // 踊り状態
        if (danceTimer > 0) {
            // Plays the dance sound on ticks 1, 25, 49 and 73, matching each change of sway
            // direction in myPaint.
            if ((danceTimer - 1) % 24 == 0) {
                view.playSound("dance");
            }
            danceTimer ++;
            if (danceTimer == 95) {
                danceTimer = 0;
            }
        }
    }
    
    public final int getKind() {
        return kind;
    }

    public final int getAlpha() {
        return alpha;
    }
    
    /**
     * クリックされているか
     * @param tx タッチしたx座標
     * @param ty タッチしたy座標
     * @return true:クリックされた
     */
    public final boolean isHit(double tx, double ty) {
        if (alpha < 255) {
            return false;
        }
        // The hit box spans a full image width on each side of mX and twice the body height above
        // mY, with strict bounds.
        double leftX = mX - mSizeW;
        double rightX = mX + mSizeW;
        double topY = mY - imageHeight * 2;
        double bottomY = mY;
        boolean result = false;
        if (leftX < tx && tx < rightX && topY < ty && ty < bottomY) {
            if (kind == 0) {
                // ウィンク発動
                if (winkTimer < 30) {
                    winkTimer = 1;
                    view.playSound("wink");
                    view.addEffect(new SwayStar(mX, mY - imageHeight));
                }
            } else if (kind == 1) {
                // 帽子変更
                hatIndex++;
                // Cycles -1, 0, 1, 2 and back to -1, so every fourth tap removes the hat.
                if (hatIndex == hatImages.length) {
                    hatIndex = -1;
                }
                view.playSound("hat");
            } else if (kind == 2) {
                // ジャンプ
                jumping = true;
                mSpeedY = -5.0;
                view.playSound("jump");
            } else if (kind == 3) {
                // 音符エフェクト
                view.addEffect(new NoteEffect(mX, mY - imageHeight));
                view.playSound("onpu");
            } else if (kind == 4) {
                // 星屑エフェクト
                for (int i = 0; i < 3; i++) {
                    view.addEffect(new Crystal(mX, mY - imageHeight));
                }
                view.playSound("cristal");
            } else if (kind == 5) {
                // 踊り
                danceTimer = 1;
            } else if (kind == 6) {
                // 突っつく
                soppoTimer = 1;
                view.playSound("soppo");
                frame = SKM.getRandom().nextInt(2) == 0 ? 2 : 3;
            }
            result = true;
        }
        return result;
    }
    
    protected final void myPaint(SKMGraphics g) {
        // 雪だるま体
        SKMImage snowImage = snowImages[frame];
        int snowHeight = snowImage.getHeight();
        int dance = 0;
        if (danceTimer > 0) {
            // Sways the body 2 px right for 24 ticks, then 2 px left, and so on; the face does not
            // move with it.
            dance = (danceTimer - 1) % 48 < 24 ? 2 : -2;
        }
        g.drawImage(bodyImage, mDrawX - mSizeW / 2 + dance, mDrawY - imageHeight);
        // 雪の顔
        g.drawImage(snowImage, mDrawX - snowImage.getWidth() / 2, mDrawY - imageHeight - snowHeight + 3);
        // ウィンク
        if (winkTimer > 0) {
            g.drawImage(winkImage, mDrawX - snowImage.getWidth() / 2, mDrawY - imageHeight - snowHeight + 3);
        }
        // 帽子
        if (hatIndex != -1) {
            SKMImage hat = hatImages[hatIndex];
            if (hatIndex == 0) {
                g.drawImage(hat, mDrawX - hat.getWidth() / 2, mDrawY - 56);
            } else if (hatIndex == 1) {
                g.drawImage(hat, mDrawX - hat.getWidth() / 2, mDrawY - 54);
            } else if (hatIndex == 2) {
                g.drawImage(hat, mDrawX - hat.getWidth() / 2, mDrawY - 46);
            }
        }
        
        if (alpha < 255) {
            SKMColor color = Palette.background;
            // While fading, a background-coloured rectangle with opacity 255 - alpha covers the
            // body and face, 1 px wider on each side.
            g.setColor(new SKMColor(color.getRed(), color.getGreen(), color.getBlue(), 255 - alpha));
            g.fillRect(mDrawX - mSizeW / 2 - 1, mDrawY - imageHeight - snowHeight, mSizeW + 2, imageHeight + snowHeight);
        }
    }
}
