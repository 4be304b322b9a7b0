package app.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The client address sent with agreement logs.
 */
public class RequestParams {

    /** The device's first non-loopback IPv4 address, or "" when there is none. */
    public static String build(Context context) {
        try {
            // getNetworkInterfaces returns null when the device has no interfaces.
            if (NetworkInterface.getNetworkInterfaces() == null) {
                return "";
            }
            // The order follows the system's interface list, so with Wi-Fi and mobile data both
            // up, either address may come first.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // On a SocketException the method falls through to return "".
            e.printStackTrace();
        }
        return "";
    }
}
