package jp.ne.valrevex.util.andr_applet.game;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jp.ne.valrevex.util.andr_applet.SKM;
import jp.ne.valrevex.util.andr_applet.SKMArray;
import jp.ne.valrevex.util.andr_applet.SKMButton;
import jp.ne.valrevex.util.andr_applet.SKMFlowString;
import jp.ne.valrevex.util.andr_applet.SKMGraphics;
import jp.ne.valrevex.util.andr_applet.SKMI18N;
import jp.ne.valrevex.util.andr_applet.game.effect.Effect;
import jp.ne.valrevex.util.andr_applet.game.event.GameEventManager;

/**
 * Stand-in for the library's game screen, on Swing and Java2D. startApplication only wraps a
 * window and a timer around the public start, tick, click and paint, so tests drive the same view
 * without a window. Phase 0 runs runOpening() and phase 2 runGame() once a tick.
 */
public abstract class GameView {
    protected int mPhase;
    protected int mCount;
    protected GameMap mMap;
    protected SKMI18N mI18N;
    protected SKMFlowString[] mFlowStrings = new SKMFlowString[0];
    protected final SKMArray mObjects = new SKMArray();
    protected final SKMArray mEnemies = new SKMArray();
    protected final SKMArray mEffects = new SKMArray();
    protected final GameEventManager mEvents = new GameEventManager();
    private final SKMArray mButtons = new SKMArray();
    private final HashMap<String, byte[]> mSounds = new HashMap<String, byte[]>();
    private final boolean mHasSoundDevice = AudioSystem.isLineSupported(new Line.Info(Clip.class));
    private final Properties mSettings = new Properties();
    private File mSettingsFile;
    private int mRunFps = 30;
    private boolean mButtonMouseOver;
    private int mMouseX = -1;
    private int mMouseY = -1;
    private int mWidth;
    private int mHeight;

    public GameView() {
        SKM.setManager(this);
    }

