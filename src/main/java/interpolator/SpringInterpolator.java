package interpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/** The reward flight's easing: the older version of this dialog used LinearOutSlowInInterpolator here. */
public class SpringInterpolator extends LinearOutSlowInInterpolator {
}
