/*
 * Grid adapter for CategoryPro items on the item_main_product row. getView sets the title and
 * loads the picture from the image path joined to the shop address. Items are read from the list
 * given in the constructor, by position.
 */
package com.android.xnn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.entity.CategoryPro;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Category grid on the home page: picture and title of each category. Clicks come from the grid's
 * item listener.
 */
public class MainProductAdapter extends BaseAdapter {

    private List<CategoryPro> list;
    private Context context;

    public MainProductAdapter(List<CategoryPro> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so later changes to that list show once
        // the grid is told to refresh.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, not the category's own id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are recycled: a new one is inflated only when the grid gives none to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_product, viewGroup, false);
        }
        CategoryPro item = list.get(position);
        ((TextView) view.findViewById(R.id.product_name)).setText(item.getTitle());
        // 图片地址为相对路径，需拼接站点地址
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            ((SimpleDraweeView) view.findViewById(R.id.product_img)).setImageURI("http://www.shop.example" + item.getImageUrl());
        } else {
            // a recycled row keeps no picture of the product it showed before
            ((SimpleDraweeView) view.findViewById(R.id.product_img)).setImageURI((String) null);
        }
        return view;
    }
}
