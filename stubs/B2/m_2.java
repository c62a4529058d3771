// Stand-in under the shrunk name B2.m_2: com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener.
package B2;

import com.google.android.material.navigation.NavigationBarView;

public interface m_2 extends NavigationBarView.OnItemSelectedListener {
}
