// Stand-in for PictureSelector v3's LocalMedia: one picked file. The stand-in neither compresses
// nor crops, so path and real path are the picked file's path.
package com.luck.picture.lib.entity;

import android.media.MediaMetadataRetriever;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) { this.path = path; }

    public String getPath() { return path; }

    public String getRealPath() { return path; }

    /** The clip's length in milliseconds from the file's own metadata; 0 where it has none. */
    public long getDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public boolean isCompressed() { return false; }

    public String getCompressPath() { return null; }

    public boolean isCut() { return false; }

    public String getCutPath() { return null; }
}
