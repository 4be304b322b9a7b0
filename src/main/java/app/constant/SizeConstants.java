/*
 * Int constants whose names state their values; VALUE_280 follows VALUE_300, and their order
 * carries no meaning.
 */
package app.constant;

public class SizeConstants {
    public static final int VALUE_100 = 100;
    public static final int VALUE_0 = 0;
    public static final int VALUE_150 = 150;
    public static final int VALUE_200 = 200;
    public static final int VALUE_250 = 250;
    public static final int VALUE_300 = 300;
    public static final int VALUE_280 = 280;
}
