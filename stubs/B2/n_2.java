// Stand-in under the shrunk name B2.n_2: com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener.
package B2;

import com.google.android.material.navigation.NavigationBarView;

public interface n_2 extends NavigationBarView.OnItemReselectedListener {
}
