package com.beltaro.tv.download;

/**
 * A download's state as the detail screens show it, read from DownloadItem's status column
 * ("queued", "running", "paused", "done", "failed" or "error").
 */
public enum DownloadState {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED;

    public static DownloadState fromStatus(String status) {
        if (status == null) {
            return QUEUED;
        }
        switch (status) {
            case "running":
                return DOWNLOADING;
            case "paused":
                return PAUSED;
            case "done":
                return COMPLETED;
            case "failed":
            case "error":
                return FAILED;
            default:
                return QUEUED;
        }
    }
}
