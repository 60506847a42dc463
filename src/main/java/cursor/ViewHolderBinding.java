/*
 * Wraps a single View, while a static IconMap field is shared by every instance.
 */
package cursor;

import android.view.View;

import collections.IconMap;

public class ViewHolderBinding {
    public static IconMap systemCursors;

    public final View view;

    public ViewHolderBinding(View view) {
        this.view = view;
    }
}
