/*
 * Shows a two-column grid of category items fetched through ContentModel with the fixed argument
 * 10, and opens Group2Activity for a tapped item with its id and title. onCreate binds the views,
 * then initView builds the list, adapter and listeners, then initData starts a load; that order
 * matters because initData clears the list initView creates. The one mCategoryPros list is shared
 * by the adapter, the click listener and the response handler, so each reload edits it in place
 * and then notifies the adapter. Pull-to-refresh reruns the same load.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.entity.CategoryPro;
import com.android.xnn.model.ContentModel;
import com.android.xnn.network.rsp.CategoryProResponse;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vlonjatg.progressactivity.LoadIndicatorFrame;

import java.util.ArrayList;
import java.util.List;

public class Group1Activity extends BaseActivity {

    @Bind(R.id.no_data)
    TextView tvNoData;
    @Bind(R.id.data_list)
    RecyclerView rvDataList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.load_ind_frame)
    LoadIndicatorFrame mLoadIndicatorFrame;

    ItemAdapter mItemAdapter;
    /**
     * Handed to the adapter as its backing data, so grid position i is index i here.
     */
    List<CategoryPro> mCategoryPros;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group1);
        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);
        initToolBar(getIntent().getStringExtra("title"));
        setActionBackVisible(true);
        initView();
        initData();
    }

    private void initView() {
        mCategoryPros = new ArrayList<>();
        mItemAdapter = new ItemAdapter(mCategoryPros);
        rvDataList.setLayoutManager(new GridLayoutManager(this, 2));
        rvDataList.setAdapter(mItemAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        mItemAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                CategoryPro pro = mCategoryPros.get(i);
                Intent intent = new Intent(Group1Activity.this, Group2Activity.class);
                intent.putExtra("catid", pro.getId());
                intent.putExtra("title", pro.getTitle());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        // Emptying the list first makes a refresh replace the items instead of appending
        // duplicates.
        mCategoryPros.clear();
        mLoadIndicatorFrame.showLoading();
        ContentModel.get().getcategoryPro(10, rsp -> handleCategoryResponse(rsp));
    }


    final void handleCategoryResponse(CategoryProResponse rsp) {
        // A null list leaves mCategoryPros empty, and an empty one adds nothing either way.
        // Example: three categories returned give three cells and hide the no-data text; none
        // returned shows it.
        if (rsp.getCategoryPro() != null && rsp.getCategoryPro().size() > 0) {
            mCategoryPros.addAll(rsp.getCategoryPro());
        }
        mItemAdapter.notifyDataSetChanged();
        // Stops the refresh spinner whether the load came from a swipe or from onCreate.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadIndicatorFrame.showContent();
        if (mCategoryPros.size() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    class ItemAdapter extends BaseItemDraggableAdapter<CategoryPro> {

        public ItemAdapter(List data) {
            super(R.layout.item_main_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryPro product) {
            SimpleDraweeView img = helper.getView(R.id.product_img);
            // Without a non-empty path the image view is left unchanged; with one, the path is
            // appended to a fixed host prefix.
            if (product.getImageUrl() != null && !"".equals(product.getImageUrl())) {
                img.setImageURI("http://www.catalog.example" + product.getImageUrl());
            }
            helper.setText(R.id.product_name, product.getTitle());
        }

    }


}
