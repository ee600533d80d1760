/*
 * Single callback that receives a page index whenever the page changes.
 */
package at.cyvovio.lib.interfaces;

public interface ILaolaViewPagerFragmentPageChangedListener {
    void onPageChanged(int page);
}
