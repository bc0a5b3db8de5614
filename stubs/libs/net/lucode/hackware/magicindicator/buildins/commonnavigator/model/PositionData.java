// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: where each tab is, handed to the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Bounds of one tab (whole tab and its text), in the navigator's tab-strip coordinates. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
