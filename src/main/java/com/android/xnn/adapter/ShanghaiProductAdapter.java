package com.android.xnn.adapter;

import android.content.Context;

import com.android.xnn.R;
import com.android.xnn.entity.Content;

import java.util.List;

/**
 * 上海商品 grid on the home page: picture and title. Clicks come from the grid's item listener.
 */
public class ShanghaiProductAdapter extends AddrProductAdapter {

    public ShanghaiProductAdapter(List<Content> list, Context context) {
        super(list, context, R.layout.item_sh_product, R.id.tv_sh_pro_title, R.id.sdv_sh_pro_image);
    }
}
