/*
 * Dialog fragment that shows a product's barcode, brand, name and model. The caller hands it a
 * BarCodeInfo through setBrandinfo before the view is built. onCreateView then drops the title
 * bar, inflates the layout, fills four labels with prefixed text, and lets a tap outside close the
 * dialog.
 */
package com.android.xnn.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.entity.BarCodeInfo;
import com.selberix.sloth.util.Slog;

public class BarCodeInfoDialog extends DialogFragment {

    private static final String TAG = "BarCodeInfoDialog";
    /**
     * Stays null until setBrandinfo runs, and nothing here saves it across recreation.
     */
    BarCodeInfo mBarCodeInfo = null;

    public void setBrandinfo(BarCodeInfo brandinfo) {
        mBarCodeInfo = brandinfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Slog.d(TAG, "SelectionFragment onCreateView:");
        // A window feature must be requested before content is set, so this step comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_barcodeinfo, container, false);
        // Without info, the labels keep the layout's own text.
        if (mBarCodeInfo != null) {
            TextView barCodeInfo = (TextView) view.findViewById(R.id.tv_goods_barcode);
            barCodeInfo.setText("商品条码:" + mBarCodeInfo.getBarcode());
            TextView goodsBrand = (TextView) view.findViewById(R.id.tv_goods_brand);
            goodsBrand.setText("商标：" + mBarCodeInfo.getBrand());
            TextView goodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            goodsName.setText("名称：" + mBarCodeInfo.getName());
            TextView goodsType = (TextView) view.findViewById(R.id.tv_goods_type);
            goodsType.setText("规格型号：" + mBarCodeInfo.getType());
        }
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

}
