/*
 * Immutable set of four flags and a day count that describe what a provider offers. It has a
 * masked copy helper, and equals, hashCode and toString work over all five fields as values.
 */
package app.playlist;

public final class ProviderCapabilities {

    public final boolean hasEpg;
    public final boolean hasCatchUp;
    public final int catchUpDays;
    public final boolean hasFeature;
    public final boolean hasSeries;

    public ProviderCapabilities(boolean hasEpg, boolean hasCatchUp, int catchUpDays, boolean hasFeature, boolean hasSeries) {
        this.hasEpg = hasEpg;
        this.hasCatchUp = hasCatchUp;
        this.catchUpDays = catchUpDays;
        this.hasFeature = hasFeature;
        this.hasSeries = hasSeries;
    }

    // Each set bit in mask takes that value from the source instead of the argument
    public static ProviderCapabilities copy(ProviderCapabilities providercapabilities, boolean hasEpg, boolean hasCatchUp, int catchUpDays, boolean hasFeature, boolean hasSeries, int mask) {
        // Bits 1, 2, 4, 8 and 0x10 map to hasEpg, hasCatchUp, catchUpDays, hasFeature and
        // hasSeries, in that order. For example, mask 0x1B (16+8+2+1) takes every field from the
        // source except catchUpDays. So copy(src, false, false, 7, false, false, 0x1B) changes
        // only catchUpDays, to 7.
        if((mask & 1) != 0)
        {
            hasEpg = providercapabilities.hasEpg;
        }
        if((mask & 2) != 0)
        {
            hasCatchUp = providercapabilities.hasCatchUp;
        }
        if((mask & 4) != 0)
        {
            catchUpDays = providercapabilities.catchUpDays;
        }
        if((mask & 8) != 0)
        {
            hasFeature = providercapabilities.hasFeature;
        }
        if((mask & 0x10) != 0)
        {
            hasSeries = providercapabilities.hasSeries;
        }
        return new ProviderCapabilities(hasEpg, hasCatchUp, catchUpDays, hasFeature, hasSeries);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if(this != obj)
        {
            if(!(obj instanceof ProviderCapabilities))
            {
                return false;
            }
            ProviderCapabilities providercapabilities = (ProviderCapabilities)obj;
            // All five fields must match. They are primitives compared directly, so no null
            // handling is needed.
            if(hasEpg != providercapabilities.hasEpg || hasCatchUp != providercapabilities.hasCatchUp || catchUpDays != providercapabilities.catchUpDays || hasFeature != providercapabilities.hasFeature || hasSeries != providercapabilities.hasSeries)
            {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int epg = Boolean.hashCode(hasEpg);
        int catchUp = Boolean.hashCode(hasCatchUp);
        int days = Integer.hashCode(catchUpDays);
        int feature = Boolean.hashCode(hasFeature);
        int series = Boolean.hashCode(hasSeries);
        // Folds the fields with the usual multiplier of 31 in declaration order, so changing the
        // field order changes the hashes.
        return (((epg * 31 + catchUp) * 31 + days) * 31 + feature) * 31 + series;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("ProviderCapabilities(hasEpg=");
        stringbuilder.append(hasEpg);
        stringbuilder.append(", hasCatchUp=");
        stringbuilder.append(hasCatchUp);
        stringbuilder.append(", catchUpDays=");
        stringbuilder.append(catchUpDays);
        stringbuilder.append("");
        stringbuilder.append(hasFeature);
        stringbuilder.append(", hasSeries=");
        stringbuilder.append(hasSeries);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}
