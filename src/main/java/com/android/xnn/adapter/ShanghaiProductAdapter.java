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
 * 上海商品 grid on the home page: picture and title. Clicks come from the grid's item listener.
 */
public class ShanghaiProductAdapter extends BaseAdapter {

    private List<Content> list;
    private Context context;

    public ShanghaiProductAdapter(List<Content> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sh_product, viewGroup, false);
        }
        Content item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_sh_pro_title)).setText(item.getTitle());
        // 图片地址为相对路径，需拼接站点地址
        if (!TextUtils.isEmpty(item.getThumb())) {
            ((SimpleDraweeView) view.findViewById(R.id.sdv_sh_pro_image)).setImageURI("http://www.app-server.example" + item.getThumb());
        }
        return view;
    }
}
