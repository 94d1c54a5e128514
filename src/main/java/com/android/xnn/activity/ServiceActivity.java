/*
 * Shows a one-column list of two fixed service entries. initView connects the list to an adapter
 * backed by mServiceData. initData fills that same list instance and notifies the adapter. A tap
 * is matched by the entry's title, and only 智能客服 opens the customer-service URL in the web
 * activity, titled 客服; a tap on the other entry does nothing.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.AppConfig;
import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.entity.Service;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selberix.sloth.app.ui.Sloth2WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity {

    ItemServiceAdapter mServiceAdapter;
    List<Service> mServiceData;
    @Bind(R.id.service_list)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        initToolBar();
        initView();
    }

    public void initView() {
        mServiceData = new ArrayList<>();
        mServiceAdapter = new ItemServiceAdapter(mServiceData);

        // A grid with a span count of 1 lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mServiceAdapter);
        // initData must run after the adapter is created, because it notifies that adapter and
        // adds to the list instance the adapter was given.
        initData();
        mServiceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position indexes mServiceData, the adapter's own list. The match is on the
                // title string, so that text must stay identical to the one set in initData.
                if (mServiceData.get(i).title.equals("智能客服")) {
                    Intent intent = new Intent(ServiceActivity.this, Sloth2WebActivity.class);
                    intent.putExtra("url", AppConfig.getCustomerServiceUrl());
                    intent.putExtra("title", "客服");
                    startActivity(intent);
                }
            }
        });
    }

    public void initData() {
        Service service = new Service();
        service.title = "智能客服";
        service.imgurl = R.mipmap.ic_service_periphery;
        service.imgtag = R.mipmap.ic_periphery_tag;
        service.url = "智能客服";

        Service service2 = new Service();
        service2.title = "周边服务";
        service2.imgurl = R.mipmap.ic_service_map;
        service2.imgtag = R.mipmap.ic_map_tag;
        service2.url = "周边服务";

        // Insertion order sets the display order: 周边服务 is at position 0 and 智能客服 is at position 1.
        mServiceData.add(service2);
        mServiceData.add(service);

        mServiceAdapter.notifyDataSetChanged();
    }


    /**
     * For each row, sets the icon and tag images from drawable resource ids held in imgurl and
     * imgtag, and sets the name from title.
     */
    class ItemServiceAdapter extends BaseItemDraggableAdapter<Service> {


        public ItemServiceAdapter(List data) {
            super(R.layout.item_service, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Service item) {
            helper.setImageResource(R.id.service_img, item.imgurl);
            helper.setImageResource(R.id.service_tag, item.imgtag);
            helper.setText(R.id.service_name, item.title);
        }

    }


}
