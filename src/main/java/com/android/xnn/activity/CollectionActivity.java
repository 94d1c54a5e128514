/*
 * Loads favourites page by page through NetManager into one shared list and offers a search box
 * that restarts the paging. initView builds the adapter over mCollectionDatas, attaches the
 * load-more, item-click and search listeners, and then requests the first page. Each getCollection
 * call sends the mNextId cursor and mSearchText. Its response appends rows and either advances the
 * cursor with load-more kept on, or resets it to 0 and turns load-more off.
 */
package com.android.xnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.entity.Collection;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.NetManager;
import com.android.xnn.network.req.CollectionRequest;
import com.android.xnn.network.rsp.CollectionResponse;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.KeyBoardUtils;
import com.selberix.sloth.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Paged list of collected items, fetched 10 per request with load-more. Tapping an item opens its
 * url in Sloth2WebActivity.
 */
public class CollectionActivity extends BaseActivity{
    @Bind(R.id.search_input)
    EditText etSearchInput;
    @Bind(R.id.data_list)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so clear and addAll on it change what is displayed
     * once the adapter is notified.
     */
    List<Collection> mCollectionDatas;
    ItemCollectionAdapter mCollectionAdapter;
    /**
     * The paging cursor is 0 for the first page and is afterwards set to the nextid from the last
     * response.
     */
    int mNextId=0;
    /**
     * Text of the last search, sent with every page; null (all favourites) before any search.
     */
    String mSearchText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initToolBar();
        initView();

    }

    /**
     * Results are appended to mCollectionDatas; a search clears the list before asking for page 1.
     */
    public void getCollection() {
        CollectionRequest param = new CollectionRequest(mNextId,10);
        param.searchText = mSearchText;
        addRxSubscription(NetManager.get().getCollection(
                param,
                new Action1<CollectionResponse>() {
                    @Override
                    public void call(CollectionResponse rsp) {
                        // A failed response changes neither the list nor the cursor and sends the
                        // adapter no load-more notification.
                        if (ErrorCode.isSuccess(rsp.error_code)) {
                            if (rsp.extra != null &&rsp.extra.data != null)
                            mCollectionDatas.addAll(rsp.extra.data);
                            // For example, nextid 20 stores 20 for the next request and keeps
                            // load-more on. A nextid of 0 or a missing extra resets the cursor to
                            // 0 and turns load-more off. Rows from a non-null data list are added
                            // even when the extra ends the paging.
                            if(rsp.extra != null && rsp.extra.nextid != 0){
                                mNextId = rsp.extra.nextid;
                                mCollectionAdapter.notifyDataChangedAfterLoadMore(true);
                            }else{
                                mNextId = 0;
                                mCollectionAdapter.notifyDataChangedAfterLoadMore(false);
                            }

                        }
                    }
                }
        ));
    }

    public void  initView(){
        mCollectionDatas = new ArrayList<>();
        mCollectionAdapter = new ItemCollectionAdapter(mCollectionDatas);
        // A span count of 1 gives a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mCollectionAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(25));
        mCollectionAdapter.openLoadMore(1,true);
        mCollectionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener(){

            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(CollectionActivity.this,Sloth2WebActivity.class);
                // Position i indexes the shared data list directly, so the list and the adapter
                // must stay in step.
                intent.putExtra("url",mCollectionDatas.get(i).url);
                startActivity(intent);
            }
        });

        mCollectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCollection();


            }
        });
        KeyBoardUtils.closeKeybord(etSearchInput, this);
        etSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        // Editor actions other than search return false, so the default handling
                        // still applies to them.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            KeyBoardUtils.closeKeybord(etSearchInput, CollectionActivity.this);
                            // A search restarts paging from the first page; no old row stays
                            // shown (and tappable) until it comes.
                            mNextId = 0;
                            mSearchText = etSearchInput.getText().toString();
                            mCollectionDatas.clear();
                            mCollectionAdapter.notifyDataSetChanged();
                            getCollection();
                            handled = true;
                        }
                        return handled;
                    }
                }
        );

        // The first request goes out with cursor 0 and a null search text.
        getCollection();
    }
    class ItemCollectionAdapter extends BaseItemDraggableAdapter<Collection> {
        public ItemCollectionAdapter(List data) {
            super(R.layout.item_collection, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Collection item) {
            SimpleDraweeView authorhead = helper.getView(R.id.author_head);
            if(item.headurl != null && !"".equals(item.headurl)){
                authorhead.setImageURI("http://www.app-server.example"+item.headurl);
            }
            SimpleDraweeView collectionimg = helper.getView(R.id.collection_img);
            if(item.imgurl != null && !"".equals(item.imgurl)){
                collectionimg.setImageURI("http://www.app-server.example"+item.imgurl);
            }
            SimpleDraweeView authorvip = helper.getView(R.id.author_vip);
            if(item.vipimgurl != null && !"".equals(item.vipimgurl)){
                authorvip.setImageURI("http://www.app-server.example"+item.vipimgurl);

            }
            helper.setText(R.id.author_name,item.authorname);
            helper.setText(R.id.collection_title,item.title);
            helper.setText(R.id.collection_overview,item.overview);
        }


    }
}
