package com.android.xnn.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content screens' lists as a user sees them: laid out tall enough for every row, so the
 * load-more footer is bound (and asks for the next page) when it is reached.
 */
final class Lists {

    private Lists() {
    }

    /** Lays the list out and returns the rows shown (the load-more footer not counted). */
    static int rows(RecyclerView rv) {
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(40000, EXACTLY));
        rv.layout(0, 0, 480, 40000);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            n += rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0 ? 1 : 0;
        }
        return n;
    }

    /** True when the list shows n rows and no load-more footer. */
    static boolean ended(RecyclerView rv, int n) {
        return rows(rv) == n && rv.getAdapter().getItemCount() == n;
    }

    /** The text of a view of row i. */
    static String text(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Taps row i and returns the url extra of the screen it starts. */
    static String open(Activity a, RecyclerView rv, int i) {
        rv.getChildAt(i).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
