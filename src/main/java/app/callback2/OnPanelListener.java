/*
 * Callback contract for panel events: scrolling to a height, opening, closing, a size change given
 * as height and percentage, and a page change. NoOpPanelListener gives every method an empty body,
 * so a subclass overrides only the events it handles.
 */
package app.callback2;

/**
 * 回调接口
 * panel变化监听
 */

public interface OnPanelListener {

    void onScrollTo(int height);

    void onClose();

    void onSizeChanged(int height, int percentage);

    void onOpen();

    void onPageChanged(int page);

    class NoOpPanelListener implements OnPanelListener {

        @Override
        public void onScrollTo(int height) {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onSizeChanged(int height, int percentage) {

        }

        @Override
        public void onOpen() {

        }

        @Override
        public void onPageChanged(int page) {

        }

    }

}
