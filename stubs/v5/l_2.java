// Stand-in under the shrunk name v5.l_2 (R8 merged): NavHostFragment.findNavController with the NavController calls made
// on its result, and kotlin.text's Regex find step.
package v5;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import java.util.regex.Matcher;

/** m(fragment) holds the fragment's NavController; m(id, args, options) navigates and p() pops the back stack. */
public final class l_2 {
    public final NavController controller;

    public l_2(NavController controller) {
        this.controller = controller;
    }

    // findNavController(fragment)
    public static l_2 m(Fragment fragment) {
        return new l_2(NavHostFragment.findNavController(fragment));
    }

    // navigate(resId, args, navOptions)
    public final void m(int resId, Bundle args, NavOptions navOptions) {
        this.controller.navigate(resId, args, navOptions);
    }

    // popBackStack()
    public final boolean p() {
        return this.controller.popBackStack();
    }

    // The next match of the matcher from the given index, or null.
    public static a5.e_2 a(Matcher matcher, int from, CharSequence input) {
        return a5.e_2.find(matcher, from, input);
    }
}
