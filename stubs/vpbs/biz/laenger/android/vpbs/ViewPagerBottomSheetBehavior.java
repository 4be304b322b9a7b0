// Stand-in for ViewPagerBottomSheet's behaviour: a bottom sheet that scrolls with the page its ViewPager shows.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
    }

    /**
     * Leaves nested scrolling on only in the page the pager shows, so the sheet takes that page's
     * list as its scrolling child at the next layout.
     */
    void invalidateScrollingChild(ViewPager pager, View sheet) {
        // Turns nested scrolling off in the off-screen pages' lists; the library only re-picks the
        // sheet's scrolling child.
        int left = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            setScrolling(page, page.getLeft() == left);
        }
        sheet.requestLayout();
    }

    private static void setScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView) ViewCompat.setNestedScrollingEnabled(view, enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) setScrolling(((ViewGroup) view).getChildAt(i), enabled);
        }
    }
}