    /**
     * Opens a window of the given size that ticks the view at its run fps.
     */
    public static void startApplication(final String pTitle, final GameView pView, final int pWidth,
            final int pHeight) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final JPanel panel = new JPanel() {
                    @Override
                    protected void paintComponent(Graphics g) {
                        super.paintComponent(g);
                        pView.paint(new SKMGraphics((Graphics2D) g));
                    }
                };
                panel.setPreferredSize(new Dimension(pWidth, pHeight));
                MouseAdapter mouse = new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e) {
                        pView.click(e.getX(), e.getY(), e.getButton());
                    }

                    @Override
                    public void mouseMoved(MouseEvent e) {
                        pView.mMouseX = e.getX();
                        pView.mMouseY = e.getY();
                    }
                };
                panel.addMouseListener(mouse);
                panel.addMouseMotionListener(mouse);
                JFrame frame = new JFrame(pTitle);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setResizable(false);
                frame.add(panel);
                frame.pack();
                frame.setLocationRelativeTo(null);
                pView.start(pWidth, pHeight);
                frame.setVisible(true);
                new Timer(1000 / pView.mRunFps, e -> {
                    pView.tick();
                    panel.repaint();
                }).start();
            }
        });
    }

    /**
     * Start: myInit, initBeforeLoop, the system's language, then reset.
     */
    public void start(int pWidth, int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
        myInit();
        initBeforeLoop();
        initI18N(Locale.getDefault().getLanguage());
        reset();
    }

    public void tick() {
        if (mPhase == 0) {
            runOpening();
        } else if (mPhase == 2) {
            runGame();
        }
        for (int i = 0; i < mFlowStrings.length; i++) {
            if (mFlowStrings[i] != null) {
                mFlowStrings[i].move();
            }
        }
        mCount++;
    }

    public boolean click(int pX, int pY, int pButton) {
        return myMousePressed(pX, pY, pButton);
    }

    public void paint(SKMGraphics g) {
        if (mPhase == 2) {
            mMap.paint(g, mCount);
            paintObjects(g);
            for (int i = 0; i < mEnemies.size(); i++) {
                ((GameCharacter) mEnemies.get(i)).paint(g);
            }
            for (int i = 0; i < mEffects.size(); i++) {
                ((Effect) mEffects.get(i)).paint(g);
            }
        }
        paintAfterAllPhases(g);
        for (int i = 0; i < mFlowStrings.length; i++) {
            if (mFlowStrings[i] != null) {
                mFlowStrings[i].paint(g);
            }
        }
        for (int i = 0; i < mButtons.size(); i++) {
            SKMButton button = (SKMButton) mButtons.get(i);
            if (button.isVisible()) {
                button.paint(g);
            }
        }
        mEvents.paint(g);
    }

    /**
     * Paints the objects from the last to the first, so the first is on top.
     */
    public void paintObjects(SKMGraphics g) {
        for (int i = mObjects.size() - 1; i >= 0; i--) {
            ((GameCharacter) mObjects.get(i)).paint(g);
        }
    }

    protected abstract void myInit();

    protected void initBeforeLoop() {
    }

    public void initI18N(String pLang) {
        SKM.setLanguage(pLang);
    }

    public void reset() {
        mObjects.clear();
        mEnemies.clear();
    }

    public void setPhase(int pPhase) {
        mPhase = pPhase;
        mCount = 0;
        mySetPhase(pPhase);
    }

    protected abstract void mySetPhase(int pPhase);

    protected abstract void runOpening();

    /**
     * Moves the objects, the enemies and the effects, and drops the dead.
     */
    protected void runGame() {
        moveCharacters(mObjects);
        moveCharacters(mEnemies);
        for (int i = mEffects.size() - 1; i >= 0; i--) {
            Effect effect = (Effect) mEffects.get(i);
            effect.move();
            if (effect.isDead()) {
                mEffects.remove(i);
            }
        }
    }

    private static void moveCharacters(SKMArray pCharacters) {
        for (int i = pCharacters.size() - 1; i >= 0; i--) {
            GameCharacter character = (GameCharacter) pCharacters.get(i);
            character.move(null);
            if (character.isDead()) {
                pCharacters.remove(i);
            }
        }
    }

    /**
     * The base hands the click to a running event.
     */
    protected boolean myMousePressed(int pPosX, int pPosY, int pButton) {
        return mEvents.mousePressed(pPosX, pPosY);
    }

    protected abstract void paintAfterAllPhases(SKMGraphics g);

    public void addObject(GameCharacter pObject) {
        mObjects.add(pObject);
    }

    /**
     * Adds an object where it is painted over the others.
     */
    public void addObjectToFront(GameCharacter pObject) {
        mObjects.add(0, pObject);
    }

    public void addEnemy(GameCharacter pEnemy) {
        mEnemies.add(pEnemy);
    }

    public void addEffect(Effect pEffect) {
        mEffects.add(pEffect);
    }

    public void addButton(SKMButton pButton) {
        mButtons.add(pButton);
    }

    public void removeButton(SKMButton pButton) {
        mButtons.remove(pButton);
    }

    public int getDrawWidth() {
        return mWidth;
    }

    public int getDrawHeight() {
        return mHeight;
    }

    protected void setRunFps(int pFps) {
        mRunFps = pFps;
    }

    protected void setButtonMouseOverEnabled(boolean pEnabled) {
        mButtonMouseOver = pEnabled;
    }

    boolean isMouseOn(int pX, int pY, int pWidth, int pHeight) {
        return mButtonMouseOver && pX <= mMouseX && mMouseX < pX + pWidth && pY <= mMouseY && mMouseY < pY + pHeight;
    }

    /**
     * The stand-in shows no screen of its own when the window loses the focus, so there is nothing
     * to turn off.
     */
    protected void setShowFocusLost(boolean pShow) {
    }

    /**
     * Names the settings file, app id + ".properties" in the user's home, and reads it.
     */
    protected void setAppId(String pAppId) {
        mSettingsFile = new File(System.getProperty("user.home"), pAppId + ".properties");
        mSettings.clear();
        if (mSettingsFile.isFile()) {
            try (InputStream in = new FileInputStream(mSettingsFile)) {
                mSettings.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public int getIntSetting(String pKey, int pDefault) {
        String value = mSettings.getProperty(pKey);
        return value == null ? pDefault : Integer.parseInt(value);
    }

    public void setSetting(String pKey, int pValue) {
        mSettings.setProperty(pKey, Integer.toString(pValue));
    }

    public void saveSettings() {
        mSettingsFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(mSettingsFile)) {
            mSettings.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads the sounds named in a list on the class path, one name a line, each from
     * pBasePath + name + ".wav".
     */
    protected void loadSoundsFromList(String pList, String pBasePath) {
        ClassLoader loader = GameView.class.getClassLoader();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(loader.getResourceAsStream(pList),
                StandardCharsets.UTF_8))) {
            for (String name = reader.readLine(); name != null; name = reader.readLine()) {
                if (!name.isBlank()) {
                    try (InputStream in = loader.getResourceAsStream(pBasePath + name.trim() + ".wav")) {
                        mSounds.put(name.trim(), in.readAllBytes());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Plays a loaded sound on the sound device; where there is none, nothing is heard.
     */
    public void playSound(String pName) {
        byte[] data = mSounds.get(pName);
        if (data == null) {
            throw new IllegalArgumentException("no sound " + pName);
        }
        if (!mHasSoundDevice) {
            return;
        }
        try {
            Clip clip = AudioSystem.getClip();
            clip.addLineListener(e -> {
                if (e.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.open(AudioSystem.getAudioInputStream(new ByteArrayInputStream(data)));
            clip.start();
        } catch (Exception e) {
            // the device could not play it now
        }
    }

    /**
     * Stand-in for the posting service: the post is printed to standard output.
     */
    public void tweet(String pText, String pPage) {
        System.out.println("tweet: " + pText + " (" + pPage + ")");
    }
}
