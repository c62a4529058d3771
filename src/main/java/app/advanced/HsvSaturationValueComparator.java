/*
 * Arguments are cast to float[] and only indices 1 and 2 are read; comparing the second's score
 * against the first's reverses the order, so a triple scoring 0.9 × 0.8 = 0.72 sorts before one
 * scoring 0.5.
 */
package app.advanced;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Orders HSV triples by saturation times value, highest first. */
public final class HsvSaturationValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        float[] secondHsv = (float[]) second;
        Float secondScore = secondHsv[1] * secondHsv[2];
        float[] firstHsv = (float[]) first;
        return ComparisonsKt.compareValues(secondScore, firstHsv[1] * firstHsv[2]);
    }
}
