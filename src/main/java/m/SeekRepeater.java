package m;

/**
 * The repeat task SeekKeyListener posts while a D-pad seek key is held (PlayerActivity's
 * SeekRepeatTask); SeekKeyListener only posts and removes it.
 */
public abstract class SeekRepeater implements Runnable {
}
