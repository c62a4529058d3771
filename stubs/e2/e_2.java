// Stand-in under the shrunk name e2.e_2: com.google.android.gms.tasks.OnFailureListener.
package e2;

import com.google.android.gms.tasks.OnFailureListener;

public interface e_2 extends OnFailureListener {
}
