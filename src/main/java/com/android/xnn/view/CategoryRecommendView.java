/*
 * Shows up to three recommended content cards. The constructor inflates the layout into this view
 * and binds its fields. initData takes the first three items that have a thumbnail, shows each
 * item's image and title, and makes the item's card open its url in a web activity. Cards without
 * a matching item keep their layout content and get no listener.
 */
package com.android.xnn.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.R;
import com.android.xnn.entity.Content;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.ui.Sloth2WebActivity;

import java.util.List;

public class CategoryRecommendView extends LinearLayout {

    @Bind(R.id.recommend_img_1)
    SimpleDraweeView sdv1;
    @Bind(R.id.recommend_img_2)
    SimpleDraweeView sdv2;
    @Bind(R.id.recommend_img_3)
    SimpleDraweeView sdv3;

    @Bind(R.id.recommend_title_1)
    TextView tvTitle1;
    @Bind(R.id.recommend_title_2)
    TextView tvTitle2;
    @Bind(R.id.recommend_title_3)
    TextView tvTitle3;

    @Bind(R.id.recommend_content_1)
    TextView tvContent1;
    @Bind(R.id.recommend_content_3)
    TextView tvContent3;
    @Bind(R.id.recommend_content_2)
    TextView tvContent2;

    @Bind(R.id.tag1)
    CardView cvTag1;
    @Bind(R.id.tag2)
    CardView cvTag2;
    @Bind(R.id.tag3)
    CardView cvTag3;

    public CategoryRecommendView(Context context) {
        this(context, null);
    }

    public CategoryRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, since bind looks up the child views that
        // inflation creates.
        LayoutInflater.from(getContext()).inflate(R.layout.view_category_recommend, this, true);
        ButterKnife.bind(this);
    }

    /**
     * These are held as fields so the listeners read the chosen item at click time; a later
     * initData call overwrites only the slots it fills, so slots from an earlier call can remain.
     */
    Content data1 = null;

    Content data2 = null;

    Content data3 = null;

    /**
     * datas must not be null; on a first call, an empty list leaves all three slots null and
     * changes no views.
     */
    public void initData(List<Content> datas) {
        int dataSize = datas.size();
        int i = 0;

        // pick the first three items that have a thumbnail
        for (; i < dataSize; i++) {
            if (!TextUtils.isEmpty(datas.get(i).getThumb())) {
                data1 = datas.get(i);
                break;
            }

        }

        // Each search starts one index past the previous hit, so thumbs at indices 1, 2 and 5 give
        // data1 = 1, data2 = 2 and data3 = 5. If an earlier search finds nothing, i is already at
        // dataSize and the later searches find nothing.
        for (i += 1; i < dataSize; i++) {
            if (!TextUtils.isEmpty(datas.get(i).getThumb())) {
                data2 = datas.get(i);
                break;
            }

        }

        for (i += 1; i < dataSize; i++) {
            if (!TextUtils.isEmpty(datas.get(i).getThumb())) {
                data3 = datas.get(i);
                break;
            }

        }

        if (data1 != null) {
            if (data1.getThumb() != null && !"".equals(data1.getThumb())) {
                // The image address is a fixed host prefix with the thumb path appended.
                sdv1.setImageURI("http://www.media.example" + data1.getThumb());
            }
            tvTitle1.setText(data1.getTitle());
            // The listener reads data1 when clicked, not when registered, so a later initData that
            // replaces data1 changes what this card opens.
            cvTag1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                    // The web activity receives the item's url under the extra key "url".
                    intent.putExtra("url", data1.getUrl());
                    getContext().startActivity(intent);
                }
            });
        }

        // Fills the second card the same way as the first.
        if (data2 != null) {
            if (data2.getThumb() != null && !"".equals(data2.getThumb())) {
                sdv2.setImageURI("http://www.media.example" + data2.getThumb());
            }
            tvTitle2.setText(data2.getTitle());
            cvTag2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                    intent.putExtra("url", data2.getUrl());
                    getContext().startActivity(intent);
                }
            });
        }

        // Fills the third card the same way as the first.
        if (data3 != null) {
            if (data3.getThumb() != null && !"".equals(data3.getThumb())) {
                sdv3.setImageURI("http://www.media.example" + data3.getThumb());
            }
            tvTitle3.setText(data3.getTitle());
            cvTag3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Sloth2WebActivity.class);
                    intent.putExtra("url", data3.getUrl());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
