/*
 * Formats counts for display, and computes greatest common divisor and least common multiple in
 * int arithmetic.
 */
package app.util;

import java.math.BigDecimal;

public class MathUtils {
    /**
     * 格式化数字
     */
    public static String formatCount(int count) {
        if (count >= 10000) {
            // Example: 12500 gives 1.25, which rounds half-up to 1.3 and is shown as "1.3W";
            // exactly 10000 shows "1.0W".
            double v = count / 10000.0;
            BigDecimal decimal = new BigDecimal(v);
            double rounded = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return rounded + "W";
        } else {
            return String.valueOf(count);
        }

    }

    public static int gcd(int a, int b) {
        while (b != 0) {
            int temp = a;
            a = b;
            b = temp % b;
        }
        return a;
    }

    public static int lcm(int a, int b) {
        // Divides before multiplying, e.g. lcm(4, 6) = 4 * (6 / 2) = 12; gcd(0, 0) is 0, so lcm(0,
        // 0) throws ArithmeticException.
        return a * (b / gcd(a, b));
    }

    public static int lcmOfArray(int[] numbers) {
        if (numbers == null || numbers.length == 0) {
            throw new IllegalArgumentException("数组不能为空");
        }

        int currentLcm = numbers[0];
        for (int i = 1; i < numbers.length; i++) {
            currentLcm = lcm(currentLcm, numbers[i]);
        }

        return currentLcm;
    }
}
