/*
 * Shows the weather of the user's saved cities as pages of a looping pager, and lets the user add
 * a city from a searchable list of all cities or delete the city on the current page. onCreate
 * sets the layout and binds the views, then initView loads the saved cities from KJDB, sets up the
 * city search list and the pager, and requests the full city index. The saved cities in mCity
 * drive launchWeather, which requests each city's weather and appends one inflated page per reply
 * to mViewpageList, the list the pager adapter shows. mAllMobCity holds the whole index and
 * mMobCity the filtered subset behind the search adapter, which reCityView rebuilds in place on
 * every text change.
 */
package com.android.xnn.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xnn.BaseActivity;
import com.android.xnn.R;
import com.android.xnn.entity.WeatherCity;
import com.android.xnn.entity.mob.city.MobCityAttributes;
import com.android.xnn.entity.mob.city.MobCityInfoAttributes;
import com.android.xnn.entity.mob.weather.MobWeatherAttributes;
import com.android.xnn.entity.mob.weather.MobWeatherFeatureAttributes;
import com.android.xnn.network.NetManager;
import com.android.xnn.network.rsp.MobCityResponse;
import com.android.xnn.network.rsp.MobWeatherResponse;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selberix.sloth.util.Slog;
import com.selberix.sloth.widget.autoscrollviewpager.AutoScrollViewPager;
import com.selberix.sloth.widget.dialog.MenuDialog;
import com.selberix.sloth.widget.edittext.IconEditText;
import com.selberix.sloth.widget.viewpager.CirclePageIndicator;
import com.selberix.sloth.widget.viewpager.SimpleLoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.kymjs.kjframe.KJDB;

import rx.Observable;
import rx.functions.Action1;

/**
 * 天气查询界面
 */
public class WeatherActivity extends BaseActivity {

    /**
     * Bound fields are not private because the generated binder assigns them directly from the
     * same package.
     */
    @Bind(R.id.empty_tv_value)
    public TextView tvEmptyValue;
    @Bind(R.id.custom_toolbar_right)
    public ImageView ivRightImg;
    @Bind(R.id.emptyContent)
    public LinearLayout llEmptyLayout;
    @Bind(R.id.city_layout)
    public LinearLayout llCityLayout;
    @Bind(R.id.fawc_rv)
    RecyclerView rvCities;

    @Bind(R.id.search_input)
    IconEditText ietSearchInput;
    @Bind(R.id.home_ads_pager)
    AutoScrollViewPager mAdsPager;
    @Bind(R.id.home_pager_indicator)
    CirclePageIndicator mIndicator;

    /**
     * Shows mMobCity, the filtered search results.
     */
    ItemCityAdapter mCityAdapter;

    public String[] cityname = {"北京", "南京", "上海", "成都"};
    /**
     * Collects the data of every accepted weather reply of the current load; launchWeather clears
     * it.
     */
    List<MobWeatherAttributes> mMobWeather;
    //全国城市列表
    List<WeatherCity> mAllMobCity;
    //已经添加的城市
    List<WeatherCity> mCity;
    //城市index上的城市列表
    List<WeatherCity> mMobCity;

    /**
     * Page backgrounds, chosen by the city's position modulo 3.
     */
    private int[] mBackground = {R.mipmap.pic_weather_two, R.mipmap.pic_weather_one, R.mipmap.pic_weather_three};
    /**
     * The same list object is handed to mAdapter in initViewPager, so adding or removing pages
     * here changes the pager after notifyDataSetChanged.
     */
    List<View> mViewpageList = new ArrayList<>();
    SimpleLoopPagerAdapter mAdapter = new SimpleLoopPagerAdapter();
    /**
     * Counts the calls of launchWeather; a reply to an earlier call adds no page.
     */
    private int mWeatherLoad;

