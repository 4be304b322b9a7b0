// Stand-in for DKVideoPlayer 3's VideoViewConfig: the global player settings.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

import video.render.RenderViewFactory;
import video.render.TextureRenderViewFactory;

public class VideoViewConfig {
    /** No builder call turns the player's log on. */
    public final boolean enableLog = false;
    public final PlayerFactory playerFactory;
    public final RenderViewFactory renderViewFactory;

    private VideoViewConfig(Builder builder) {
        playerFactory = builder.playerFactory == null ? IjkPlayerFactory.create() : builder.playerFactory;
        // The render factory is always the texture one here; the library's builder also lets a
        // caller set it.
        renderViewFactory = TextureRenderViewFactory.create();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory playerFactory;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
