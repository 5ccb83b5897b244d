package bls.merge.numbers.puzzle.games.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import bls.merge.numbers.puzzle.games.splash.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {
    private static Intent event() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The registered service, as the manifest's intent filter finds it.
        intent.setComponent(app.getPackageManager().resolveService(intent, 0).getComponentInfo().getComponentName());
        return intent;
    }

    @Test
    public void messageOpensSplashInNewTaskAndTokenReachesService() {
        // Only title reaches the logged data, because Firebase Messaging leaves out keys that
        // start with google. or gcm.
        Intent message = event().putExtra("title", "Hello").putExtra("google.sent_time", "1").putExtra("gcm.n.e", "1");
        Robolectric.buildService(FCMService.class, message).create().startCommand(0, 1);
        // The log text is matched exactly, including the trailing space.
        assertTrue(ShadowLog.getLogsForTag("FCMService").stream().anyMatch(l -> l.msg.equals("onMessageReceived: {title=Hello} ")));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
        // A start from a service has no calling activity's task to join, so NEW_TASK is required.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Robolectric.buildService(FCMService.class, event().putExtra("token", "t1")).create().startCommand(0, 2);
        assertTrue(ShadowLog.getLogsForTag("FCMService").stream().anyMatch(l -> l.msg.equals("onNewToken: t1")));
    }
}
