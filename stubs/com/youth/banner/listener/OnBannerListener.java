// Small stand-in for the youth Banner library (com.youth.banner) written for this project;
// not the library maker's code.
package com.youth.banner.listener;

/** Called when a page of a Banner is clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
