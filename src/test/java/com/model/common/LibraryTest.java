/*
 * Robolectric tests for the shared common module, run against the local GameServer where HTTP is
 * involved. They cover the application context and version name at startup, the Retrofit client,
 * and WebActivity's title bar, HTML or URL loading and loading overlay. They also cover the
 * per-view click guard, navigation with extras, the storage-permission check and the generated
 * view bindings. Each test builds its own activity through Robolectric. The await helper keeps the
 * main looper running while a future is pending, so work posted to the main thread can finish.
 */
package com.model.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.model.common.base.activity.BaseActivity;
import com.model.common.base.basic.BaseApplication;
import com.model.common.databinding.AppTitleBarBinding;
import com.model.common.databinding.DialogShowInitialBinding;
import com.model.common.databinding.DialogUpdateVersionBinding;
import com.model.common.ui.activity.WebActivity;
import com.model.common.utils.http.RetrofitHelper;

import gameserver.GameServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import retrofit2.HttpException;
import retrofit2.http.GET;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Each call resolves the name against the base URL given to the builder, and the future yields
     * the JSON body as a map of its top-level keys, such as showBanner.
     */
    interface GameFiles {
        @GET("{name}")
        CompletableFuture<Map<String, Object>> file(@Path("name") String name);
    }

    /** A base screen that counts the clicks that pass the double-click guard. */
    public static class CountingActivity extends WebActivity {
        /**
         * Counts the clicks that reach onWidgetClick. The guard test expects 1 after two quick
         * clicks on the same view, and 2 after one more click on a different view.
         */
        int clicks;

        /**
         * Does not call super, so none of WebActivity's own click handling runs in this subclass;
         * only the counter changes.
         */
        @Override
        protected void onWidgetClick(View v) {
            clicks++;
        }

        /**
         * Exposes the protected goAndFinish so the navigation test can call it with its own
         * Bundle.
         */
        void open(Bundle data) {
            goAndFinish(WebActivity.class, data);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms each round, for about 5
     * seconds in all, then calls get. A future that is still pending blocks there, and a future
     * that failed throws ExecutionException with the HTTP error as its cause.
     */
    private static <T> T await(CompletableFuture<T> future) throws Exception {
        for (int i = 0; i < 250 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return future.get();
    }

    /**
     * Starts a WebActivity through create, start and resume, with the extras it reads. showType 0
     * treats content as HTML and 1 as a URL, as webActivityShowsHtmlOrLoadsUrl checks.
     */
    private static WebActivity web(int showType, String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "标题").putExtra("showType", showType).putExtra("content", content);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void appStartBuildsTheHttpClient() throws Exception {
        // The static context being the application's own context shows that BaseApplication's
        // startup code ran under Robolectric.
        assertSame(app.getApplicationContext(), BaseApplication.context);
        assertEquals("1.0", BaseActivity.Companion.getVersionName(app));
        GameServer server = new GameServer();
        try {
            // newBuilder copies the shared client's setup but swaps in the server's URL, so
            // RetrofitHelper.DEFAULT itself keeps its own base URL.
            GameFiles files = RetrofitHelper.DEFAULT.newBuilder().baseUrl(server.url()).build().create(GameFiles.class);
            assertEquals("1", await(files.file("1001.json")).get("showBanner"));
            try {
                // The server answers 404 for an unknown file, so the future fails rather than
                // completing with an empty map.
                await(files.file("missing.json.txt"));
                throw new AssertionError("a 404 must fail the future");
            } catch (ExecutionException e) {
                assertEquals(404, ((HttpException) e.getCause()).code());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void webActivityShowsHtmlOrLoadsUrl() {
        WebActivity html = web(0, "<p>正文</p>");
        assertEquals("标题", ((TextView) html.findViewById(R.id.title_name)).getText().toString());
        // HTML mode wraps the content in a body element before passing it to loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("<body><p>正文</p></body>"));

        WebActivity url = web(1, "http://127.0.0.1/page.html");
        WebView webView = url.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());
        // URL mode also sets the web view to refuse mixed HTTP content on HTTPS pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void titleBarBackFinishes() {
        WebActivity activity = web(0, "");
        activity.findViewById(R.id.actionbar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingOverlayShowsProgressOrError() {
        WebActivity activity = web(0, "");
        View progress = activity.findViewById(R.id.progressView);
        TextView hint = activity.findViewById(R.id.tv_loading_hint);
        assertFalse(hint.isShown());

        // Empty text shows the spinner with the default loading string. Non-empty text hides the
        // spinner and shows that text as an error. Passing false hides the whole overlay.
        activity.showLoading(true, "");
        assertTrue(progress.isShown());
        assertEquals(app.getString(R.string.loading), hint.getText().toString());

        activity.showLoading(true, "网络错误");
        assertFalse(progress.isShown());
        assertEquals("网络错误", hint.getText().toString());

        activity.showLoading(false, "");
        assertFalse(hint.isShown());
    }

    @Test
    public void secondClickOnTheSameViewWithinASecondIsDropped() {
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();
        View title = activity.findViewById(R.id.title_name);
        // Both calls fall within one second on the same view, so the second is dropped. The guard
        // is per view, so the back button passes at once.
        activity.onClick(title);
        activity.onClick(title);
        assertEquals(1, activity.clicks);
        activity.onClick(activity.findViewById(R.id.actionbar_back));
        assertEquals(2, activity.clicks);
    }

    @Test
    public void goAndFinishHandsTheExtrasOn() {
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("title", "下一页");
        activity.open(data);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("下一页", next.getStringExtra("title"));
        // The flags must equal SINGLE_TOP exactly, so no other flag may be added to the intent.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkStorageReportsTheAnswerGivenInTheDialog() {
        ActivityController<CountingActivity> screen = Robolectric.buildActivity(CountingActivity.class).setup();
        List<Boolean> answers = new ArrayList<>();
        // Records every answer the check delivers, in order.
        Function1<Boolean, Unit> onResult = granted -> {
            answers.add(granted);
            return Unit.INSTANCE;
        };
        // Without the permissions, checkStorage returns false and requests both permissions, but
        // the callback has not fired yet.
        assertFalse(BaseActivity.Companion.checkStorage(screen.get(), onResult));
        assertEquals(2, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions.length);
        assertTrue(answers.isEmpty());
        // The answer is only delivered when the screen resumes. Still denied, it gives false and
        // the failure toast.
        screen.pause().resume();
        assertEquals(List.of(false), answers);
        assertEquals("获取存储权限失败", ShadowToast.getTextOfLatestToast());

        assertFalse(BaseActivity.Companion.checkStorage(screen.get(), onResult));
        // After the grant, the next resume delivers true, and the overload without a callback now
        // returns true at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.pause().resume();
        assertEquals(List.of(false, true), answers);
        assertTrue(BaseActivity.Companion.checkStorage(screen.get()));
    }

    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(app);
        assertNotNull(AppTitleBarBinding.inflate(inflater).titleName);
        assertNotNull(DialogShowInitialBinding.inflate(inflater).tvSure);
        assertNotNull(DialogUpdateVersionBinding.inflate(inflater).tvUpdate);
    }
}
