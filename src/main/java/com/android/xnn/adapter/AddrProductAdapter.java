/*
 * Grid adapter for Content items. Each row shows the title and, when the item has a thumb, a
 * picture loaded from the thumb path joined to the site address. The public constructor uses the
 * partner row. The package constructor lets subclasses give their own layout, title id and picture
 * id, which getView then uses in place of the partner ones.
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
import com.android.xnn.entity.Content;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 伙伴服务 grid on the home page: logo and name. Clicks come from the grid's item listener.
 */
public class AddrProductAdapter extends BaseAdapter {

    private List<Content> list;
    private Context context;
    /**
     * Layout and view ids are fixed per adapter, so every row of one grid uses the same row
     * layout.
     */
    private final int layout;
    private final int titleId;
    private final int imageId;

    public AddrProductAdapter(List<Content> list, Context context) {
        this(list, context, R.layout.item_partner, R.id.partner_name, R.id.partner_img);
    }

    /** The same grid on another row layout, with the ids of its title and picture. */
    AddrProductAdapter(List<Content> list, Context context, int layout, int titleId, int imageId) {
        this.list = list;
        this.context = context;
        this.layout = layout;
        this.titleId = titleId;
        this.imageId = imageId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a place in the list, not a particular
        // item.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Rows are recycled: a new one is inflated only when the grid gives none to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        }
        Content item = list.get(position);
        ((TextView) view.findViewById(titleId)).setText(item.getTitle());
        // 图片地址为相对路径，需拼接站点地址
        if (!TextUtils.isEmpty(item.getThumb())) {
            ((SimpleDraweeView) view.findViewById(imageId)).setImageURI("http://www.app-server.example" + item.getThumb());
        }
        // The row is returned filled so subclasses such as MoreProductAdapter can call this and
        // add their own fields.
        return view;
    }
}
