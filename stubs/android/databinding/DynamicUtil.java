// A working replacement for the data-binding runtime helper that the served library lacks, written from its callers.
package android.databinding;

import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Resource lookups for generated binding code.
 */
public class DynamicUtil {

    /** The colour resource resolved in the view's context. */
    public static int getColorFromResource(View root, int resourceId) {
        return ContextCompat.getColor(root.getContext(), resourceId);
    }
}
