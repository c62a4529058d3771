// Stand-in under the shrunk name transitions.AnimatedTransition: androidx.transition.Transition with its list of current
// animators (mCurrentAnimators, here runningAnimators).
package transitions;

import android.animation.Animator;

import androidx.transition.Transition;

import java.util.ArrayList;

public abstract class AnimatedTransition extends Transition {
    public final ArrayList<Animator> runningAnimators = new ArrayList<>();
}
