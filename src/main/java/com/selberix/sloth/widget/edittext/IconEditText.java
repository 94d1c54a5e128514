/*
 * Builds a horizontal LinearLayout holding an ImageView and an EditText that takes all remaining
 * width. The constructor reads the icon, hint and input type from XML attributes and wires the
 * text watcher and the editor-action listener. Both of these forward to optional listeners that
 * can be set at any time. A tap anywhere on the layout focuses the field and asks for the
 * keyboard.
 */
package com.selberix.sloth.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroza.core.R;

/**
 * An EditText with an icon on its left. XML sets leftIcon, android:hint and android:inputType.
 * Every text change reaches OnEditTextChangeListener, the IME action reaches
 * OnEditTextEditorActioListener.
 */
public class IconEditText extends LinearLayout implements View.OnClickListener {

    private final ImageView mLeftIcon;
    private final EditText mEditText;
    private OnEditTextChangeListener mChangeListener;
    private OnEditTextEditorActioListener mActionListener;

    public IconEditText(Context context) {
        // With null attrs, obtainStyledAttributes returns defaults, so the view has no icon, no
        // hint and a plain text input type.
        this(context, null);
    }

    public IconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftIcon = new ImageView(context);
        mEditText = new EditText(context);
        // The TypedArray is recycled as soon as the three values are read. Later code must not
        // read from it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconEditText);
        mLeftIcon.setImageDrawable(a.getDrawable(R.styleable.IconEditText_leftIcon));
        mEditText.setHint(a.getText(R.styleable.IconEditText_android_hint));
        // If the XML gives no inputType, the field falls back to TYPE_CLASS_TEXT.
        mEditText.setInputType(a.getInt(R.styleable.IconEditText_android_inputType, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        addView(mLeftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 makes the field take all the space the icon leaves free.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is reported, including ones made through setText. The listener gets
                // no text, so it must call getText.
                if (mChangeListener != null) {
                    mChangeListener.onEditTextChanged();
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With no listener, returning false leaves the IME action to the EditText's
                // default handling.
                if (mActionListener == null) {
                    return false;
                }
                // Any action id and any key event leads to done(), and returning true consumes the
                // action.
                mActionListener.done();
                return true;
            }
        });
        // The click listener is on the container, so taps on the icon or the padding also reach
        // onClick.
        setOnClickListener(this);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    /**
     * The value is passed straight to the EditText, so it should be set before the field gains
     * focus if it is to affect the keyboard that opens.
     */
    public void setImeOptions(int imeOptions) {
        mEditText.setImeOptions(imeOptions);
    }

    /**
     * Shows or hides the left icon.
     */
    public void setShowLeft(boolean show) {
        mLeftIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Focuses the text field and opens the keyboard for it.
     */
    @Override
    public void onClick(View v) {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the input method may decline.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard and gives up the focus, so a second back press leaves the screen.
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the field's window token, so this has no effect on the keyboard while the
        // view is not attached.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
    }

    public void setOnEditTextChangeListener(OnEditTextChangeListener listener) {
        this.mChangeListener = listener;
    }

    public void setEditorActioListener(OnEditTextEditorActioListener listener) {
        this.mActionListener = listener;
    }

    public interface OnEditTextChangeListener {
        void onEditTextChanged();
    }

    public interface OnEditTextEditorActioListener {
        void done();
    }
}
