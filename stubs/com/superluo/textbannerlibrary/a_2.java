// Small stand-in for the superluo TextBannerView library (com.superluo.textbannerlibrary) written for
// this project; not the library maker's code. The class name keeps the spelling the callers use.
package com.superluo.textbannerlibrary;

/** Called when the line a TextBannerView shows is clicked: the text and its position in the data. */
public interface a_2 {
    void a(String data, int position);
}
