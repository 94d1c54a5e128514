/*
 * Lists stored push messages newest first and opens a web page when a message is tapped. onCreate
 * sets the layout and binds the views, then builds the list and adapter before the first load,
 * because initData fills the list that initView creates. initData reads every saved JpushMsg,
 * turns each into a JpushModel and refreshes the shared list in place, and a swipe runs the same
 * load again. The adapter and the click handler both read mJpushModels, so positions stay aligned
 * only while that one list object is kept.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.model.JpushModel;
import com.android.xnn.model.JpushMsg;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJDB;

public class ShowMsgActivity extends BaseActivity {

    public static final String CLICKED_FROM_NOTICE = "clicked_from_notice";

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout srlRefresh;
    @Bind(R.id.data_list)
    RecyclerView rvInfoList;
    @Bind(R.id.no_data)
    LinearLayout llNoDataLayout;

    /**
     * Backs the adapter. initData empties and refills this same object rather than replacing it,
     * so the adapter sees each reload.
     */
    List<JpushModel> mJpushModels;
    ItemAdapter mItemAdapter;
    String mAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_msg);
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initData();

    }

    private void initView() {
        mJpushModels = new ArrayList<>();
        mItemAdapter = new ItemAdapter(mJpushModels);
        rvInfoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mItemAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes mJpushModels directly, because the adapter wraps that same
                // list. A message without data has no page to open.
                JpushModel model = mJpushModels.get(i);
                if (model.data == null) {
                    return;
                }
                Intent intent = new Intent(ShowMsgActivity.this, Sloth2WebActivity.class);
                intent.putExtra("url", model.data.jump_url);
                startActivity(intent);
            }
        });
        rvInfoList.setAdapter(mItemAdapter);

        // Pull to refresh reloads everything from the database, and initData also stops the
        // spinner.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

    }

    View.OnClickListener mHolderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseViewHolder helper = (BaseViewHolder) v.getTag();
            int index = helper.getAdapterPosition();
            JpushModel model = mJpushModels.get(index);
            switch (v.getId()) {
                case R.id.show_btn: {

                }
                break;
                default:
                    break;
            }

        }
    };

    /**
     * Shows one message per row with the item_msg layout, over the list passed to the constructor.
     */
    class ItemAdapter extends BaseItemDraggableAdapter<JpushModel> {

        public ItemAdapter(List data) {
            super(R.layout.item_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JpushModel item) {
            helper.setText(R.id.msg_title, item.title);
            // item.time holds seconds here, as set by initData, and it is formatted with the
            // yyyy-MM-dd pattern.
            helper.setText(R.id.msg_time, DateUtils.formatSecondTimestamp(item.time, "yyyy-MM-dd"));
            helper.setText(R.id.msg_value, item.body);

        }
    }

    private void initData() {
        // Clearing first keeps a refresh from adding a second copy of every message.
        mJpushModels.clear();
        KJDB mKjdb = KJDB.getDefaultInstance();
        // Rows come back sorted by the time column, newest first. The null check covers a query
        // that returns no list.
        List<JpushMsg> models = mKjdb.findAll(JpushMsg.class, "time desc");
        if (models != null) {
            for (JpushMsg msg : models) {
                Gson gson = new Gson();
                // Gson returns null when extras is null, which leads to the fallback below.
                JpushModel model = gson.fromJson(msg.extras, JpushModel.class);
                if (model == null) {
                    // a message without extras shows its own text
                    model = new JpushModel();
                    model.body = msg.msg;
                }
                // stored time is in milliseconds, the adapter formats seconds
                model.time = (msg.time / 1000L);
                mJpushModels.add(model);
            }
        }

        // This runs after both a full load and an empty one, so the spinner stops and the empty
        // view is shown or hidden even when nothing was stored.
        mItemAdapter.notifyDataSetChanged();
        srlRefresh.setRefreshing(false);
        if (mJpushModels.size() == 0) {
            llNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            llNoDataLayout.setVisibility(View.GONE);
        }
    }
}
