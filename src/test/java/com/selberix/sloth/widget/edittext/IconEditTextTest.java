/*
 * Builds an IconEditText and reaches its inner EditText as child 1. It checks that each append
 * fires the change listener once, that getText returns the joined text, and that an editor action
 * reaches the done listener.
 */
package com.selberix.sloth.widget.edittext;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IconEditTextTest {

    /**
     * Counters raised by the anonymous listeners. They are fields rather than locals so the inner
     * classes can change them.
     */
    private int changes;
    private int done;

    /** Typing reaches the change listener each time; the keyboard's action key reaches done. */
    @Test
    public void changesAndImeActionReachListeners() {
        IconEditText view = new IconEditText(RuntimeEnvironment.getApplication());
        view.setOnEditTextChangeListener(new IconEditText.OnEditTextChangeListener() {
            @Override
            public void onEditTextChanged() {
                changes++;
            }
        });
        view.setEditorActioListener(new IconEditText.OnEditTextEditorActioListener() {
            @Override
            public void done() {
                done++;
            }
        });
        // The test assumes the text field is the widget's second child.
        EditText edit = (EditText) view.getChildAt(1);
        edit.append("1");
        edit.append("2");
        assertEquals(2, changes);
        assertEquals("12", view.getText());

        // A search action, not a done action, is sent, so the done listener fires for this action
        // id too.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, done);
    }
}
