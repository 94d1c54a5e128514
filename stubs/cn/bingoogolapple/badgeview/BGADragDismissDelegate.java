// Stand-in for the modified badge library: told when a badge is dragged away (dragging is not rebuilt).
package cn.bingoogolapple.badgeview;

import android.view.View;

public interface BGADragDismissDelegate {
    void onDismiss(View badgeable);
}
