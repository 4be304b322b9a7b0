/*
 * Shows a five-column bottom tab bar as a grid RecyclerView, using either the built-in titles and
 * icons or a server-supplied set cached on disk. At inflation, initItems uses the cached set when
 * a stored version other than "0.0" exists and falls back to the defaults otherwise. The adapter
 * then binds each BottomItemBean, drawing the item at currentIndex as selected. EventBus messages
 * drive later changes: "get_bottom_tab_info" requests the tab config, which may download and unzip
 * a new icon archive, store its titles, colours and version, and re-apply them. "tab_flag_news"
 * switches the first tab between its title and the top icon, while clicks move currentIndex and
 * report to the listener.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.melsatia.ResultCallback;

import app.download.OkHttpDownloader;
import app.error.ErrorInfo;
import app.net.ApiServiceFactory;
import app.util.CacheUtils;
import app.util.DataCache;
import app.util.DensityUtil;
import app.util.ExternalStorageUtils;
import app.util.Logger;
import app.base.common.util.ZipUtils;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BottomItemBean;
import com.galvinor.tvn.bean.BottomTabInfoBean;
import com.galvinor.tvn.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.packparam.MyJson;

import org.greenrobot.eventbus.ThreadMode;

public class HBottomNavigationView extends LinearLayout {

    public List<BottomItemBean> items = new ArrayList<>();
    public Context context;
    public NavigationAdapter adapter;
    /**
     * Position of the selected tab, starting at 0 so the first tab is selected at start; changed
     * only by setCurrentItem and by taps in the adapter.
     */
    public int currentIndex;
    public OnNavigationClickListener listener;

    /**
     * tvn标题:
     */
    public final String[] titles = new String[]{
            "资讯", "供应链", "活动", "买车", "我的"
    };
    /**
     * tvn选中图标
     */
    public final Bitmap[] selectedIcons = new Bitmap[]{
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tab_news_selected),
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tab_enterprise_selected),
            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_find_sel),
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_buy_car_sel),
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tab_mine_selected)
    };
    /**
     * tvn未选择的图标
     */
    public final Bitmap[] unselectedIcons = new Bitmap[]{
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tab_news_unselected),
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tab_enterprise_unselected),
            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_find_unsel),
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_buy_car_unsel),
            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tab_mine_unselected)
    };

    public String selectedTextColor = "#3F76F6";
    public String unselectedTextColor = "#484848";

    /**
     * Default icon for the first tab while flags[0] is 1; a cached set replaces it with the
     * eleventh file of its archive.
     */
    public Bitmap topIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.tab_icon_news_up);

    public final String defaultVersion = "0.0";
    public final String iconDirName = "tabIcon";
    /**
     * A cached icon directory is accepted only with exactly this many files: five unselected
     * icons, five selected icons and one top icon.
     */
    public final int iconCount = 11;

    /**
     * The active set read when building items. applyDefaultTabs points these at the default arrays
     * themselves, and applyLocalTabs writes decoded icons into whatever arrays they refer to at
     * that moment.
     */
    public String[] currentTitles = new String[titles.length];
    public Bitmap[] currentSelectedIcons = new Bitmap[selectedIcons.length];
    public Bitmap[] currentUnselectedIcons = new Bitmap[unselectedIcons.length];
    public String currentSelectedColor = selectedTextColor;
    public String currentUnselectedColor = unselectedTextColor;
    public Bitmap currentTopIcon = topIcon;
    //标识资讯是否是TopIcon 0-默认  1-TopIcon
    public int[] flags = new int[titles.length];

    public interface OnNavigationClickListener {

        /**
         * doubleClick is true when the tapped tab was already the selected one.
         */
        void onItemClick(BottomItemBean item, int position, boolean doubleClick);
    }

    public HBottomNavigationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching the inflated layout to this view lets onFinishInflate find the RecyclerView by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_h_bottom_navigation, this, true);

    }

    /**
     * Static, so every instance shares it; each inflation resets it to twice the base width.
     */
    public static int itemWidth;
    /**
     * Holds this view so the attach listener below can register and unregister it as the EventBus
     * subscriber.
     */
    public HBottomNavigationView instance;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs before the adapter exists, so the notify calls inside the apply methods are
        // skipped; the adapter made below reads the filled items list directly.
        initItems();
        itemWidth = DensityUtil.getBaseWidth(getContext()) * 2;

        instance = this;
        // Ties the EventBus subscription to the window lifetime, so messages are handled only
        // while the bar is attached.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(instance);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

                EventBus.getDefault().unregister(instance);
            }
        });

        RecyclerView recyclerview = findViewById(R.id.view_bottom_navigation_recyclerview);
        // One span per default title puts all five tabs in a single row, even when fewer items are
        // bound.
        recyclerview.setLayoutManager(new GridLayoutManager(this.context, titles.length));
        // Turning off change animations lets notifyItemChanged swap the selected and unselected
        // icons at once instead of cross-fading them.
        if (recyclerview.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        adapter = new NavigationAdapter();
        recyclerview.setAdapter(adapter);
        //发送初始化消息
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new MessageEvent("bottom_tab_already"));
            }
        }, 200);
    }

    //接收MessageEvent消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {

        // A flag message is applied only while the first tab is selected, and a value equal to the
        // stored flag is ignored. Any nonzero value counts as 1: with flags[0] at 0, a value of 2
        // sets it to 1 and swaps in the fixed label and currentTopIcon.
        if ("tab_flag_news".equals(messageEvent.getMessage())) {
            //如果不是在资讯tab  直接返回
            if (currentIndex != 0) {
                return;
            }


            if (messageEvent.getFlagValue() == flags[0]) {
                return;
            }

            if (messageEvent.getFlagValue() == 0) {
                flags[0] = 0;
            } else {
                flags[0] = 1;
            }
            items.get(0).setName(flags[0] == 0 ? currentTitles[0] : "回顶部");
            items.get(0).setSelectedIcon(flags[0] == 0 ? currentSelectedIcons[0] : currentTopIcon);

            adapter.notifyItemChanged(0);
        }

        //重新获取底部栏信息
        if ("get_bottom_tab_info".equals(messageEvent.getMessage())) {
            getBottomTabInfo();
        }

    }

    private void initItems() {
        // An empty version or "0.0" means no cached tab set has been applied.
        String bottomVersion = DataCache.getString("bottom_tab_version");
        if (!TextUtils.isEmpty(bottomVersion) && !"0.0".equals(bottomVersion)) {
            //尝试应用本地的
            boolean tryLoadResult = applyLocalTabs();

            //如果tryLoadResult==false  则应用默认
            if (!tryLoadResult) {
                applyDefaultTabs();
            }
        } else {
            //版本为null或0.0  都是应用默认的
            applyDefaultTabs();
        }

    }


    /**
     * 尝试应用本地底部栏 本地底部栏存在的情况下 尝试应用
     *
     * @return 返回true 则应用成功 false则应用失败
     */
    private boolean applyLocalTabs() {
        //1.1.1 获取字符串
        currentTitles = (String[]) DataCache.getDataObject("bottom_tab_title");
        // Colours may come back empty; parseTextColor falls back to the defaults when binding.
        currentSelectedColor = DataCache.getString("bottom_tab_text_color_selected");
        currentUnselectedColor = DataCache.getString("bottom_tab_text_color_unselected");

        String externalPicturesDir = ExternalStorageUtils.getExternalDir(getContext(), Environment.DIRECTORY_PICTURES);

        // By this point titles and colours are already replaced; on a false return initItems calls
        // applyDefaultTabs, which resets them.
        if (externalPicturesDir == null) {
            return false;
        }

        String tabIconDir = externalPicturesDir + File.separator + iconDirName;
        File file = new File(tabIconDir);

        if (file.exists() && file.isDirectory()) {
            // The sorted order decides each file's role, so archive file names must sort in the
            // unselected, selected, top order.
            ArrayList<File> res = CacheUtils.listFilesSorted(tabIconDir);

            // Any count other than eleven, including an empty directory, rejects the cached set
            // before any icon is decoded.
            if (res.size() != iconCount) {
                return false;
            }

            // 前5个为未选中图标, 接下来5个为选中图标, 最后一个为回顶部图标
            for (int i = 0; i < res.size(); i++) {
                File iconFile = res.get(i);
                String iconAbsolutePath = iconFile.getAbsolutePath();

                // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null
                // is stored in the slot as is.
                Bitmap icon = BitmapFactory.decodeFile(iconAbsolutePath);
                // Index to slot: i from 0 to 4 fills unselected[i], 5 to 9 fills selected[i - 5]
                // (i = 7 goes to slot 2), and 10 becomes the top icon.
                if (i <= 4) {
                    currentUnselectedIcons[i] = icon;
                } else if (i <= 9) {
                    currentSelectedIcons[i - 5] = icon;
                } else {
                    currentTopIcon = icon;
                }
            }


            //1.1.3 应用标题 选中图标 未选择图标
            items.clear();
            // The loop follows the cached title count, but each title reads icon slots sized from
            // the defaults, so titles past the last icon slot are left out.
            int tabCount = Math.min(currentTitles.length, Math.min(currentSelectedIcons.length, currentUnselectedIcons.length));
            // With six cached titles and five-slot icon arrays tabCount is 5; with four titles it
            // is 4, and the grid still keeps five columns.
            for (int i = 0; i < tabCount; ++i) {
                BottomItemBean bottomItemBean = new BottomItemBean(currentTitles[i], currentSelectedIcons[i], currentUnselectedIcons[i], currentSelectedColor, currentUnselectedColor);
                items.add(bottomItemBean);
            }
            // The adapter is null on the first call from onFinishInflate but set when a download
            // applies the tabs later.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Logger.info("应用图标成功");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 应用默认标题和图标
     */
    private void applyDefaultTabs() {
        // Resets every current field, top icon included, so no cached value survives into the
        // default set.
        currentTitles = titles;
        currentSelectedIcons = selectedIcons;
        currentUnselectedIcons = unselectedIcons;
        currentSelectedColor = selectedTextColor;
        currentUnselectedColor = unselectedTextColor;
        currentTopIcon = topIcon;

        items.clear();
        for (int i = 0; i < currentTitles.length; ++i) {
            BottomItemBean bottomItemBean = new BottomItemBean(currentTitles[i], currentSelectedIcons[i], currentUnselectedIcons[i], currentSelectedColor, currentUnselectedColor);
            items.add(bottomItemBean);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentItem(int position) {
        // Ignores out-of-range positions, calls before the adapter exists, and the already
        // selected position. Unlike a tap, it neither calls the listener nor changes the first
        // tab's label.
        if (position < 0 || position >= items.size() || adapter == null || position == currentIndex) {
            return;
        }

        int oldIndex = currentIndex;
        currentIndex = position;
        // Rebinding both rows moves the highlight: going from 0 to 3 redraws rows 0 and 3 only.
        adapter.notifyItemChanged(oldIndex);
        adapter.notifyItemChanged(currentIndex);

    }

    public void setOnBottomNavigationClickListener(OnNavigationClickListener listener) {
        this.listener = listener;

    }

    /**
     * Caches the icon and title views of one tab row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_navigation_view_icon_iv);
            title = itemView.findViewById(R.id.item_navigation_view_title_tv);
        }
    }

    public class NavigationAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_h_bottom_navigation_view, parent, false);

            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Selection is not stored on the item; it is worked out here from currentIndex on
            // every bind.
            final BottomItemBean item = items.get(position);

            boolean currentSelected = position == currentIndex;
            holder.icon.setImageBitmap(currentSelected ? item.selectedIcon : item.unSelectedIcon);
            holder.title.setText(item.name);
            // A missing or malformed colour falls back to the default, since these colours can
            // come from cached server values.
            holder.title.setTextColor(currentSelected
                    ? parseTextColor(item.selectedTextColor, selectedTextColor)
                    : parseTextColor(item.unSelectedTextColor, unselectedTextColor));

            // currentSelected is captured at bind time; every change of selection rebinds the old
            // and new rows, so the captured value matches currentIndex when tapped.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (currentSelected) {
                        //主动通知栏导航点击回调
                        if (listener != null) {
                            listener.onItemClick(item, position, true);
                        }
                        // A repeat tap on the first tab while it shows the top icon posts
                        // "tab_news_re_top_click", clears the flag and restores its title and
                        // selected icon.
                        if (position == 0 && flags[0] == 1) {
                            EventBus.getDefault().post(new MessageEvent("tab_news_re_top_click"));
                            //刷新页面
                            flags[0] = 0;
                            items.get(0).setName(currentTitles[0]);
                            items.get(0).setSelectedIcon(currentSelectedIcons[0]);
                            notifyItemChanged(0);
                        }
                        return;
                    } else {
                        // Switching tabs rebinds the old and new rows, then sets the first tab's
                        // label: the fixed label if moving to it with the flag set, its title
                        // otherwise. flags[0] itself is left unchanged.
                        int oldIndex = currentIndex;
                        currentIndex = position;
                        //改变选中项
                        notifyItemChanged(oldIndex);
                        notifyItemChanged(currentIndex);
                        if (position == 0) {
                            items.get(0).setName(flags[0] == 0 ? currentTitles[0] : "回顶部");
                        } else {
                            items.get(0).setName(currentTitles[0]);
                        }
                        notifyItemChanged(0);
                        //主动通知栏导航点击回调
                        if (listener != null) {
                            // The listener runs after the rows are marked for rebinding, with
                            // doubleClick false.
                            listener.onItemClick(item, position, false);
                        }
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            // The count follows items, so binding never goes past the end.
            return items.size();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown text, so "#12" falls back while
     * "#3F76F6" parses; the fallback must itself be a valid colour.
     */
    private int parseTextColor(String color, String fallback) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return Color.parseColor(fallback);
    }

    /**
     * 获取底部栏信息
     */
    private void getBottomTabInfo() {
        Logger.info("获取底部栏导航信息");

        ApiServiceFactory.getInstance().getConfigApi().getHomeTabSetting(new ResultCallback<BottomTabInfoBean>() {
            @Override
            public void onResult(BottomTabInfoBean resultResponse, Object reference) {
                // Only response code 1001 with a non-null bottom tab is acted on; other codes and
                // errors change nothing.
                if (resultResponse.getResponseCode() == 1001) {
                    if (resultResponse.getResponseData() != null && resultResponse.getResponseData().getBottomTab() != null) {
                        // Decision: with a cached version, a server "0.0" restores defaults and
                        // stores "0.0", a different version downloads, and an equal one does
                        // nothing. Without a cached version, only a non-"0.0" server version
                        // downloads.
                        BottomTabInfoBean.ResponseDataBean.BottomTabBean bottomTabInfo = resultResponse.getResponseData().getBottomTab();

                        //1.获取本地版本
                        String localVersion = DataCache.getString("bottom_tab_version");

                        Logger.info("localVersion---->" + localVersion);
                        Logger.info("bottomTabInfo.getVersion()---->" + bottomTabInfo.getVersion());

                        //2.判断本地版本是否为空或默认
                        if (!TextUtils.isEmpty(localVersion) && !defaultVersion.equals(localVersion)) {
                            //2.1 判断版本号相同与否
                            //2.1.1服务器返回的版本号为0.0  应用默认逻辑
                            if (defaultVersion.equals(bottomTabInfo.getVersion())) {
                                //恢复标题和图标
                                applyDefaultTabs();
                                //2.1.1.1 然后本地版本号恢复为0.0
                                DataCache.putString("bottom_tab_version", defaultVersion);
                            } else if (!localVersion.equals(bottomTabInfo.getVersion())) {
                                //版本号不相同的 则下载新的版本
                                downloadIcons(bottomTabInfo);
                            }
                        } else {
                            //2.3 服务器返回的版本不是默认的 才下载
                            if (!defaultVersion.equals(bottomTabInfo.getVersion())) {
                                downloadIcons(bottomTabInfo);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorInfo error, Object reference) {
            }

            @Override
            public void onComplete(Object reference) {

            }
        });
    }

    /**
     * 下载压缩包文件并解压
     */
    private void downloadIcons(final BottomTabInfoBean.ResponseDataBean.BottomTabBean bottomTabInfo) {
        Logger.info("下载压缩文件");
        // An empty archive URL leaves the current tabs and stored version as they are.
        if (TextUtils.isEmpty(bottomTabInfo.getIconZip())) {
            return;
        }

        final String externalPicturesDir = ExternalStorageUtils.getExternalDir(getContext(), Environment.DIRECTORY_PICTURES);

        if (externalPicturesDir == null) {
            return;
        }

        // The archive is saved into the app's external pictures directory, the same parent that
        // applyLocalTabs reads from.
        OkHttpDownloader.getInstance().start(bottomTabInfo.getIconZip(), externalPicturesDir, "", new OkHttpDownloader.DownloadListener() {
            @Override
            public void onSuccess(MyJson result) {
                Logger.info("下载压缩文件成功");
                //执行应用的逻辑
                String filePath = result.getString("filePath");
                // The downloader reports the saved archive location under the "filePath" key.
                File fileTabIcon = new File(filePath);

                //定义文件夹路径
                String tabIconDir = externalPicturesDir + File.separator + iconDirName;
                File fileTabIconDir = new File(tabIconDir);
                //先尝试删除文件夹
                if (fileTabIconDir.exists()) { //删除文件夹下的所有
                    // Clearing the old directory first keeps stale icons out of the listing, whose
                    // file count must be exactly eleven.
                    CacheUtils.deleteFile(fileTabIconDir);
                }

                try {
                    // If unzipping throws, the catch skips every later step, so nothing is stored
                    // and the old version stays for the next comparison.
                    ZipUtils.unzip(fileTabIcon, tabIconDir);
                    //删除压缩包
                    CacheUtils.deleteFile(fileTabIcon);

                    //存储文本信息
                    DataCache.putString("bottom_tab_text_color_selected", bottomTabInfo.getSelectFontColor());
                    DataCache.putString("bottom_tab_text_color_unselected", bottomTabInfo.getUnSelectFontColor());

                    //保存标题字符串
                    List<BottomTabInfoBean.ResponseDataBean.BottomTabBean.TabsBean> tabs = bottomTabInfo.getTabs();
                    // Titles are kept in server order, which must match the order of the icons in
                    // the archive.
                    String[] tabNames = new String[tabs.size()];
                    for (int i = 0; i < tabs.size(); i++) {
                        tabNames[i] = tabs.get(i).getTabName();
                    }
                    DataCache.putDataObject("bottom_tab_title", tabNames);

                    Logger.info("应用图标");
                    //尝试应用本地
                    boolean tryLoadAlready = applyLocalTabs();
                    if (tryLoadAlready) {
                        //应用成功 再存储版本号
                        DataCache.putString("bottom_tab_version", bottomTabInfo.getVersion());
                    }

                } catch (IOException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize, float progress) {

            }

            @Override
            public void onError(MyJson error) {
                // A failed download only logs; the bar keeps the set it already shows.
                Logger.info("下载压缩文件失败");
            }
        });
    }


}
