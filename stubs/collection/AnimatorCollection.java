// Stand-in under the shrunk name collection.AnimatorCollection: androidx.transition's map of running animators
// (an androidx.collection.ArrayMap keyed by Animator).
package collection;

import android.animation.Animator;

import androidx.collection.ArrayMap;

public class AnimatorCollection extends ArrayMap<Animator, Object> {
}
