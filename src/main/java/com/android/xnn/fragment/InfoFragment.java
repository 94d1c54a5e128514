/*
 * Shows stored push messages as a newest-first list that reloads on a swipe and whenever a "jpush"
 * event arrives on RxBus. Each reload reads every JpushMsg row from the KJDB store, turns its
 * extras JSON into a JpushModel, and refills the one list that the adapter and the click handler
 * share. Views must be bound in onCreateView before onViewCreated runs initView, and initView must
 * create the list and adapter before initData fills them. Tapping a row opens its jump URL in a
 * web activity; an empty store shows the no-data layout instead.
 */
package com.android.xnn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.model.JpushModel;
import com.android.xnn.model.JpushMsg;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJDB;

/**
 * 消息页面
 */

public class InfoFragment extends BaseFragment {

    @Bind(R.id.data_list)
    RecyclerView rvInfoList;

    @Bind(R.id.no_data)
    LinearLayout llNoDataLayout;

    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout srlRefresh;

    String mAction;
    /**
     * Shared by the adapter and the click handler; initData clears and refills this same instance
     * and never replaces it, so the adapter sees each reload.
     */
    List<JpushModel> mJpushModels;
    ItemAdapter mItemAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes callback to "jpush" events for the fragment's whole lifetime.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration of onCreate, so no reload runs on a destroyed fragment.
        RxBus.get().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_msg, container, false);
        // Fills the @Bind fields through the generated view binder; initView dereferences them
        // right after.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mJpushModels = new ArrayList<>();
        mItemAdapter = new ItemAdapter(mJpushModels);
        // Vertical and not reversed, so the first list entry, the newest message, sits at the top.
        rvInfoList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mItemAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes mJpushModels directly because the adapter is backed by this
                // same list instance. A message without data has no page to open.
                JpushModel jpushModel = mJpushModels.get(i);
                if (jpushModel.data == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                intent.putExtra("url", jpushModel.data.jump_url);
                startActivity(intent);
            }
        });

        rvInfoList.setAdapter(mItemAdapter);
        // A swipe reloads from the store; initData itself ends the spinner.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {
        // Clearing first makes a reload replace the rows rather than append duplicates.
        mJpushModels.clear();
        // A null result leaves the list empty, which then shows the no-data layout.
        List<JpushMsg> all = KJDB.getDefaultInstance().findAll(JpushMsg.class, "time desc");
        if(all != null) {
            for (JpushMsg jpushMsg : all) {
                Gson gson = new Gson();
                // Gson returns null for null or empty extras, which the next branch covers.
                JpushModel jpushModel = gson.fromJson(jpushMsg.extras, JpushModel.class);
                if (jpushModel == null) {
                    // a message without extras shows its own text
                    jpushModel = new JpushModel();
                    jpushModel.body = jpushMsg.msg;
                }
                // The stored time is divided by 1000 because the adapter formats seconds, e.g.
                // 1500000000000 becomes 1500000000.
                jpushModel.time = jpushMsg.time / 1000;
                mJpushModels.add(jpushModel);
            }
        }
        // Runs after the whole list is rebuilt; stopping the spinner here covers reloads from a
        // swipe, the bus and onViewCreated alike.
        mItemAdapter.notifyDataSetChanged();
        srlRefresh.setRefreshing(false);
        // The empty-state layout is shown only when no message was loaded, and hidden otherwise.
        if (mJpushModels.size() == 0) {
            llNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            llNoDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because initData touches views; the string payload is not read.
     */
    @Subscribe(tags = {@Tag("jpush")}, thread = EventThread.MAIN_THREAD)
    public void callback(String str) {
        initData();
    }

    /**
     * Binds each JpushModel to one item_msg row; the raw List passed in is the fragment's
     * mJpushModels.
     */
    class ItemAdapter extends BaseItemDraggableAdapter<JpushModel> {

        public ItemAdapter(List data) {
            super(R.layout.item_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JpushModel item) {
            helper.setText(R.id.msg_title, item.title);
            // item.time already holds seconds from initData and is shown as year, month and day
            // only.
            helper.setText(R.id.msg_time,
                    DateUtils.formatSecondTimestamp(item.time, "yyyy-MM-dd"));
            helper.setText(R.id.msg_value, item.body);
        }
    }
}
