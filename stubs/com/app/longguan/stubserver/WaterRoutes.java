// Part of the stand-in server (see StubServer).
package com.app.longguan.stubserver;

final class WaterRoutes {
    static void register(StubServer s) {
    }
}
