package com.mecoo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.mecoo.chat.R;
import com.mecoo.standin.ads.AdsStandIn;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.helpdesk.HelpDeskStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as Android would, as the host and no more. The stand-in servers from
 * stubs/ start on loopback at the ports the manifest's meta-data names; Robolectric creates the
 * manifest's Application; the manifest's launcher activity is launched; the main looper runs (its
 * clock advanced a little at a time, background threads in real time); each activity the app starts
 * is followed, its class printed and a PNG of its window written under target/screens/. Then, as a
 * user would, it taps the login screen's visitor button, fills in and submits the register screen
 * (name, gender), taps say hi on the greet screen a new user gets and, on Home, taps each bottom-bar tab.
 * Not a test CI runs (the name matches no surefire pattern):
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File SCREENS = new File("target/screens");
    private static final ApiStandIn api = new ApiStandIn();
    private static final XmppStandIn xmpp = new XmppStandIn(api);
    private static final HelpDeskStandIn desk = new HelpDeskStandIn();
    private static final AdsStandIn ads = new AdsStandIn();

    private final List<String> log = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private int shot;

    /** Runs before Robolectric creates the Application, so the servers are up when it starts. */
    @BeforeClass
    public static void startServers() throws Exception {
        api.start(18080);
        xmpp.start(15222);
        desk.start(18090);
        ads.start(18091);
        System.out.println("[start] stand-ins on 127.0.0.1: api 18080, xmpp 15222, helpdesk 18090, ads 18091");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        ads.stop();
        desk.stop();
        xmpp.stop();
        api.stop();
        System.out.println("[start] stand-ins stopped");
    }

    @Test
    public void start() {
        SCREENS.mkdirs();
        File[] old = SCREENS.listFiles((d, n) -> n.endsWith(".png"));
        if (old != null) for (File f : old) f.delete();
        Application app = RuntimeEnvironment.getApplication();
        note("application " + app.getClass().getName());
        try {
            run(app);
        } catch (Throwable t) {
            note("stopped: " + t);
            t.printStackTrace(System.out);
        }
        System.out.println("[start] summary:");
        for (String line : log) System.out.println("[start]   " + line);
    }

    private void run(Application app) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) { note("stopped: the manifest names no launcher activity"); return; }
        main.setClassName(app, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!launch(app, main) || !follow(app, 8000)) return;

        View visitor = current.get().findViewById(R.id.btn_visitor);
        if (visitor == null || !visitor.isShown()) {
            note("stopped: no visitor button shown on " + current.get().getClass().getSimpleName());
            return;
        }
        note("tap visitor button on " + current.get().getClass().getSimpleName());
        visitor.performClick();
        if (!follow(app, 15000)) return;

        Activity register = current.get();
        View name = register.findViewById(R.id.name_edit), gender = register.findViewById(R.id.female_button),
                submit = register.findViewById(R.id.submit_button);
        if (name == null || gender == null || submit == null) {
            note("stopped: no name field, gender choice or submit button on " + register.getClass().getSimpleName());
            return;
        }
        note("type a name, choose female, tap submit on " + register.getClass().getSimpleName());
        ((android.widget.EditText) name).setText("Visitor Ann");
        gender.performClick();
        settle(500);
        shoot(register, "-filled");
        submit.performClick();
        if (!follow(app, 15000)) return;

        View sayHi = current.get().findViewById(R.id.say_hi_button);
        if (sayHi != null) {
            note("tap say hi on " + current.get().getClass().getSimpleName());
            sayHi.performClick();
            if (!follow(app, 15000)) return;
        }

        Activity home = current.get();
        int[] tabs = {R.id.sp, R.id.sq, R.id.sr, R.id.ss};
        String[] names = {"sp", "sq", "sr", "ss"};
        for (int i = 0; i < tabs.length; i++) {
            View tab = home.findViewById(tabs[i]);
            if (tab == null) { note("tab " + names[i] + ": not on " + home.getClass().getSimpleName() + "'s bottom bar"); continue; }
            note("tap tab " + names[i]);
            tab.performClick();
            settle(1500);
            shoot(home, "-tab-" + names[i]);
            if (shadowOf(app).peekNextStartedActivity() != null) note("tab " + names[i] + " started " + shadowOf(app).getNextStartedActivity());
        }
    }

    /** Follows each activity started within waitMs of the last one; false when one failed to open. */
    private boolean follow(Application app, long waitMs) throws Exception {
        Intent next;
        while ((next = waitForStart(app, waitMs)) != null) {
            if (!launch(app, next)) return false;
        }
        return true;
    }

    private boolean launch(Application app, Intent intent) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            note("the system's permission request, left unanswered, over " + current.get().getClass().getSimpleName());
            return true;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) { note("stopped: nothing resolves " + intent); return false; }
            name = info.activityInfo.name;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name, true, app.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            note("stopped: " + name + " is not in the build (" + e + ")");
            return false;
        }
        if (current != null) {
            current.pause().stop();
            if (current.get().isFinishing()) current.destroy();
        }
        System.out.println("[start] screen " + name);
        current = Robolectric.buildActivity(type, intent).setup();
        settle(1500);
        shoot(current.get(), "");
        return true;
    }

    /** Runs the main looper until an activity is started or waitMs pass; returns its intent. */
    private Intent waitForStart(Application app, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            step();
        }
        return null;
    }

    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) step();
    }

    /** One step: the main looper's clock moves 100 ms and its due work runs; other threads get 50 ms. */
    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    private void shoot(Activity activity, String suffix) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s%s.png", ++shot, activity.getClass().getSimpleName(), suffix));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        note(activity.getClass().getName() + " -> " + file.getPath());
    }

    private void note(String line) {
        log.add(line);
        System.out.println("[start] " + line);
    }
}
