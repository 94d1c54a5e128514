package com.android.xnn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list adapter whose rows and load-more requests are handled by the screen that owns it.
 */
public class QAdapter<T> extends BaseQuickAdapter<T> {

    /**
     * The owner's part: convert fills a row; onLoadMoreRequested asks for the next page, with
     * finish true once every row of the list is shown.
     */
    public interface IQuickAdapter<T> {
        void convert(BaseViewHolder baseViewHolder, T t);

        void onLoadMoreRequested(boolean finish);
    }

    private IQuickAdapter<T> mIQuickAdapter;
    private RecyclerView mRecyclerView;
    private int mCount;
    private boolean mFinish;

    public QAdapter(int layoutResId, List<T> data, IQuickAdapter<T> iQuickAdapter) {
        super(layoutResId, data);
        mIQuickAdapter = iQuickAdapter;
        mCount = data == null ? 0 : data.size();
        setOnLoadMoreListener(() -> mIQuickAdapter.onLoadMoreRequested(mFinish));
    }

    public void setContextRecyclerView(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    /**
     * Shows a page: refresh replaces the rows and returns to the top, otherwise the rows are added.
     * The list is finished when there is no next id or total rows are held.
     */
    public void append(boolean refresh, List<T> list, Integer nextId, Integer total) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mCount = refresh ? list.size() : mCount + list.size();
        mFinish = nextId == null || total == null || mCount >= total;
        openLoadMore(true);
        if (refresh) {
            setNewData(list);
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            addData(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, T t) {
        mIQuickAdapter.convert(baseViewHolder, t);
    }
}
