/*
 * Bottom sheet for editing a mind map theme. The factory puts the ThemeEntity into the arguments
 * and sets the callback; initView reads the entity back and builds four ThemeFragment pages, shown
 * in a ViewPager under a sliding tab bar. Each page reports edits through its callback, which
 * replaces mThemeEntity. The two apply buttons therefore pass on whatever entity the last-edited
 * page produced, and every button ends by dismissing the dialog.
 */
package com.valsavia.mindmap.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valsavia.mindmap.view.ThemeFragment;
import com.valsavia.mindmap.widget.treeview.entity.ThemeEntity;
import com.caldebex.app.R;
import com.caldebex.app.ThemeActionCallback;

import java.util.ArrayList;

public class ThemeDialog extends BaseBottomDialogFragment {

    private ThemeEntity mThemeEntity;
    private ArrayList<ThemeFragment> mFragments;
    private String[] mTitles;
    /**
     * Only the factory sets this; the null checks below still let the buttons close a dialog built
     * without it.
     */
    private ThemeActionCallback mCallBack;

    public interface ThemeSelectListener {
        void onThemeSelected(ThemeEntity data);
    }

    private void setCallBack(ThemeActionCallback callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void initView(View view) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            mThemeEntity = (ThemeEntity) arguments.getSerializable("data");
        }

        // lx only dismisses. vg sends the current entity to onThemeApplied and v5 sends it to
        // onAllThemeApplied, and each then dismisses.
        view.findViewById(R.id.lx).setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.vg).setOnClickListener(view1 -> {
            if (mCallBack != null)
                mCallBack.onThemeApplied(mThemeEntity);

            dismiss();
        });

        view.findViewById(R.id.v5).setOnClickListener(view1 -> {
            if (mCallBack != null)
                mCallBack.onAllThemeApplied(mThemeEntity);

            dismiss();
        });



        mFragments = new ArrayList<>();

        // Page i gets type i (0 to 3) plus the starting entity. The titles array below is indexed
        // the same way, so both must keep four entries or getPageTitle will go out of range.
        for (int i = 0; i < 4; i++) {

            ThemeFragment fragment = new ThemeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putSerializable("data", mThemeEntity);
            fragment.setArguments(bundle);
            fragment.setCallBack(data -> {
                mThemeEntity = data;
            });
            mFragments.add(fragment);
        }

        mTitles = new String[] {"全局", "方框", "连线", "字体"};

        SlidingTabLayout tabLayout = view.findViewById(R.id.sk);
        ViewPager viewPager = view.findViewById(R.id.abz);
        // Uses the child fragment manager because the pages live inside this dialog fragment.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public int res() {
        return R.layout.ab;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, and titles are looked up by the same
            // position.
            return mFragments.size();
        }
    }

    public static class ThemeDialogFactory {

        /**
         * Use this instead of the constructor, since the callback is not carried in the arguments
         * and can only be set here.
         */
        public ThemeDialog newInstance(ThemeEntity data, ThemeActionCallback actionCallback) {

            ThemeDialog dialog = new ThemeDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            dialog.setArguments(bundle);
            dialog.setCallBack(actionCallback);
            return dialog;
        }
    }
}
