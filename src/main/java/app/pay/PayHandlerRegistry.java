/*
 * Maps pay-type keys to handlers, filled in a static block; getHandler throws a
 * NullPointerException when a key has no handler.
 */
package app.pay;

import java.util.HashMap;
import java.util.Map;

public class PayHandlerRegistry {

    public static final String WECHAT_PAY = "wxPay";

    public static Map<String, PayHandler> handlers = new HashMap<>();

    static {
        handlers.put(WECHAT_PAY, new WeChatPayHandler());
    }

    public static PayHandler getHandler(String  key) {
        PayHandler handler = handlers.get(key);
        if (handler == null) {
            throw new NullPointerException("无效支付方式！");
        }
        return handler;
    }
}
