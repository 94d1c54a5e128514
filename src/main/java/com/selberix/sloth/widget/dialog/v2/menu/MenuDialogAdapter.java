/*
 * Binds a list of strings to RecyclerView rows, one TextView per string. Each bind attaches a
 * click listener that passes that row's string to the registered OnMenuItemClickListener.
 */
package com.selberix.sloth.widget.dialog.v2.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelroza.core.R;

import java.util.List;

/**
 * One row per menu text; a tap on a row hands its text to the OnMenuItemClickListener.
 */
public class MenuDialogAdapter extends RecyclerView.Adapter<MenuDialogAdapter.Holder> {

    private final LayoutInflater mInflater;
    private final List<String> mMenus;
    private OnMenuItemClickListener mListener;

    public MenuDialogAdapter(Context context, List<String> menus) {
        this.mInflater = LayoutInflater.from(context);
        // The list is kept by reference, so changes made to it by the caller show up at the next
        // bind.
        this.mMenus = menus;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the row layout must be a TextView, because the Holder takes it as one.
        return new Holder((TextView) mInflater.inflate(R.layout.item_dialog_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String txt = mMenus.get(position);
        holder.text.setText(txt);
        // A new listener on every bind captures the text of the current position, so a recycled
        // row reports its new text rather than an old one.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the rows are bound.
                if (mListener != null) {
                    mListener.onMenuItemSelected(txt);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty menu, with 0 rows.
        return mMenus == null ? 0 : mMenus.size();
    }

    /**
     * The row view and its text view are the same object.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemSelected(String txt);
    }
}
