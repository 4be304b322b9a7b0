// Stand-in for DKVideoPlayer 3's IGestureComponent: a component told of a sliding seek gesture.
package com.dueeeke.videoplayer.controller;

/**
 * Lacks the library's volume and brightness callbacks.
 */
public interface IGestureComponent extends IControlComponent {
    void onStartSlide();

    void onStopSlide();

    void onPositionChange(int slidePosition, int currentPosition, int duration);
}
