/*
 * Shows a searchable list of followed items and opens each one in a web page. onCreate binds the
 * views, sets up the toolbar and calls initView. initView wires the adapter to the shared
 * mFollowDatas list and hooks item clicks, load-more and the keyboard search action, then calls
 * getFollow. Load-more requests also go through getFollow, so any loading of data belongs there.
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
import com.android.xnn.entity.Follow;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.KeyBoardUtils;
import com.selberix.sloth.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseActivity {
    @Bind(R.id.search_input)
    EditText etSearchInput;
    @Bind(R.id.data_list)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter; the click listener reads items from this same list by
     * position.
     */
    List<Follow> mFollowDatas;
    ItemFollowAdapter mFollowAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.bind(this);
        initToolBar();

        initView();
    }

    public void getFollow(){

    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound search box and list.
     */
    public void initView(){
        mFollowDatas = new ArrayList<>();
        mFollowAdapter = new ItemFollowAdapter(mFollowDatas);
        // A grid with one span lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mFollowAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(25));

        // Turns on load-more, after which reaching the end of the list calls the listener set
        // below.
        mFollowAdapter.openLoadMore(1, true);
        mFollowAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent(FollowActivity.this, Sloth2WebActivity.class);
                // The position i indexes mFollowDatas, so that list must stay in step with what
                // the adapter shows.
                intent.putExtra("url",mFollowDatas.get(i).url);
                startActivity(intent);
            }
        });
        mFollowAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getFollow();
            }
        });
        //收回软键盘
        KeyBoardUtils.closeKeybord(etSearchInput, this);
        // Shows a search key on the soft keyboard; the listener below reacts to it.
        etSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing search only hides the keyboard and consumes the event; any other action
                // returns false so the default handling runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyBoardUtils.closeKeybord(etSearchInput, FollowActivity.this);
                    return true;
                }
                return false;
            }
        });

        getFollow();
    }

    /**
     * Row adapter that fills one follow item per row from the item_follow layout.
     */
    class ItemFollowAdapter extends BaseItemDraggableAdapter<Follow> {
        public ItemFollowAdapter(List data) {
            super(R.layout.item_follow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Follow item) {
            SimpleDraweeView authorhead = helper.getView(R.id.author_head);
            // Image paths are relative and get the host prefixed; null or empty paths leave the
            // image view as it is.
            if (item.headurl!=null&&!"".equals(item.headurl))
                authorhead.setImageURI("http://www.app.example"+item.headurl);

            SimpleDraweeView followimg = helper.getView(R.id.follow_img);
            if (item.imgurl!=null&&!"".equals(item.imgurl))
            followimg.setImageURI("http://www.app.example"+item.imgurl);

            SimpleDraweeView authorvip = helper.getView(R.id.author_vip);
            if (item.vipimgurl!=null&&!"".equals(item.vipimgurl))
            authorvip.setImageURI("http://www.app.example"+item.vipimgurl);

            // Text fields are set as they arrive in the item.
            helper.setText(R.id.author_name, item.authorname);
            helper.setText(R.id.follow_title, item.title);
            helper.setText(R.id.follow_overview, item.overview);
        }
    }
}
