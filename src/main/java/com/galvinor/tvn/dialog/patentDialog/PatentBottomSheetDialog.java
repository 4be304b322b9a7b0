/*
 * Shows a bottom-sheet dialog whose ViewPager pages through patents, one PatentFragment per id,
 * with a "current/total" indicator above the pager. onCreate reads the start index and the id list
 * from the arguments, onCreateView inflates the layout, and initViews wires the adapter, the
 * indicator listener and the start page. A one-shot layout listener then makes the sheet
 * transparent, sets its height and peek height to 700dp so it opens at full size, and keeps its
 * behavior. PatentPagerAdapter2 turns each id into the argument of a new page fragment.
 */
package com.galvinor.tvn.dialog.patentDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialog;
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment;

import com.galvinor.tvn.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;

public class PatentBottomSheetDialog extends ViewPagerBottomSheetDialogFragment {

    public Context context;
    public ViewPager viewPager;
    public TextView indicatorText;
    public int index;
    /**
     * Patent ids from the arguments; when null or empty, the pager gets no adapter and the
     * indicator is never set.
     */
    public ArrayList<Integer> patentIds;
    /**
     * Assigned only inside the layout listener, and only when the sheet container view is found.
     */
    public ViewPagerBottomSheetBehavior bottomSheetBehavior;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            patentIds = getArguments().getIntegerArrayList("patentIds");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.patent_bottom_dialog, container);

        initViews(view);
        return view;
    }


    private void initViews(View view) {
        indicatorText = view.findViewById(R.id.dialog_patent_indicator_tv);
        viewPager = view.findViewById(R.id.dialog_patent_viewPager);

        // Without ids there is nothing to page, so the adapter, the listeners and the start page
        // are all skipped.
        if (patentIds == null || patentIds.isEmpty()) {
            return;
        }


        PatentPagerAdapter2 adapter = new PatentPagerAdapter2(getChildFragmentManager(), patentIds);
        viewPager.setAdapter(adapter);
        // Keeps up to seven pages on each side of the current one alive, so nearby patent pages
        // are not destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(7);
        BottomSheetUtils.setupViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: with 5 ids, position 2 shows 3/5.
                indicatorText.setText((position + 1) + "/" + patentIds.size());


            }
        });

        //适配高度
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // design_bottom_sheet is the sheet container inside the dialog; its background,
                // height and behavior are adjusted here.
                View view = ((ViewPagerBottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                if (null != view) {
                    view.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                    ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).height = DensityUtil.dp2px(context, 700.0F);

                    bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(view);
                }
                // If the container was not found, bottomSheetBehavior is still null and the peek
                // height is left unchanged.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setPeekHeight(DensityUtil.dp2px(context, 700.0F));
                }
                // Removed after the first pass so that later layouts do not repeat the resize.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        viewPager.setCurrentItem(index);
        // setCurrentItem(0) on a pager already at 0 fires no onPageSelected, so the first
        // indicator text is set directly here; any other index gets its text from the listener.
        if (index == 0) {
            indicatorText.setText("1/" + patentIds.size());
        }


    }


    public static class PatentPagerAdapter2 extends FragmentStatePagerAdapter {
        public List<Integer> patentIds;

        public PatentPagerAdapter2(FragmentManager fm, List<Integer> patentIds) {
            super(fm);
            this.patentIds = patentIds;
        }

        @Override
        public int getCount() {
            if (patentIds == null) {
                return 0;
            } else {
                return patentIds.size();
            }

        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PatentFragment();
            Bundle bundle = new Bundle();
            // Each page gets only its id; PatentFragment reads it back under "patentId" and
            // fetches the rest itself.
            bundle.putInt("patentId", patentIds.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }




        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every page as gone makes the pager rebuild all pages whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

    }

}
