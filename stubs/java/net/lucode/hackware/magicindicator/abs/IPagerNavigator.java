/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator): the view a
 * MagicIndicator shows; it follows the pager's page changes passed on by the MagicIndicator. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the MagicIndicator takes this navigator in; builds its views. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
