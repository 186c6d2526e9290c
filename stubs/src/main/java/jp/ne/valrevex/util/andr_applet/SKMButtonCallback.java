package jp.ne.valrevex.util.andr_applet;

/**
 * Stand-in for the library's button action: what a button does when it is pressed.
 */
public interface SKMButtonCallback {
    void pressed();
}
