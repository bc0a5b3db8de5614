// Stand-in for androidx.viewbinding (ViewBinding), which no registry here serves: only the members this app calls.
package androidx.viewbinding;

import android.view.View;


/** Implemented by the generated *Binding classes. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
