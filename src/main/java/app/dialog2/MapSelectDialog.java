/*
 * Bottom sheet offering up to three installed map apps. The constructor checks three package
 * names, shows only the rows whose app is installed and records whether any was found. show()
 * refuses to open when none is installed. A tap on a visible row reports that row's fixed index to
 * the listener without dismissing the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvinor.tvn.R;

import app.dialog.FullWidthDialog;
import app.util.ThirdPartyApps;

public class MapSelectDialog extends FullWidthDialog {

    public interface MapSelectListener {
        void onMapSelected(int mapType);
    }

    public MapSelectListener listener;

    /**
     * Set true in the constructor once any of the three packages is found installed; otherwise it
     * stays false.
     */
    public boolean hasAvailableMap = false;

    @Override
    public void show() {
        // With no map app installed, show() returns silently and the dialog is never displayed.
        if (!hasAvailableMap)
            return;
        super.show();
    }

    public void setListener(MapSelectListener listener) {
        this.listener = listener;
    }

    public MapSelectDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
        setAnimations(R.style.anim_bottom);
        setContentView(R.layout.dialog_select_map);
        TextView gaodeTv = findViewById(R.id.dialog_select_map_gaode_tv);
        TextView baiduTv = findViewById(R.id.dialog_select_map_baidu_tv);
        TextView tencentTv = findViewById(R.id.dialog_select_map_tencent_tv);

        // Each check is independent, so any combination of the three rows can be visible, and a
        // hidden row cannot be tapped.
        if (ThirdPartyApps.isAppInstalled(context, "com.autonavi.minimap")) {
            gaodeTv.setVisibility(View.VISIBLE);
            hasAvailableMap = true;
        } else
            gaodeTv.setVisibility(View.GONE);
        if (ThirdPartyApps.isAppInstalled(context, "com.baidu.BaiduMap")) {
            baiduTv.setVisibility(View.VISIBLE);
            hasAvailableMap = true;
        } else
            baiduTv.setVisibility(View.GONE);
        if (ThirdPartyApps.isAppInstalled(context, "com.tencent.map")) {
            tencentTv.setVisibility(View.VISIBLE);
            hasAvailableMap = true;
        } else
            tencentTv.setVisibility(View.GONE);

        gaodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices are fixed per row: 0 for the first, 1 for the second and 2 for the
                // third, regardless of which rows are visible.
                if (listener != null)
                    listener.onMapSelected(0);
            }
        });
        baiduTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMapSelected(1);
            }
        });
        tencentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMapSelected(2);
            }
        });
    }


}
