/*
 * Checks that the manifest declares MyFirebaseMessagingService for the MESSAGING_EVENT action in
 * the app's package. It then creates the service, passes it an empty RemoteMessage and a new token
 * with GameHelper.debug on, and reads what was logged under the tag "MyFMS___".
 */
package utility;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.game.GameHelper;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @After
    public void quiet() {
        // GameHelper.debug is static and outlives a test, so it is reset after each one to keep
        // later tests in the same run from seeing it on.
        GameHelper.debug = false;
    }

    /** The service answers the push intent, and passes a message and a new token on as the code does. */
    @Test
    public void declaredServiceHandlesAMessageAndANewToken() {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.dorlario.tonk"), 0);
        // get(0) throws if no service answers the intent.
        assertEquals(MyFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);
        // Set before the service is created and called, since the log lines below are checked.
        GameHelper.debug = true;
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage());
        service.onNewToken("token");
        List<String> said = ShadowLog.getLogsForTag("MyFMS___").stream().map(l -> l.msg).collect(Collectors.toList());
        // The last line must be exactly "onNewToken: ", so the token "token" is expected to be
        // left out of the log.
        assertEquals("onNewToken: ", said.get(said.size() - 1));
        // Exactly one line may start with "onMessageReceived: ".
        assertEquals(1, said.stream().filter(m -> m.startsWith("onMessageReceived: ")).count());
    }
}
