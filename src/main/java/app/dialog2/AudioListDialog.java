/*
 * Bottom sheet listing audio items vertically, with an optional buy button that starts
 * OpenMemberAndRenewActivity through its startFromContext helper. Item checks from
 * AudioListAdapter pass through an OnItemFilter that forwards to the listener set by the caller.
 * scrollToPosition asks the adapter to select an item and can bring that item to the top.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.AudioListAdapter;
import com.galvinor.tvn.bean.AudioListBean;
import com.galvinor.tvn.mainfragment.store.OpenMemberAndRenewActivity;

import java.util.List;

import app.callback2.OnItemFilter;
import app.dialog.FullWidthDialog;

public class AudioListDialog extends FullWidthDialog {

    private OnItemFilter<AudioListBean.ResponseDataBean.ResBean> listener;

    private final LinearLayoutManager layoutManager;
    private final AudioListAdapter adapter;
    private boolean showBuy;

    public AudioListDialog(@NonNull Context context, List<AudioListBean.ResponseDataBean.ResBean> audios, boolean showBuy) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_audio_list);

        this.showBuy = showBuy;
        TextView buyTv = findViewById(R.id.dialog_audio_list_buy_tv);
        RecyclerView recyclerView = findViewById(R.id.dialog_audio_list_recyclerView);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AudioListAdapter(audios);
        recyclerView.setAdapter(adapter);
        // The adapter gets a fixed wrapper, so setListener takes effect whether it is called
        // before or after construction. With no listener, the wrapper answers true for every item.
        adapter.setListener(new OnItemFilter<AudioListBean.ResponseDataBean.ResBean>() {
            @Override
            public boolean matches(AudioListBean.ResponseDataBean.ResBean resBean, int position) {
                if (listener != null) {
                    return listener.matches(resBean, position);
                }

                return true;
            }
        });

        // showBuy only controls visibility. The click handler is attached either way but cannot be
        // reached while the view is GONE.
        buyTv.setVisibility(this.showBuy ? View.VISIBLE : View.GONE);
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenMemberAndRenewActivity.startFromContext(context);
            }
        });
    }

    /**
     * Scrolls only when selectItem returns true and scroll is true. Offset 0 puts the item at the
     * top, so position 5 becomes the first visible row.
     */
    public void scrollToPosition(int position, boolean scroll) {
        if (adapter != null) {
            boolean selected = adapter.selectItem(position);
            if (selected && scroll) {
                if (layoutManager != null) {
                    if (position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        }
    }

    public void setListener(OnItemFilter<AudioListBean.ResponseDataBean.ResBean> listener) {
        this.listener = listener;
    }
}
