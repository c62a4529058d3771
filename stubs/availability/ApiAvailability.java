// Stand-in under the shrunk name availability.ApiAvailability: com.google.android.gms.common.GoogleApiAvailability.
package availability;

import com.google.android.gms.common.GoogleApiAvailability;

public class ApiAvailability extends GoogleApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
}
