/*
 * Wires a pull-to-refresh frame and an auto-load-more list view to a caller's AutoIml. init looks
 * up both views, adds an empty view, installs the refresh header and handlers, and starts one
 * refresh 100 ms later. Both gestures end in the caller's onRefresh or onLoadMore. After loading,
 * the caller passes its adapter and the total row count to setAdapter, then calls notifyDateChange
 * to stop both indicators and decide whether the load-more footer stays.
 */
package com.selberix.sloth.widget.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelroza.core.R;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class AutoLoadHelper implements AutoLoadMoreListener,AutoIml{

    protected PtrClassicFrameLayout mPtrFrame;
    protected AutoLoadMoreListView mListView;


    Integer mTotal;
    Integer mNextId;

    private Context mContext;

    private AutoIml mAutoIml;

    BaseAdapter mBaseAdapter;
    /**
     * rootView must be a ViewGroup, because the empty view is added to it through a cast.
     */
    public void init(View rootView, int ptrId, int listViewId,AutoIml autoIml,Context context) {
        mAutoIml = autoIml;
        mContext = context;
        mPtrFrame = (PtrClassicFrameLayout) rootView.findViewById(ptrId);
        mListView = (AutoLoadMoreListView) rootView.findViewById(listViewId);

        // Added to the root view beside the pull-to-refresh frame, so it is drawn in the list's
        // place whenever the adapter has no rows.
        mListView.setEmptyView(LayoutInflater.from(mContext).inflate(getEmptyView(),null));
        ((ViewGroup) rootView).addView(mListView.getEmptyView());
        //下拉刷新
        final PtrClassicHeader header = new PtrClassicHeader(mContext);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mListView.setLoadMoreListener(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Slog.d(this,"onRefreshBegin");
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean ableToRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                Slog.d(this,"ableToRefresh:"+ableToRefresh);
                return ableToRefresh;
            }
        });

        // One automatic refresh 100 ms after init goes through onRefreshBegin to the caller's
        // onRefresh, so the first data load needs no gesture.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh(false);
            }
        }, 100);

    }

    public AutoLoadHelper setAdapter(BaseAdapter baseAdapter,Integer total,Integer nextId){

        this.mBaseAdapter = baseAdapter;

        mListView.setAdapter(baseAdapter);

        // A null total or nextId keeps the value from an earlier call instead of clearing it.
        if(total!=null){
           this.mTotal = total;
        }
        if(nextId!=null){
            this.mNextId = nextId;
        }

        return this;
    }

    public void notifyDateChange(){

        // dismiss runs first. The size check below then overrides the footer settings it makes and
        // decides the final state.
        dismiss();

        if(mBaseAdapter!=null){
            mBaseAdapter.notifyDataSetChanged();
            int size = mBaseAdapter.getCount();
            // mTotal must already be set through setAdapter, because unboxing a null Integer
            // throws. With 20 rows and a total of 45 the footer stays; at 45 rows it is hidden.
            if (size >= mTotal) {
                mListView.setShowLoadMore(false);
            }else {
                mListView.setShowLoadMore(true);
            }
        }

    }

    private int getEmptyView(){

        return R.layout.content_empty;
    }

    private void hideRefresh() {
        mPtrFrame.refreshComplete();
        mListView.setShowLoadMore((mListView.getCount() > 0));
    }

    private void hideLoadMore() {
        mListView.loadMoreComplete();
        mListView.hideShowLoadMore();
    }

    private void dismiss() {
        hideRefresh();
        hideLoadMore();
    }


    @Override
    public void onLoadMoreBegin(AutoLoadMoreListView listView) {
        onLoadMore();
    }

    @Override
    public void onRefresh() {
        if(mAutoIml!=null){
            mAutoIml.onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if(mAutoIml!=null){
            mAutoIml.onLoadMore();
        }
    }
}
