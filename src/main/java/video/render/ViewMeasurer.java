/*
 * Computes the measured width and height of a video view from the stored video size, rotation and
 * a numeric scale mode. The setters only store values. measure() takes the two MeasureSpecs a view
 * receives during measurement and returns {width, height}. Scale modes 1 to 5 are fixed ratios,
 * fill, original size and centre crop. Any other value keeps the video's aspect ratio inside the
 * specs.
 */
package video.render;

import android.view.View;

/**
 * Description: MeasureSpec 测量以及缩放
 */

public class ViewMeasurer {
    public int videoWidth;
    public int videoHeight;
    public int scaleType;
    public int videoRotation;

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    /**
     * 根据视频大小、旋转角度、按宽高比计算测量大小
     */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 90 or 270 degrees the specs are swapped, so the rotated video is fitted against the
        // other axis of the parent.
        if (videoRotation == 90 || videoRotation == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the video dimension
        // for UNSPECIFIED.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        switch (scaleType) {
            case 1: // 16:9
                // Shrinks whichever side is too large for 16:9. For example, width 1080 and height
                // 1920 give 1080/16*9 = 67*9 = 603, which is less than 1920, so height becomes
                // 603. Dividing first truncates 67.5 to 67.
                if (height > width / 16 * 9) {
                    height = width / 16 * 9;
                } else {
                    width = height / 9 * 16;
                }
                break;
            case 2: // 4:3
                if (height > width / 4 * 3) {
                    height = width / 4 * 3;
                } else {
                    width = height / 3 * 4;
                }
                break;
            case 3: // 填充父布局
                width = widthMeasureSpec;
                height = heightMeasureSpec;
                break;
            case 4: // 原始大小
                width = videoWidth;
                height = videoHeight;
                break;
            case 5: // 居中裁剪
                // A zero video dimension skips cropping and keeps the default sizes, which also
                // avoids dividing by zero.
                if (videoWidth > 0 && videoHeight > 0) {
                    // Grows the side that is short for the video's ratio, so the view covers the
                    // area and overflows it. For example, a 1920x1080 video in 1080x1920 gives
                    // 1920*1920 > 1080*1080, so width = 1920*1920/1080 = 3413.
                    if (videoWidth * height > width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
                break;
            default:
                if (videoWidth > 0 && videoHeight > 0) {
                    // From here on, the spec variables hold plain sizes with the mode bits
                    // removed.
                    int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                    widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
                    int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                    heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec);

                    if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                        width = widthMeasureSpec;
                        height = heightMeasureSpec;
                        // When both sides are fixed, the side too large for the video's ratio
                        // shrinks, so the result fits inside. For example, with spec 1080x1920 and
                        // video 1920x1080, 1920*1920 > 1080*1080, so height = 1080*1080/1920 =
                        // 607.
                        if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                    } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                        width = widthMeasureSpec;
                        // Height follows the aspect ratio and is capped by an AT_MOST bound, and
                        // that cap can break the ratio.
                        height = width * videoHeight / videoWidth;
                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightMeasureSpec) {
                            height = heightMeasureSpec;
                        }
                    } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                        height = heightMeasureSpec;
                        // Mirrors the width-fixed case: width follows the ratio and is capped only
                        // by an AT_MOST width.
                        width = height * videoWidth / videoHeight;
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthMeasureSpec) {
                            width = widthMeasureSpec;
                        }
                    } else {
                        // With neither side fixed, the video's own size is scaled down to each
                        // AT_MOST bound in turn, height then width, keeping the ratio.
                        width = videoWidth;
                        height = videoHeight;

                        if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightMeasureSpec) {
                            height = heightMeasureSpec;
                            width = height * videoWidth / videoHeight;
                        }
                        if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthMeasureSpec) {
                            width = widthMeasureSpec;
                            height = width * videoHeight / videoWidth;
                        }
                    }
                }
                break;
        }
        return new int[]{width, height};
    }
}
