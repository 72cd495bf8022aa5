/*
 * Checks Utils under Robolectric, covering the version name, the SIM operator and the feedback
 * email intent. Each test sets up a shadowed service, calls Utils, then inspects the result.
 */
package mobi.rennovik.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionName() {
        assertEquals("1.0", Utils.getCurrentVersionName(app));
        // With the package removed, the version lookup fails, and the expected "Beta" is the
        // fallback Utils returns then.
        shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
        assertEquals("Beta", Utils.getCurrentVersionName(app));
    }

    @Test
    public void operator() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("Carrier");
        assertEquals("Carrier", Utils.getOperator(app));
    }

    @Test
    public void feedbackMailsTheReport() {
        Utils.sendFeedbackByEmail(app, "Hi");
        // Robolectric records started activities instead of launching them, so the sent intent can
        // be read back.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:support@example.com", intent.getDataString());
        assertEquals("Permission Feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the user's text, a blank line and a dashed separator, followed by device
        // details.
        assertTrue(text.startsWith("Hi\n\n----\nPhone model: "));
        assertTrue(text.contains("App Version: 1.0\nOperator: "));
    }

    @Test
    public void feedbackWithNoMailAppThrowsNothing() {
        // startActivity now throws when no activity handles the intent, so finishing without an
        // exception shows Utils handles that case.
        shadowOf(app).checkActivities(true);
        Utils.sendFeedbackByEmail(app, "Hi");
    }
}
