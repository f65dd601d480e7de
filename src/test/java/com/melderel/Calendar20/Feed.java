package com.melderel.Calendar20;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import panchangfeed.PanchangFeedServer;

/** Runs the panchang feed stand-in on 127.0.0.1 once per JVM, with DPServer pointed at it. */
public class Feed {
    private static PanchangFeedServer server;

    public static void start() throws Exception {
        if (server == null) server = new PanchangFeedServer();
        System.setProperty("panchang.url", server.getUrl());
    }

    /** Runs the main looper until Panchang shows a date or a toast, or 10 s pass. */
    public static void await(Activity panchang) throws InterruptedException {
        TextView date = panchang.findViewById(R.id.panchang_txt_date);
        for (int i = 0; i < 200 && date.getText().length() == 0 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
