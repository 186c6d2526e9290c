package jp.ne.valrevex.util.andr_applet;

import java.util.ArrayList;

/**
 * Stand-in for the library's list of objects.
 */
public final class SKMArray {
    private final ArrayList<Object> mItems = new ArrayList<Object>();

    public void add(Object pItem) {
        mItems.add(pItem);
    }

    public void add(int pIndex, Object pItem) {
        mItems.add(pIndex, pItem);
    }

    public Object get(int pIndex) {
        return mItems.get(pIndex);
    }

    public void remove(int pIndex) {
        mItems.remove(pIndex);
    }

    public void remove(Object pItem) {
        mItems.remove(pItem);
    }

    public int size() {
        return mItems.size();
    }

    public void clear() {
        mItems.clear();
    }
}
