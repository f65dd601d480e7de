package com.melderel.Calendar20;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import panchangfeed.PanchangFeedServer;

/** Runs the panchang feed stand-in on 127.0.0.1 once per JVM, with DPServer pointed at it. */
public class Feed {
    private static PanchangFeedServer server;

    public static void start() throws Exception {
        if (server == null) server = new PanchangFeedServer();
        System.setProperty("panchang.url", server.getUrl());
    }

    /** Runs the main looper until Panchang's fetch closes its progress dialog, or 10 s pass. */
    public static void await() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
