/*
 * A small stand-in for TakePhoto (org.devio.takephoto), written for this project; not the maker's code.
 * The images one pick or capture gave back. Callers name the list both getImages() and a().
 */
package org.devio.takephoto.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TResult implements Serializable {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images != null ? images : new ArrayList<TImage>();
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** Same list as getImages(), under the name some callers use. */
    public ArrayList<TImage> a() {
        return images;
    }
}
