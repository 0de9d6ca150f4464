// Stand-in for PictureSelector v3's LocalMedia: one picked file. The stand-in neither compresses
// nor crops, so path and real path are the picked file's path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) { this.path = path; }

    public String getPath() { return path; }

    public String getRealPath() { return path; }

    public boolean isCompressed() { return false; }

    public String getCompressPath() { return null; }

    public boolean isCut() { return false; }

    public String getCutPath() { return null; }
}