    /**
     * The layout must be set before binding, since the binder looks up views inside it, and
     * initView runs last because it uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // before the binding, so that the back view keeps ButterKnife's listener (onBackPressed)
        initToolBar();
        ButterKnife.bind(this);

        registerRxBus(this);
        initView();
    }

    private void initView() {
        ivRightImg.setVisibility(View.VISIBLE);
        ivRightImg.setImageResource(R.mipmap.ic_toolbar_group_normal);
        tvEmptyValue.setText(R.string.hint_select_weather_city);

        // The lists are created before initData and initCities, which fill them and hand mMobCity
        // to the adapter.
        mMobWeather = new ArrayList<>();
        mAllMobCity = new ArrayList<>();
        mMobCity = new ArrayList<>();
        mCity = new ArrayList<>();

        initData();
        initCities();
        initViewPager();
        launchWeatherCityIndex();
    }

    //初始化城市查询功能
    private void initCities() {
        // Leaves the search field unfocused with the keyboard hidden when the screen opens.
        ietSearchInput.clearFocus();
        ietSearchInput.closeKeybord();
        // A grid with a span count of 1 lays the cities out in a single column.
        rvCities.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter holds mMobCity itself, which is why reCityView edits that list in place
        // instead of replacing it.
        mCityAdapter = new ItemCityAdapter(mMobCity);
        rvCities.setAdapter(mCityAdapter);
        ietSearchInput.setOnEditTextChangeListener(new IconEditText.OnEditTextChangeListener() {
            @Override
            public void onEditTextChanged() {
                reCityView(ietSearchInput.getText());
            }
        });
        mCityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mMobCity, the same filtered list the adapter draws. The city is
                // saved unless its name is already stored, and initData then rebuilds every page
                // from the database.
                showToast(mMobCity.get(position).name);
                llCityLayout.setVisibility(View.GONE);
                saveData(mMobCity.get(position));
                initData();
            }
        });
    }


    /**
     * An empty key restores the full list; any other key keeps cities whose name contains it as a
     * substring, e.g. key "京" keeps "北京" and "南京" but drops "上海".
     */
    private void reCityView(String key) {
        mMobCity.clear();
        if (("").equals(key)) {
            mMobCity.addAll(mAllMobCity);
        } else {
            for (WeatherCity item : mAllMobCity) {
                if (item.name.contains(key)) {
                    mMobCity.add(item);
                }
            }
        }
        mCityAdapter.notifyDataChangedAfterLoadMore(false);
    }

