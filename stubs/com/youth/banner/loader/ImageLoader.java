// Small stand-in for the youth Banner library (com.youth.banner) written for this project;
// not the library maker's code.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Loads one banner image (a URL, file, resource id ...) into the view the Banner made for it. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);

    /** Makes the view of one page; displayImage is then called with it. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
