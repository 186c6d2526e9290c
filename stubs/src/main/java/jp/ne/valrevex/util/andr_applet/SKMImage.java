package jp.ne.valrevex.util.andr_applet;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Stand-in for the library's image: a picture read from the class path under the base path.
 */
public final class SKMImage {
    private static String sBasePath = "";

    private final BufferedImage mImage;

    public SKMImage(String pName) {
        URL url = SKMImage.class.getClassLoader().getResource(sBasePath + pName);
        if (url == null) {
            throw new IllegalArgumentException("no image " + sBasePath + pName);
        }
        try {
            mImage = ImageIO.read(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void setBasePath(String pBasePath) {
        sBasePath = pBasePath;
    }

    public int getWidth() {
        return mImage.getWidth();
    }

    public int getHeight() {
        return mImage.getHeight();
    }

    BufferedImage getImage() {
        return mImage;
    }
}
