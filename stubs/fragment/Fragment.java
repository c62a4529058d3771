// Stand-in under the name fragment.Fragment: androidx.fragment.app.Fragment with its renamed members (same as d0.y_2).
package fragment;

public abstract class Fragment extends d0.y_2 {
}
