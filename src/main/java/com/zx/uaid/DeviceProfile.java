package com.zx.uaid;

/**
 * Device details that the native code reads; only a type here.
 */
public class DeviceProfile {
}
