// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the navigator a MagicIndicator hosts.
package net.lucode.hackware.magicindicator.abs;

/** Content of a MagicIndicator (e.g. CommonNavigator); receives the pager events. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuild from the adapter. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
