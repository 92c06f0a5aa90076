package com.privarix.library.widget.wjb_photoview;

import java.io.Serializable;

/**
 * One image of a nine-grid or preview list: a server URL (hostPath) or a file picked on the
 * device (localImage). Serializable because lists of it travel to ImagePreviewActivity.
 */
public class NineImageData implements Serializable {
    private String hostPath;
    private String localImage;

    public String getHostPath() {
        return hostPath;
    }

    public void setHostPath(String hostPath) {
        this.hostPath = hostPath;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }
}
