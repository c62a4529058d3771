/*
 * Copies each animated Int value of a ValueAnimator into a LoadingIndicator by storing it as
 * progress, moving the progress bar and showing it as percentage text.
 */
package app.playlist

import android.animation.ValueAnimator

class ProgressAnimatorListener(
    private val state: LoadingIndicator,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            when (mode) {
                0 -> {
                    // The cast needs an animator built from int values; float values would throw
                    // ClassCastException.
                    val value = animation.animatedValue as Int
                    state.progress = value
                    state.progressBar?.progress = value
                    state.percentText?.text = "$value%"
                    return
                }

                else -> {
                    val value2 = animation.animatedValue as Int
                    state.progress = value2
                    state.progressBar?.progress = value2
                    state.percentText?.text = "$value2%"
                    return
                }
            }
        }
    }
