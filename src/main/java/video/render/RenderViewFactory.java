/*
 * Abstract factory producing a RenderView for a given Context.
 */
package video.render;

import android.content.Context;

/**
 * Description: 渲染工厂，用于管理渲染
 */

public abstract class RenderViewFactory {
    public abstract RenderView createRenderView(Context context);
}
