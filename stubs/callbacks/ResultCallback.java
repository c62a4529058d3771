// Stand-in under the shrunk name callbacks.ResultCallback: androidx.core.provider.FontsContractCompat.FontRequestCallback.
package callbacks;

import androidx.core.provider.FontsContractCompat;

public abstract class ResultCallback extends FontsContractCompat.FontRequestCallback {
}
