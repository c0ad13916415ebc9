package com.zx.uaid;

/**
 * Where the module's device IDs are kept; only a type here.
 */
public class DeviceIdStore {
}
