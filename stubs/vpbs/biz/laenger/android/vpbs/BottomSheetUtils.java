// Stand-in for ViewPagerBottomSheet's BottomSheetUtils: ties a ViewPager to the bottom sheet around it.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {
    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate(viewPager);
            }
        });
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                invalidate(viewPager);
            }
        });
    }

    private static void invalidate(ViewPager viewPager) {
        ViewParent parent = viewPager.getParent();
        View child = viewPager;
        while (parent instanceof View) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                ((ViewPagerBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior()).invalidateScrollingChild(viewPager, child);
                return;
            }
            child = (View) parent;
            parent = parent.getParent();
        }
    }
}
