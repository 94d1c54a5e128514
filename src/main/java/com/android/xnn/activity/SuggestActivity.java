/*
 * Collects user feedback. The user picks one of three category labels, types a message and a phone
 * number, and submits. mType tracks the chosen label's text, starting with the coins label, and
 * the save button is enabled while the message field holds text and disabled when it is emptied.
 * save sends the message, category and phone through NetManager. On a successful code it shows a
 * toast and resets the form, and any other reply leaves the form as typed.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.network.ErrorCode;
import com.android.xnn.network.NetManager;
import com.android.xnn.network.req.OpinionRequest;
import com.android.xnn.network.rsp.BaseResponse;

import rx.functions.Action1;

public class SuggestActivity extends BaseActivity {

    @Bind(R.id.suggest_coins)
    TextView tvSuggestCoins;
    @Bind(R.id.suggest_w)
    TextView tvSuggestW;
    @Bind(R.id.suggest_other)
    TextView tvSuggestOther;
    @Bind(R.id.info)
    EditText etInfo;
    @Bind(R.id.phone)
    EditText etPhone;
    @Bind(R.id.save)
    Button bSave;

    /**
     * Holds the label text of the chosen category, the coins one until another is tapped.
     */
    private String mType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        initToolBar();
        // The coins label starts selected, so mType must be read from it here. Otherwise a submit
        // made without tapping a category would send the empty default.
        tvSuggestCoins.setSelected(true);
        mType = tvSuggestCoins.getText().toString();
        initView();
    }

    private void initView() {
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etInfo.getText() != null && !"".equals(etInfo.getText().toString())) {
                    bSave.setEnabled(true);
                } else {
                    bSave.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.suggest_coins, R.id.suggest_w, R.id.suggest_other, R.id.save})
    public void onclick(View v) {
        if (v.getId() == R.id.suggest_coins) {
            tvSuggestCoins.setSelected(true);
            tvSuggestW.setSelected(false);
            tvSuggestOther.setSelected(false);
            mType = tvSuggestCoins.getText().toString();
        }
        if (v.getId() == R.id.suggest_w) {
            tvSuggestCoins.setSelected(false);
            tvSuggestW.setSelected(true);
            tvSuggestOther.setSelected(false);
            mType = tvSuggestW.getText().toString();
        }
        if (v.getId() == R.id.suggest_other) {
            tvSuggestCoins.setSelected(false);
            tvSuggestW.setSelected(false);
            tvSuggestOther.setSelected(true);
            mType = tvSuggestOther.getText().toString();
        }
        if (v.getId() == R.id.save) {
            save();
        }
    }

    /**
     * Restores the form's starting look after a successful submit. Clearing etInfo fires the
     * watcher, which disables save again. mType goes back to the coins category.
     */
    private void reset() {
        tvSuggestCoins.setSelected(true);
        mType = tvSuggestCoins.getText().toString();
        tvSuggestW.setSelected(false);
        tvSuggestOther.setSelected(false);
        etInfo.setText("");
        etPhone.setText("");
    }
    private void save() {
        // The message is sent as typed, the category as the label text, and the phone as whatever
        // is in its field, even when that field is empty.
        OpinionRequest param = new OpinionRequest(etInfo.getText().toString(), mType, etPhone.getText().toString());
        addRxSubscription(NetManager.get().opinion(param, new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse rsp) {
                if(ErrorCode.isSuccess(rsp.error_code)){
                    showToast(getString(R.string.suggest_success));
                    reset();
                }
            }
        }));
    }
}
