/*
 * Tabbed page built from the category list that ContentModel holds under key "500". onCreateView
 * attaches a pager adapter over that list to a ViewPager and links the sliding tab strip to it.
 * Each page is a SelectionFragment for one category. When the model has no list, the pager has no
 * pages.
 */
package com.android.xnn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.xnn.BaseFragment;
import com.android.xnn.R;
import com.android.xnn.entity.CategoryData;
import com.android.xnn.entity.CategoryList;
import com.android.xnn.model.ContentModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.selberix.sloth.util.Slog;

import java.util.List;

public class FriendsFragment extends BaseFragment {
    private static final String TAG = "FriendsFragment";
    private ViewPager pager;
    private SlidingTabLayout tabs;
    private MyPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Slog.d(TAG, "onCreateView");
        View fView = inflater.inflate(R.layout.fragment_friends, container, false);
        tabs = (SlidingTabLayout) fView.findViewById(R.id.tabs);
        pager = (ViewPager) fView.findViewById(R.id.pager);
        // The child manager scopes the pages to this fragment, so a recreated view gets its pages
        // back in the new pager.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);

        // 4 dp converted to pixels for this screen; at a density of 2.0 the margin is 8 pixels.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        CategoryList categoryList = ContentModel.get().getCategoryList("500");
        if (categoryList != null && categoryList.getCategoryDataList() != null) {
            int size = categoryList.getCategoryDataList().size();
            // Keeps every page alive when there are more than 2 categories, and uses 4 otherwise:
            // 6 categories give a limit of 6, and 2 give 4.
            pager.setOffscreenPageLimit(size > 2 ? size : 4);
        }
        // The strip reads its titles from the pager's adapter, so it is linked after setAdapter.
        tabs.setViewPager(pager);
        return fView;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Caches each page by position, so getItem returns the same SelectionFragment for a
         * position it has already built.
         */
        SparseArray<SelectionFragment> fragemnts = new SparseArray<>();
        List<CategoryData> list;
        String layout;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            CategoryList categoryList = ContentModel.get().getCategoryList("500");
            if (categoryList != null) {
                list = categoryList.getCategoryDataList();
                layout = categoryList.getLayout();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A missing list, or a position past its end, gives an empty title.
            return list != null && list.size() > position ? list.get(position).getCategoryName() : "";
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 0 when list is null, so the pager never asks for an item in that case.
            if (fragemnts.get(position) == null) {
                SelectionFragment fragment = new SelectionFragment(list.get(position));
                fragemnts.put(position, fragment);
                return fragment;
            } else {
                return fragemnts.get(position);
            }
        }
    }
}
