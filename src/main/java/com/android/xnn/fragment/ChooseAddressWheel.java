/*
 * Popup address picker with linked province, city and area wheels. setProvince loads the provinces
 * and, through updateCities and updateAreas, rebuilds the city and area adapters for the current
 * choice. onChanged repeats this whenever the province or city wheel turns, so the lower wheels
 * follow the upper ones. defaultValue turns the wheels to given names. confirm reports the chosen
 * names to the listener and closes the popup. If setProvince has not run, the adapters are null
 * and confirm reports nothing.
 */
package com.android.xnn.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.xnn.R;
import com.selberix.sloth.widget.addresswheel.AddressDtailsEntity;
import com.selberix.sloth.widget.addresswheel.AreaWheelAdapter;
import com.selberix.sloth.widget.addresswheel.CityWheelAdapter;
import com.selberix.sloth.widget.addresswheel.OnAddressChangeListener;
import com.selberix.sloth.widget.addresswheel.ProvinceWheelAdapter;
import com.selberix.sloth.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with three wheels, province, city and area; turning one refills the wheels after
 * it. Confirm hands the three names to the OnAddressChangeListener.
 */
public class ChooseAddressWheel implements WheelView.OnWheelChangedListener {
    private final Activity mContext;
    private final PopupWindow mPopupWindow;
    private final WheelView mProvinceWheel;
    private final WheelView mCityWheel;
    private final WheelView mDistrictWheel;
    /**
     * Starts empty, so defaultValue before setProvince finds no province index.
     */
    private List<AddressDtailsEntity.ProvinceEntity> mProvinces = new ArrayList<>();
    /**
     * The three adapters are replaced on each refill. currentProvince and currentCity read the
     * selected entry through them and return null while they are unset.
     */
    private ProvinceWheelAdapter mProvinceAdapter;
    private CityWheelAdapter mCityAdapter;
    private AreaWheelAdapter mAreaAdapter;
    private OnAddressChangeListener mListener;

    public ChooseAddressWheel(Activity context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.choose_city_layout, null);
        mProvinceWheel = (WheelView) view.findViewById(R.id.province_wheel);
        mCityWheel = (WheelView) view.findViewById(R.id.city_wheel);
        mDistrictWheel = (WheelView) view.findViewById(R.id.district_wheel);
        // Only the province and city wheels get listeners; turning the area wheel needs no refill,
        // since confirm reads its position directly.
        mProvinceWheel.addChangingListener(this);
        mCityWheel.addChangingListener(this);
        view.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The popup is created after the button listeners, but they reach mPopupWindow only when
        // clicked, by which time the field is set.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        mListener = listener;
    }

    public void setProvince(List<AddressDtailsEntity.ProvinceEntity> provinces) {
        mProvinces = provinces;
        mProvinceAdapter = new ProvinceWheelAdapter(mContext, provinces);
        mProvinceWheel.setViewAdapter(mProvinceAdapter);
        // updateCities also calls updateAreas, so this one call fills all three wheels for the
        // province currently selected.
        updateCities();
    }

    /**
     * Turns the wheels to the named province, city and area; a name not found leaves its wheel
     * where it is.
     */
    public void defaultValue(String province, String city, String area) {
        // Each lower name is looked up in the list of the entry selected just above it, read back
        // after that wheel is set, so a city is searched among the chosen province's cities.
        mProvinceWheel.setCurrentItem(indexOf(mProvinces, province));
        AddressDtailsEntity.ProvinceEntity p = currentProvince();
        mCityWheel.setCurrentItem(indexOf(p == null ? null : p.City, city));
        AddressDtailsEntity.ProvinceEntity.CityEntity c = currentCity();
        mDistrictWheel.setCurrentItem(indexOf(c == null ? null : c.Area, area));
    }

    public void show(View anchor) {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refills cities and then areas; a city change refills only areas. For
        // example, turning the province wheel from 0 to 3 builds a city adapter for province 3,
        // then an area adapter for the city at the city wheel's current position.
        if (wheel == mProvinceWheel) {
            updateCities();
        } else if (wheel == mCityWheel) {
            updateAreas();
        }
    }

    private void updateCities() {
        AddressDtailsEntity.ProvinceEntity p = currentProvince();
        // A province without a city list gets an empty list rather than null in its adapter.
        mCityAdapter = new CityWheelAdapter(mContext, p == null || p.City == null
                ? new ArrayList<AddressDtailsEntity.ProvinceEntity.CityEntity>() : p.City);
        mCityWheel.setViewAdapter(mCityAdapter);
        updateAreas();
    }

    private void updateAreas() {
        AddressDtailsEntity.ProvinceEntity.CityEntity c = currentCity();
        mAreaAdapter = new AreaWheelAdapter(mContext, c == null || c.Area == null
                ? new ArrayList<AddressDtailsEntity.ProvinceEntity.AreaEntity>() : c.Area);
        mDistrictWheel.setViewAdapter(mAreaAdapter);
    }

    private AddressDtailsEntity.ProvinceEntity currentProvince() {
        // Null until setProvince has set the province adapter.
        return mProvinceAdapter == null ? null : mProvinceAdapter.getItemData(mProvinceWheel.getCurrentItem());
    }

    private AddressDtailsEntity.ProvinceEntity.CityEntity currentCity() {
        return mCityAdapter == null ? null : mCityAdapter.getItemData(mCityWheel.getCurrentItem());
    }

    private void confirm() {
        AddressDtailsEntity.ProvinceEntity p = currentProvince();
        AddressDtailsEntity.ProvinceEntity.CityEntity c = currentCity();
        AddressDtailsEntity.ProvinceEntity.AreaEntity a =
                mAreaAdapter == null ? null : mAreaAdapter.getItemData(mDistrictWheel.getCurrentItem());
        // Nothing is reported without a selected province; a missing city or area is sent as an
        // empty string. The popup is closed in every case.
        if (mListener != null && p != null) {
            mListener.onAddressChange(p.Name, c == null ? "" : c.Name, a == null ? "" : a.Name);
        }
        mPopupWindow.dismiss();
    }

    /** The index of the entry with this name, or -1. */
    private static int indexOf(List<?> list, String name) {
        if (list != null && name != null) {
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                // Entries are matched by Name at whichever level they sit; an entry that is
                // neither a province nor a city is taken as an area. For example, a city list [A,
                // B] searched for "B" gives 1, and a null list or null name gives -1.
                String n = o instanceof AddressDtailsEntity.ProvinceEntity ? ((AddressDtailsEntity.ProvinceEntity) o).Name
                        : o instanceof AddressDtailsEntity.ProvinceEntity.CityEntity ? ((AddressDtailsEntity.ProvinceEntity.CityEntity) o).Name
                        : ((AddressDtailsEntity.ProvinceEntity.AreaEntity) o).Name;
                if (name.equals(n)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
