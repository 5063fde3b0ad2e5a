/*
 * Checks that the messaging service stores a new push token in its shared preferences and turns
 * data-only push messages into posted notifications whose tap target depends on the title. The
 * static only helper searches the Robolectric shadow of the notification manager by title. The
 * test uses it to pick each of two posted notifications and then inspects the intent saved behind
 * each one's pending content intent.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import com.quamemex.mmgplus.services.MyFirebaseMessagingService;
import com.quamemex.mmgplus.views.activities.MoneyReceiveReqActivity;
import com.quamemex.mmgplus.views.activities.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push notifications through the messaging service. */
public class NotificationsTest extends AppTestCase {

    /**
     * Returns the first posted notification whose title extra has the same characters as the given
     * text. contentEquals compares by content, so a styled CharSequence title still matches. When
     * none matches it throws AssertionError, so the test fails instead of going on with null.
     */
    static Notification only(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) return n;
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void pushesBecomeNotificationsThatOpenTheRequestsOrTheApp() throws Exception {
        // setupService builds the service and runs its onCreate, which gives it the context that
        // getSharedPreferences needs below.
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        messaging.onNewToken("token-7");
        assertEquals("token-7", messaging.getSharedPreferences("FCM_TOKEN_PREFERENCES", Context.MODE_PRIVATE)
                .getString("fcmToken", null));
        // Both messages carry their title and body only as data entries, with no notification
        // payload. The later asserts show that the first title is the one routed to the requests
        // screen.
        messaging.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Confirmation")
                .addData("body", "Ann Lee requests 200.00 GYD from you").build());
        messaging.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "Money received")
                .addData("body", "You received 50.00 GYD").build());
        Notification request = only("Confirmation");
        assertEquals("Ann Lee requests 200.00 GYD from you", request.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent wrapped inside the PendingIntent, which is how the test
        // sees where a tap on the notification would lead.
        Intent opens = shadowOf(request.contentIntent).getSavedIntent();
        assertEquals(MoneyReceiveReqActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("MONEY RECEIVED REQUESTS", opens.getStringExtra("TOOLBARNAME"));
        Notification other = only("Money received");
        opens = shadowOf(other.contentIntent).getSavedIntent();
        // A message with the other title opens the splash screen with a fixed data extra, and it
        // is posted on the channel checked below.
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("data", opens.getStringExtra("data"));
        assertEquals("ChannelId", other.getChannelId());
    }
}
