package com.android.xnn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.xnn.AppConfig;
import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.account.AccountManager;
import com.android.xnn.entity.ShortCut;
import com.android.xnn.model.ContentModel;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selberix.sloth.app.rxpermissions.RxPermissions;
import com.selberix.sloth.app.ui.Sloth2WebActivity;
import com.selberix.sloth.util.ToastUtils;
import com.selberix.sloth.widget.recycler.ShowTotalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 *
 *  功能：所有快捷功能activity
 */

public class AllShortCutActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate and cleared by unbind, so it is null outside that
     * span.
     */
    @Bind(R.id.fast_function_recycler)
    ShowTotalRecyclerView mFastFunctionRecycler;

    private ItemMenuAdapter mMenuAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_shortcut);
        initToolBar();
        // Must run before the recycler is used on the next line, because this call is what assigns
        // mFastFunctionRecycler.
        ButterKnife.bind(this);
        mFastFunctionRecycler.setLayoutManager(new GridLayoutManager(this,4));
        // Only ids go to the adapter, and each cell fetches its ShortCut again from ContentModel
        // when bound. Three shortcuts here give a three-element id list and three grid cells.
        List<ShortCut> shortCuts = ContentModel.get().getShortCutList();
        List<Integer> shortCutIds = new ArrayList<>();
        for (ShortCut shortCut : shortCuts) {
            shortCutIds.add(Integer.valueOf(shortCut.getId()));
        }
        mMenuAdapter = new ItemMenuAdapter(shortCutIds,this);
        mFastFunctionRecycler.setAdapter(mMenuAdapter);
    }

    /**
     * Adapter whose data is the list of shortcut ids. The layout recycler_fast_function_item
     * supplies each cell's text and image views.
     */
    public class ItemMenuAdapter extends BaseItemDraggableAdapter<Integer> {
        Context mContext;
        /**
         * The untyped data list is passed straight to the base adapter. mContext is kept so the
         * click handlers can start activities and show toasts.
         */
        public ItemMenuAdapter(List data, Context context) {
            super(R.layout.recycler_fast_function_item, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer shortCutId) {

            // Resolved on every bind rather than once, so a cell shows whatever ContentModel holds
            // for that id at bind time.
            final ShortCut item = ContentModel.get().getShortCut(shortCutId);

            helper.setText(R.id.fast_function_item_txt, item.getTitle());
            SimpleDraweeView draweeView = (SimpleDraweeView) helper.convertView.findViewById(R.id.fast_function_item_img);
            // img_url is appended directly to a fixed host string, and no separator is inserted
            // between them.
            draweeView.setImageURI("http://www.shortcut-images.example" + item.getImg_url());

            // Binding the cell titled 客服 stores its href as AppConfig's customer-service URL. This
            // happens each time that cell is bound, not only when it is tapped.
            if ("客服".equals(item.getTitle())){
                AppConfig.setCustomerServiceUrl(item.getHref_url());
            }
            // item is final, so the listener acts on the shortcut from this bind. A recycled view
            // gets a new listener on its next bind, which replaces the old one.
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if (TextUtils.isEmpty(item.getHref_url())){
                         ToastUtils.showToast(mContext, "正在开发中，敬请期待!");
                     }else if (item.getHref_url().contains("http")){
                          Intent intent = new Intent(mContext, Sloth2WebActivity.class);
                          intent.putExtra("url", item.getHref_url());
                          intent.putExtra("title", item.getTitle());
                          mContext.startActivity(intent);
                      }else if (item.getHref_url().equals("app://chashangpin")){
                          Intent intent = new Intent(mContext, SearchActivity.class);
                          mContext.startActivity(intent);
                      }else if (item.getHref_url().equals("app://renzheng")){
                          // Without a valid session, this tap starts nothing in this code; the
                          // sign-in and service branches below follow the same rule.
                          if (AccountManager.get().isSessionValid(mContext)){
                              Intent intent = new Intent(mContext, AuthenticationActivity.class);
                              mContext.startActivity(intent);
                          }
                     }else if (item.getHref_url().equals("app://tianqi")){
                         Intent intent = new Intent(mContext, WeatherActivity.class);
                         mContext.startActivity(intent);
                      }else if (item.getHref_url().equals("app://huodong")){
                          // GoodsShowActivity receives catid 78 and the cell title. The
                          // tesechanpin and shanghu branches differ only in passing 79 and 80.
                          Intent intent = new Intent(mContext,GoodsShowActivity.class);
                          intent.putExtra("catid",78);
                          intent.putExtra("title",item.getTitle());
                          mContext.startActivity(intent);
                      } else  if (item.getHref_url().equals("app://saoyisao")){
                         // All four permissions are requested together, and a single Boolean in
                         // the callback decides whether the scanner opens.
                         RxPermissions.getInstance(mContext)
                                 .request("android.permission.WRITE_EXTERNAL_STORAGE"
                                         , "android.permission.READ_EXTERNAL_STORAGE"
                                         , "android.permission.ACCESS_WIFI_STATE"
                                         , "android.permission.CAMERA")
                                 .subscribe(new Action1<Boolean>() {
                                     @Override
                                     public void call(Boolean permit) {
                                         if (permit) {
                                             Intent intent = new Intent(mContext, QRCaptureActivity.class);
                                             intent.putExtra("title",item.getTitle());
                                             mContext.startActivity(intent);
                                         } else {
                                             // On denial only a toast is shown, and the scanner is
                                             // not started.
                                             showToast("没有完备的权限！");
                                         }
                                     }
                                 });
                     }else if (item.getHref_url().equals("app://tesechanpin")){
                         Intent intent = new Intent(mContext,GoodsShowActivity.class);
                         intent.putExtra("catid",79);
                         intent.putExtra("title",item.getTitle());
                         mContext.startActivity(intent);
                     }else if (item.getHref_url().equals("app://shanghu")){
                         Intent intent = new Intent(mContext,GoodsShowActivity.class);
                         intent.putExtra("catid",80);
                         intent.putExtra("title",item.getTitle());
                         mContext.startActivity(intent);
                     }else if (item.getHref_url().equals("app://qiandao")){
                         if (AccountManager.get().isSessionValid(mContext)){
                             Intent intent = new Intent(mContext, SignActivity.class);
                             mContext.startActivity(intent);
                         }
                     }else if (item.getHref_url().equals("app://fuwu")){
                         if (AccountManager.get().isSessionValid(mContext)){
                             Intent intent = new Intent(mContext, ServiceActivity.class);
                             mContext.startActivity(intent);
                         }
                     }
                 }
             });

        }
    }

}
