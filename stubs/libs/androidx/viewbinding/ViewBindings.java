// Stand-in for androidx.viewbinding (ViewBindings), which no registry here serves: only the members this app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;


/** Lookup helper used by the generated *Binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Looks for a view with the given id among the descendants of rootView (rootView itself is not
     * checked). Returns null when rootView is not a ViewGroup or no descendant has that id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
