/*
 * Contract for deciding whether a pay type can pay a given price.
 */
package app.pay;

import java.math.BigDecimal;

public interface PayHandler {

    public boolean canPay(String payType, BigDecimal price);
}
