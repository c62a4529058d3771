package app.recording;

/**
 * How StreamRecorder writes a stream: a bundled asset copied as is, an HLS playlist whose segments
 * are appended into one .ts file, or a raw stream copied byte for byte. ActionRunner picks the
 * branch by ordinal, so the order stays ASSET, HLS, RAW.
 */
public enum RecordingFormat {
    ASSET,
    HLS,
    RAW
}
