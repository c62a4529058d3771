// Stand-in under the shrunk name destinations.CctDestinations: com.google.android.datatransport.cct.CCTDestination.
package destinations;

import com.google.android.datatransport.cct.CCTDestination;

public final class CctDestinations {
    public static final CCTDestination DEFAULT = CCTDestination.INSTANCE;
}
