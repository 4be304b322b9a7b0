// Stand-in for HMS ScanKit's HmsScanBase: the code formats a scan may look for.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
