/*
 * Handler registered under the wxPay key; canPay returns false for any input.
 */
package app.pay;

import java.math.BigDecimal;

public class WeChatPayHandler implements PayHandler {
    @Override
    public boolean canPay(String payType, BigDecimal price) {
        return false;
    }
}
