// Stand-in for androidx.databinding:viewbinding (not on Maven Central): the bound layout's root.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
