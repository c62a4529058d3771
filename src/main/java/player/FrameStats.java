package player;

/** Frame counters of the current stream (PlayerActivity.frameStats). */
public class FrameStats {
}
