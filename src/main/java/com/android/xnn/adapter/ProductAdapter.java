/*
 * Binds a list of CategoryPro items to product rows showing an image and a title, and hands a
 * tapped item to one optional listener. The list and context come from the constructor. Count and
 * item are read straight from that list, and the row position serves as the id. getView inflates
 * or reuses a row, fills it from the item at that position, and wires the row's tap to whatever
 * listener is set at tap time.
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

public class ProductAdapter extends BaseAdapter {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still gets
     * taps; while null, taps are ignored.
     */
    ProductAdapter.Click mClickListener;

    public void setonItemClickListern(ProductAdapter.Click l) {
        mClickListener = l;
    }


    public interface Click {
        void onclick(CategoryPro v);
    }


    public class ViewHold {
        public SimpleDraweeView img;
        public TextView textView;
    }

    private List<CategoryPro> list;
    private Context context;

    public ProductAdapter(List<CategoryPro> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The id is just the position, so it follows the row's place, not the item, when the list
        // changes.
        return position;
    }

    /**
     * Recycled rows reuse the holder kept in the view tag. Each bind resets the title and the
     * click target. A null or empty image URL clears the image.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        if (view == null) {
            viewHold = new ViewHold();
            view = LayoutInflater.from(context).inflate(R.layout.item_main_product, viewGroup, false);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }

        final CategoryPro c = list.get(position);
        // The holder's views are looked up again on every bind, even for a reused row.
        viewHold.img=(SimpleDraweeView) view.findViewById(R.id.product_img);
        viewHold.textView = (TextView) view.findViewById(R.id.product_name);
        viewHold.textView.setText(c.getTitle());
        // 图片地址为相对路径，需拼接站点地址
        if (!TextUtils.isEmpty(c.getImageUrl())){

            viewHold.img.setImageURI("http://www.shop.example" + c.getImageUrl());
        } else {
            viewHold.img.setImageURI((String) null);
        }
        // A new listener is set on each bind, so a reused row reports the item it now shows, not
        // its earlier one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null)
                    mClickListener.onclick(c);
            }
        });
        return view;
    }
}
