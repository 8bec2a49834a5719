// Stand-in for androidx.fragment.app.FragmentationMagician (shipped with Fragmentation(x) 1.0.2):
// the fragments a FragmentManager holds.
package androidx.fragment.app;

import java.util.List;

public class FragmentationMagician {
    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
