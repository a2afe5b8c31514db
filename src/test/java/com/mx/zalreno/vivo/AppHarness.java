package com.mx.zalreno.vivo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.mx.zalreno.vivo.activity.MainActivity;
import com.mx.zalreno.vivo.privacyview.SPUtil;
import com.mx.zalreno.vivo.utils.Constant;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in game server for a test, points Constant at it, and launches MainActivity.
 */
public abstract class AppHarness {
    protected GameServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        // A launch starts a new process, with new static state.
        ReflectionHelpers.setStaticField(MainActivity.class, "mInstace", new MainActivity());
        server = new GameServer();
        Constant.GAME_CONFIG_URL = server.url();
        Constant.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (String timer : new String[] {"adTimer", "autoShowCommentTimer"}) {
            Timer pending = ReflectionHelpers.getField(MainActivity.getInstance(), timer);
            if (pending != null) {
                pending.cancel();
            }
        }
        server.stop();
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** A launch with consent stored for this version: it signs in and waits for the game page. */
    protected MainActivity launchSignedIn() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_version_code", 1L);
        MainActivity activity = launch();
        waitFor(() -> MainActivity.webView.getUrl() != null);
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to the given seconds. */
    protected static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 5);
    }

    /** The system web view inside the X5 web view, as Robolectric records it. */
    protected static ShadowWebView page() {
        return shadowOf((WebView) MainActivity.webView.getView());
    }
}
