package video.render;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.player.AbstractPlayer;

/**
 * Description: 自定义 RenderView 接口
 * <p>
 * 视频渲染器
 * </p>
 */
public interface RenderView {
    /**
     * 发送给渲染视图视频尺寸，方面渲染视图进行MeasureSpec的计算
     */
    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * 设置视频旋转角度
     */
    void setVideoRotation(int degree);

    /**
     * 设置缩放模式
     */
    void setScaleType(int scaleType);

    /**
     * 关联一个播放器
     * @param videoPlayer videoPlayer
     */
    void setPlayer(@NonNull AbstractPlayer videoPlayer);

    /**
     * 获取渲染视图
     * @return view
     */
    View getView();

    /**
     * 释放渲染视图资源
     */
    void release();

    /**
     * 获取视频帧显示的bitmap数据，用于截图等操作
     */
    Bitmap getBitmap();
}
