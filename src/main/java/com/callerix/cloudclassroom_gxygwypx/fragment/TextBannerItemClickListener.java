/*
 * Opens SmartPartyBuildingHomeFragment's advanced search from the text banner's callback. Both
 * arguments of a are ignored, so every banner item leads to the same search.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.superluo.textbannerlibrary.a_2;

class TextBannerItemClickListener implements a_2 {
    final SmartPartyBuildingHomeFragment fragment;

    TextBannerItemClickListener(SmartPartyBuildingHomeFragment note) {
        fragment = note;
    }

    @Override
    public void a(String s, int i) {
        fragment.openAdvancedSearch();
    }
}
