/*
 * Factory that builds a new library TextureRenderView on each createRenderView call; create() is a
 * static shortcut for the constructor.
 */
package video.render;

import android.content.Context;

import com.dueeeke.videoplayer.render.TextureRenderView;

public class TextureRenderViewFactory extends RenderViewFactory {
    public TextureRenderViewFactory() {
    }

    @Override
    public RenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }
}
