/*
 * Full-width popup of a given height that lists album entries vertically and reports item taps to
 * an OnItemPositionListener. The albums list object is created once and handed to
 * VideoAlbumVerticalAdapter, and setAlbums refills that same object in place. selectAlbum asks the
 * adapter to select an entry and scrolls it to the top. The quit icon dismisses the popup; outside
 * touches do not.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.adapter.VideoAlbumVerticalAdapter;
import com.galvinor.tvn.bean.ArticleContentBean;
import com.galvinor.tvn.component.ListItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.callback2.OnItemPositionListener;
import app.util.DensityUtil;

public class VideoAlbumPopup extends PopupWindow {

    private OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> listener;

    private final LinearLayoutManager layoutManager;
    private final VideoAlbumVerticalAdapter adapter;
    /**
     * Only the contents are replaced, never the list object itself, because the adapter was built
     * with this object.
     */
    private List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums = new ArrayList<>();

    public VideoAlbumPopup(Context context, int height) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_album_popup, null, false);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setAnimationStyle(R.style.video_album_popup_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // height is in pixels as passed by the caller, while width always fills the parent.
        setHeight(height);
        setOutsideTouchable(false);

        ImageView quitIv = view.findViewById(R.id.popup_video_album_quit_iv);
        RecyclerView recyclerView = view.findViewById(R.id.popup_video_album_recyclerView);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoAlbumVerticalAdapter(context, albums);
        recyclerView.setAdapter(adapter);

        // Pulls the first row up by 8 dp through a negative top offset. Every other row, and every
        // other side, gets no extra space.
        recyclerView.addItemDecoration(new ListItemDecoration() {
            @Override
            public int getTopOffset(int position) {
                if (position == 0) {
                    return DensityUtil.dpToPx(context, -8.0F);
                }
                return 0;
            }

            @Override
            public int getBottomOffset(int position) {
                return 0;
            }

            @Override
            public int getLeftOffset(int position) {
                return 0;
            }

            @Override
            public int getRightOffset(int position) {
                return 0;
            }
        });

        // Turns off change cross-fades, so a row rebound after selection redraws in place instead
        // of fading. The cast assumes the default item animator.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The adapter gets a fixed forwarder, so setListener can be called at any time. Taps made
        // before a listener is set are dropped.
        adapter.setItemClickListener(new OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean>() {
            @Override
            public void onItemAt(ArticleContentBean.ResponseDataBean.DetailBean.AblumBean albumBean, int position) {
                if (listener != null) {
                    listener.onItemAt(albumBean, position);
                }
            }
        });

        quitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnItemPositionListener<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> listener) {
        this.listener = listener;
    }

    public void setAlbums(List<ArticleContentBean.ResponseDataBean.DetailBean.AblumBean> albums) {
        // A null list keeps the current entries, while an empty list clears them.
        if (albums == null) {
            return;
        }
        this.albums.clear();
        this.albums.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    public void selectAlbum(int position) {
        // Skips negative positions and an empty list. Otherwise it selects through the adapter and
        // puts the entry at the top with offset 0, so position 3 becomes the first visible row.
        if (position >= 0 && albums != null && !albums.isEmpty() && adapter != null) {
            adapter.selectItem(position);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
