/*
 * A small stand-in for TakePhoto (org.devio.takephoto), written for this project; not the maker's code.
 * One picked or captured image as a file. The getters keep the callers' spelling:
 * a() = the original file path, b() = the compressed copy's path (null when not compressed).
 */
package org.devio.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The original file path. */
    public String a() {
        return originalPath;
    }

    /** The compressed file path, or null. */
    public String b() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
