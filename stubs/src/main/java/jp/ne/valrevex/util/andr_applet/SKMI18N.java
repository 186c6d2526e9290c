package jp.ne.valrevex.util.andr_applet;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Stand-in for the library's text bundle: the properties bundle of the language that is current
 * when it is made. English is the base file; no other language falls back to the system's.
 */
public final class SKMI18N {
    private final ResourceBundle mBundle;

    public SKMI18N(String pBaseName) {
        mBundle = ResourceBundle.getBundle(pBaseName, new Locale(SKM.getLanguage()),
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
    }

    public String getString(String pKey) {
        return mBundle.getString(pKey);
    }
}