    //数据库中查找城市
    private void initData() {
        // Both lists are cleared first so repeated calls, such as after a selection or a tap on
        // the empty view, do not duplicate pages. The pager is told of the emptied page list at
        // once.
        mCity.clear();
        mViewpageList.clear();
        mAdapter.notifyDataSetChanged();
        // findAll returns every stored WeatherCity row, so mCity mirrors the database after each
        // call.
        mCity.addAll(KJDB.getDefaultInstance().findAll(WeatherCity.class));
        if (mCity != null && mCity.size() > 0) {
            launchWeather();
        } else {
            // With no saved city the empty view shows, and tapping it runs initData again through
            // onClick.
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Duplicates are detected by name only, with a linear scan over all stored rows.
     */
    private void saveData(WeatherCity item) {
        // A city already stored keeps its one row.
        for (WeatherCity city : KJDB.getDefaultInstance().findAll(WeatherCity.class)) {
            if (item.name.equals(city.name)) {
                return;
            }
        }
        KJDB.getDefaultInstance().save(item);
    }

    private void deleteData(WeatherCity item) {
        KJDB.getDefaultInstance().delete(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the city picker if it is open, and only otherwise leaves the screen.
        if (llCityLayout.getVisibility() == View.VISIBLE) {
            llCityLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * The binder routes clicks on these three ids here through its debouncing listeners.
     */
    @OnClick({R.id.custom_toolbar_back, R.id.custom_toolbar_right, R.id.emptyContent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_toolbar_back:
                onBackPressed();
                break;
            case R.id.custom_toolbar_right:
                showWeatherMenu();
                break;
            case R.id.emptyContent:
                initData();
                break;

        }
    }

    /**
     * 初始化viewpager，设置ViewPagerAdapter
     */
    private void initViewPager() {
        // The pager and its adapter share mViewpageList, so later pages only need a
        // notifyDataSetChanged on mAdapter.
        mAdapter.setListViews(mViewpageList);
        mAdsPager.setAdapter(mAdapter);
        mAdsPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mIndicator.setViewPager(mAdsPager);

    }

    /**
     * index must be 0, 1 or 2 since it indexes mBackground; launchWeather passes i % 3, so the
     * fourth city (i = 3) gets index 0 and pic_weather_two again.
     */
    private void initViewPager(MobWeatherAttributes item, int index) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_weather_detail, null);
        v.setBackgroundResource(mBackground[index]);

        TextView city = (TextView) v.findViewById(R.id.city);
        TextView temperature = (TextView) v.findViewById(R.id.temperature);
        TextView weather = (TextView) v.findViewById(R.id.weather);
        TextView humidity = (TextView) v.findViewById(R.id.humidity);
        TextView wind = (TextView) v.findViewById(R.id.wind);

        city.setText(item.city);
        temperature.setText(item.temperature);
        weather.setText(item.weather);
        humidity.setText(item.humidity);
        wind.setText(item.wind);

        //初始化未来天气
        RecyclerView future = (RecyclerView) v.findViewById(R.id.fawwd_iv_other);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        future.setLayoutManager(layoutManager);
        ItemWeatherDayAdapter adapter = new ItemWeatherDayAdapter(item.future);
        future.setAdapter(adapter);

        // The new page goes to the end of the list, and the adapter is told so the pager shows it.
        mViewpageList.add(v);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 设置菜单显示
     */
    private void showWeatherMenu() {

        // The delete entry is offered only when at least one page exists; the chosen label is
        // matched by string equality against the same resource strings.
        ArrayList<String> menus = new ArrayList<>();
        menus.add(getString(R.string.select_cities));
        if (mViewpageList.size() > 0) {
            menus.add(getString(R.string.delete_city));
        }
        menus.add(getString(R.string.cancel_dialog));
        MenuDialog dialog = MenuDialog.newInstance(menus, "", new MenuDialog.Listener() {
            @Override
            public void onMenuItemSelected(String item) {

                if (item.equals(getString(R.string.select_cities))) {
                    llCityLayout.setVisibility(View.VISIBLE);
                }
                if (item.equals(getString(R.string.delete_city))) {
                    int position = mAdsPager.getCurrentItem();
                    // The city name is read back from the current page's own city TextView. Single
                    // quotes are doubled for the SQL literal, so a name O'x becomes name='O''x'.
                    String city = ((TextView) mViewpageList.get(position).findViewById(R.id.city)).getText().toString();
                    KJDB.getDefaultInstance().deleteByWhere(WeatherCity.class, "name='" + city.replace("'", "''") + "'");
                    mViewpageList.remove(position);
                    //刷新界面
                    if (mViewpageList.size() == 0) {
                        mAdapter.notifyDataSetChanged();
                        mAdsPager.removeAllViews();
                        llEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                        // The pager moves to page 0, or to page 1 when page 0 was the one deleted.
                        if (position != 0) {
                            mAdsPager.setCurrentItem(0);
                        } else {
                            mAdsPager.setCurrentItem(1);
                        }
                    }
                }
                if (item.equals(getString(R.string.cancel_dialog))) {
                }
            }
        });
        dialog.setShowBottom(true);
        // The select_cities string also serves as the dialog's fragment tag.
        dialog.show(getFragmentManager(), getString(R.string.select_cities));
    }


    /**
     * 测试线程
     */
    private void run() {
        Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                Slog.d(TAG, "Observable.timer 1");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });
    }

    /**
     * 获取城市索引
     */
    public void launchWeatherCityIndex() {
        // The index is cleared before the request so a repeated call does not stack duplicates.
        mAllMobCity.clear();
        NetManager.get().getWeatherCities(new Action1<MobCityResponse>() {
            @Override
            public void call(MobCityResponse rsp) {
                // Each response entry carries its own list of cities; all are flattened into
                // mAllMobCity, each wrapped as a WeatherCity by its city value.
                for (MobCityAttributes p : rsp.data) {
                    for (MobCityInfoAttributes item : p.city) {
                        WeatherCity city = new WeatherCity(item.city);
                        mAllMobCity.add(city);
                    }
                }
                //创建全国城市列表
                reCityView("");
            }
        });
    }

    /**
     * 获取已添加城市的天气
     */
    public void launchWeather() {
        //清除旧数据
        mMobWeather.clear();
        // A reply keeps the load number it was created with; if initData has run launchWeather
        // again since, the numbers differ and the reply returns early. Example: calls 1 and 2 run,
        // a late reply tagged 1 sees mWeatherLoad 2 and adds nothing.
        final int load = ++mWeatherLoad;
        for (int i = 0; i < mCity.size(); i++) {
            // The background is fixed by the city's position in mCity, even though the page
            // position follows reply arrival.
            final int backgroundIndex = i % 3;
            // One request is made per saved city. Each reply of the latest call appends its own
            // page, so page order follows the order the replies arrive in, not the order of mCity.
            NetManager.get().getWeather(mCity.get(i).name, new Action1<MobWeatherResponse>() {
                @Override
                public void call(MobWeatherResponse rsp) {
                    if (load != mWeatherLoad) {
                        return;
                    }
                    mMobWeather.addAll(rsp.data);
                    // The first accepted reply hides the empty view; only the first element of
                    // rsp.data becomes a page.
                    llEmptyLayout.setVisibility(View.GONE);
                    initViewPager(rsp.data.get(0), backgroundIndex);
                }
            });
        }
    }

    /**
     * One row per city, showing its name.
     */
    class ItemCityAdapter extends BaseItemDraggableAdapter<WeatherCity> {

        public ItemCityAdapter(List<WeatherCity> data) {
            super(R.layout.item_city, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WeatherCity item) {
            helper.setText(R.id.city_name, item.name);
        }

    }

    /**
     * One row per future day, showing its week, dayTime and temperature.
     */
    class ItemWeatherDayAdapter extends BaseItemDraggableAdapter<MobWeatherFeatureAttributes> {

        public ItemWeatherDayAdapter(List<MobWeatherFeatureAttributes> data) {
            super(R.layout.item_weather_day, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MobWeatherFeatureAttributes item) {
            helper.setText(R.id.week, item.week);
            helper.setText(R.id.dayTime, item.dayTime);
            helper.setText(R.id.temperature, item.temperature);
        }

    }

}
