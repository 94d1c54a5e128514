/*
 * Shows two tabs of category grids, each filled from an asynchronous ContentModel lookup, plus a
 * third panel for the categories under whichever grid item was tapped. tabClick picks the visible
 * tab layout and records the choice in index. showSecContent loads the sub-categories, swaps the
 * panel in and routes a sub-category tap to GoodsShowActivity. onBackPressed reads index to close
 * the panel before falling back to the default behaviour.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.adapter.ProductAdapter;
import com.android.xnn.entity.CategoryPro;
import com.android.xnn.model.ContentModel;
import com.selberix.sloth.widget.SlothGridView;

public class GroupActivity extends BaseActivity {

    @Bind(R.id.group_tab1)
    public TextView mGroupTab1;
    @Bind(R.id.group_tab2)
    public TextView mGroupTab2;
    @Bind(R.id.group_addr)
    SlothGridView mGroupAddr;
    @Bind(R.id.group_product)
    SlothGridView mGroupProduct;
    @Bind(R.id.product_layout)
    ScrollView mProductLayout;
    @Bind(R.id.addr_layout)
    ScrollView mAddrLayout;
    @Bind(R.id.sc_second_content)
    ScrollView sc_second_content;
    @Bind(R.id.sgv_second_content)
    SlothGridView sgv_second_content;
    private ProductAdapter mProductAdapter;
    private ProductAdapter mGroupAddrAdapter;
    /**
     * Holds the selected tab, 0 for group_tab1 and 1 for group_tab2, so onBackPressed can restore
     * the matching layout after closing the sub-category panel.
     */
    int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        // Binding comes before the loads and the tabClick call below, because their callbacks and
        // the tab styling write to the bound views.
        ButterKnife.bind(this);
        initToolBar();
        setActionBackVisible(true);
        initProduct();
        initAddr();
        // Selecting the first tab at start styles both tabs and shows the product layout; this
        // works because mGroupTab1's id is group_tab1, which the switch in tabClick matches.
        tabClick(mGroupTab1);
    }

    private void initAddr() {
        // The grid gets an adapter only when the response carries a list; with a null list it
        // stays empty. Tapping an item opens its sub-categories through showSecContent.
        ContentModel.get().getcategoryPro(10, rsp -> {
            if (rsp.getCategoryPro() != null) {
                mGroupAddrAdapter = new ProductAdapter(rsp.getCategoryPro(), this);
                mGroupAddrAdapter.setonItemClickListern(c -> showSecContent(c));
                mGroupAddr.setAdapter(mGroupAddrAdapter);
            }
        });
    }

    private void initProduct() {
        // Same flow as initAddr with a different id, for the grid shown on the first tab.
        ContentModel.get().getcategoryPro(11, rsp -> {
            if (rsp.getCategoryPro() != null) {
                mProductAdapter = new ProductAdapter(rsp.getCategoryPro(), this);
                mProductAdapter.setonItemClickListern(c -> showSecContent(c));
                mGroupProduct.setAdapter(mProductAdapter);
            }
        });
    }

    private void showSecContent(CategoryPro c) {
        // The clicked category's id goes to the same lookup the grids use, and the result replaces
        // any earlier adapter on the shared sub-category grid. Both tab layouts are hidden only
        // once a non-null list arrives.
        ContentModel.get().getcategoryPro(c.getId(), rsp -> {
            if (rsp.getCategoryPro() != null) {
                ProductAdapter p = new ProductAdapter(rsp.getCategoryPro(), this);
                p.setonItemClickListern(d -> {
                    // A sub-category tap passes its id and title to GoodsShowActivity as the catid
                    // and title extras.
                    Intent intent = new Intent(this, GoodsShowActivity.class);
                    intent.putExtra("catid", d.getId());
                    intent.putExtra("title", d.getTitle());
                    startActivity(intent);
                });
                sgv_second_content.setAdapter(p);
                sc_second_content.setVisibility(View.VISIBLE);
                mProductLayout.setVisibility(View.GONE);
                mAddrLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sub-category panel; for example, with index 1 it hides the
        // panel and shows the address layout again. Only with the panel hidden does back leave the
        // activity.
        if (sc_second_content.getVisibility() == View.VISIBLE) {
            sc_second_content.setVisibility(View.GONE);
            if (index == 0) {
                mProductLayout.setVisibility(View.VISIBLE);
                mAddrLayout.setVisibility(View.GONE);
            } else {
                mProductLayout.setVisibility(View.GONE);
                mAddrLayout.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.group_tab1, R.id.group_tab2})
    public void tabClick(View v) {
        // Switching tabs always closes the sub-category panel, so back after a tab switch leaves
        // the activity.
        sc_second_content.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.group_tab1:
                index = 0;
                mGroupTab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_selector_bg));
                mGroupTab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_no_selector_bg));
                mGroupTab1.setTextColor(getResources().getColor(R.color.actionbar_red));
                mGroupTab2.setTextColor(getResources().getColor(R.color.setting_item_title_color));
                mProductLayout.setVisibility(View.VISIBLE);
                mAddrLayout.setVisibility(View.GONE);
                break;
            case R.id.group_tab2:
                index = 1;
                mGroupTab2.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_selector_bg));
                mGroupTab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_no_selector_bg));
                mGroupTab2.setTextColor(getResources().getColor(R.color.actionbar_red));
                mGroupTab1.setTextColor(getResources().getColor(R.color.setting_item_title_color));
                mAddrLayout.setVisibility(View.VISIBLE);
                mProductLayout.setVisibility(View.GONE);
                break;
        }
    }
}
