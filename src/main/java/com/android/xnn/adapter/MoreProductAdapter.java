package com.android.xnn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.entity.Content;

import java.util.List;

/**
 * Product list on the home page: picture, title and description. Clicks come from the grid's item listener.
 */
public class MoreProductAdapter extends AddrProductAdapter {

    public MoreProductAdapter(List<Content> list, Context context) {
        super(list, context, R.layout.item_n_product, R.id.tv_sh_pro_title, R.id.sdv_sh_pro_image);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = super.getView(position, view, viewGroup);
        ((TextView) view.findViewById(R.id.tv_sh_pro_info)).setText(((Content) getItem(position)).getDescription());
        return view;
    }
}
