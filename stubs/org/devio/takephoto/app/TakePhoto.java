/*
 * A small stand-in for TakePhoto (org.devio.takephoto), written for this project; not the maker's code.
 * Takes images from the device's camera or gallery app and hands them back as files in a TResult.
 * The host activity forwards onCreate / onSaveInstanceState / onActivityResult to it.
 */
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    /** Lets the user pick up to `limit` images from the gallery (one when limit is 1). */
    void onPickMultiple(int limit);

    /** Takes a photo with the camera app into outputUri (a file or content uri; null = a cache file). */
    void onPickFromCapture(Uri outputUri);

    /** Also writes a JPEG copy whose longer side is at most maxSidePixels (TImage.b()); 0 turns it off. */
    void onEnableCompress(int maxSidePixels);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
