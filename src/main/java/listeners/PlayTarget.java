package listeners;

/**
 * A screen whose play button ActionClickListener variant 6 hands the click to.
 */
public interface PlayTarget {
    void playHero();
}
