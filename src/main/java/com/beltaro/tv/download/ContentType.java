package com.beltaro.tv.download;

/**
 * What a download holds; the name in lower case is DownloadItem's mediaKind ("movie", "episode").
 */
public enum ContentType {
    MOVIE,
    EPISODE;

    public String kind() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
