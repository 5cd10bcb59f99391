/*
 * Replaces InetAddresses.isNumericAddress in tests with a plain text check, so a host name such as
 * "localhost" counts as not numeric, as it does on a device.
 */
package com.jalvitix.catshitstar.login;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, InetAddresses.isNumericAddress resolves the name and so answers true for a
 * host name such as "localhost"; on a device it answers true only for a literal IPv4 or IPv6
 * address. The OSS SDK asks it to choose its URL style, so tests that upload use this shadow.
 */
@Implements(InetAddresses.class)
public class NumericAddressShadow {

    @Implementation
    public static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
