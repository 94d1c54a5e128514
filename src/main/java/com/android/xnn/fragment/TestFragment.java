/*
 * Shows the stored article list for category code "300" in a vertical RecyclerView. Every row
 * shows the same fixed image, and tapping a row shows its position in a toast. ButterKnife fills
 * explorerR in onCreateView and clears it in onDestroyView. The list is only read from
 * ContentModel when the view is created; nothing here asks for it to be loaded or refreshed.
 */
package com.android.xnn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.BaseActivity;
import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.entity.ArticleData;
import com.android.xnn.model.ContentModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TestFragment extends BaseFragment {
    @Bind(R.id.explorer_r)
    RecyclerView explorerR;
    private BaseQuickAdapter<ArticleData> mPartnerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.bind(this, rootView);
        // When there is no stored list or its data is null, mPartnerAdapter keeps its earlier
        // value, which is null on the first view, and the RecyclerView receives that value.
        if (ContentModel.get().getArticalList("300") != null) {
            List<ArticleData> articleDataList = ContentModel.get().getArticalList("300").getData();
            if (articleDataList != null) {
                mPartnerAdapter = new BaseQuickAdapter<ArticleData>(R.layout.recycler_partner_item, articleDataList) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, ArticleData item) {
                        ImageView imageView = baseViewHolder.getView(R.id.recycler_partner_img);
                        // Glide loads a fixed drawable resource, not anything taken from the item,
                        // so every row shows the same image.
                        Glide.with(getActivity()).load(R.mipmap.icon_tab_release).asBitmap().into(imageView);
                        // A new listener is attached on each bind. getAdapterPosition is read when
                        // the click happens, so the toast shows the row's current position.
                        baseViewHolder.getConvertView().setOnClickListener(view -> {
                            ((BaseActivity) getActivity()).showToast(baseViewHolder.getAdapterPosition() + "");

                        });
                    }
                };
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        explorerR.setLayoutManager(manager);
        explorerR.setAdapter(mPartnerAdapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which sets explorerR to null so the fragment stops holding
        // the destroyed view.
        ButterKnife.unbind(this);
    }
}
