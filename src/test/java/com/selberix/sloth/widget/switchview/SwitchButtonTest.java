/*
 * Checks that SwitchButton reports to its checked-change listener only for changes made by a
 * click. Two setChecked calls leave the listener unused, and one performClick turns the switch on
 * and reports true once.
 */
package com.selberix.sloth.widget.switchview;

import android.app.Application;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchButtonTest {

    @Test
    public void onlyUserTapReachesListener() {
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        final List<Boolean> calls = new ArrayList<>();
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calls.add(isChecked);
            }
        });
        button.setChecked(true);
        button.setChecked(false);
        // setChecked from code changes the state without a callback, since the listener set above
        // saw neither change.
        assertTrue(calls.isEmpty());

        // The switch is unchecked after setChecked(false), so one click turns it on.
        button.performClick();
        assertTrue(button.isChecked());
        assertEquals(1, calls.size());
        assertTrue(calls.get(0));
    }
}
