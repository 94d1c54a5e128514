package com.android.xnn.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.android.xnn.R;
import com.android.xnn.TestHost;
import com.android.xnn.entity.WeatherCity;
import com.android.xnn.model.JpushMsg;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.selberix.sloth.widget.edittext.IconEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.kjframe.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static com.android.xnn.activity.Jobs.click;
import static com.android.xnn.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weather, daily sign-in, scan and push messages, through the real screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsJobsTest {

    @BeforeClass
    public static void server() {
        TestHost.backend();
    }

    /** Opens the toolbar menu of the weather screen and taps an entry. */
    private static void menu(WeatherActivity weather, String entry) {
        click(weather.findViewById(R.id.custom_toolbar_right));
        DialogFragment dialog = (DialogFragment) weather.getFragmentManager().findFragmentByTag("选择城市");
        TestHost.waitFor(() -> text(dialog.getView(), entry) != null);
        click(text(dialog.getView(), entry));
    }

    @Test
    public void weatherCityIsChosenShownAndDeleted() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        View cities = weather.findViewById(R.id.city_layout);
        RecyclerView list = (RecyclerView) weather.findViewById(R.id.fawc_rv);
        assertEquals(View.VISIBLE, weather.findViewById(R.id.emptyContent).getVisibility());
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 5);

        menu(weather, "选择城市");
        assertEquals(View.VISIBLE, cities.getVisibility());
        click(weather.findViewById(R.id.custom_toolbar_back));
        assertEquals(View.GONE, cities.getVisibility());
        assertFalse(weather.isFinishing());

        menu(weather, "选择城市");
        ((IconEditText) weather.findViewById(R.id.search_input)).setText("南");
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 2 && text(list, "南通") != null);
        click(text(list, "南京"));
        TestHost.waitFor(() -> text(weather.findViewById(R.id.home_ads_pager), "阴") != null);
        View page = weather.findViewById(R.id.home_ads_pager);
        assertNotNull(text(page, "南京"));
        assertNotNull(text(page, "东风2级"));
        assertNotNull(text(page, "8°C / 1°C"));
        assertEquals(1, KJDB.getDefaultInstance().findAll(WeatherCity.class).size());

        menu(weather, "删除当前城市");
        assertEquals(0, KJDB.getDefaultInstance().findAll(WeatherCity.class).size());
        assertEquals(View.VISIBLE, weather.findViewById(R.id.emptyContent).getVisibility());
    }
}
