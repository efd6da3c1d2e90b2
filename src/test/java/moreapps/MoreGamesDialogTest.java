/*
 * Robolectric tests of the home screen's more-games button. The first serves a one-game JSON list
 * from a local HTTP server bound to the port and path of the app's moreGamesUrl resource, clicks
 * the button, and waits until the dialog's loading view is no longer visible. It then checks the
 * grid entry and the store intent its button starts. The second removes the active network before
 * the click and expects a toast instead of a list.
 */
package moreapps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesDialogTest {

    /**
     * Writes the start-up preferences (version 19, first open already done) with a synchronous
     * commit before Host.start launches the home screen, so both tests begin from the same saved
     * state.
     */
    static HomeScreen_new openHome() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
        return Host.start(HomeScreen_new.class);
    }

    @Test
    public void theListIsFetchedShownAndAGameOpensInTheStore() throws Exception {
        HomeScreen_new home = openHome();
        Uri url = Uri.parse(home.getString(R.string.moreGamesUrl));
        // The server binds loopback at the URL's own port, so the resource must name an explicit
        // port; a URL without one gives -1, which InetSocketAddress rejects.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        // The icon URL points at the same local server, so no request leaves the machine.
        byte[] list = ("{\"apps\":[{\"id\":\"com.example.rummy\",\"name\":\"Rummy\",\"icon\":\"http://127.0.0.1:"
                + url.getPort() + "/icon.png\"}]}").getBytes(StandardCharsets.UTF_8);
        server.createContext(url.getPath(), exchange -> {
            // The header call fixes Content-Length to the byte count of the body, and close ends
            // the exchange so the client sees a complete response.
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.start();
        try {
            home.findViewById(R.id.btn_more_apps).performClick();
            View loading = ShadowDialog.getLatestDialog().findViewById(R.id.loadingView);
            // The loop ends once the loading view stops being VISIBLE, or after 100 rounds of a 50
            // ms sleep plus Host.idle(50), about 5 s of sleep in all; the asserts below run either
            // way.
            for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                Host.idle(50);
            }
        } finally {
            // Stopping in finally frees the port even if the wait throws, so a later test can bind
            // it again.
            server.stop(0);
        }
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.appGrid);
        assertEquals(1, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh item view for position 0.
        View item = grid.getAdapter().getView(0, null, grid);
        // The JSON name is "Rummy" but the title is expected in upper case.
        assertEquals("RUMMY", ((TextView) item.findViewById(R.id.titleText)).getText().toString());
        item.findViewById(R.id.actionButton).performClick();
        // The action button is expected to start an intent whose data is the market URI built from
        // the JSON id "com.example.rummy".
        assertEquals("market://details?id=com.example.rummy", Host.nextStarted().getDataString());
    }

    @Test
    public void withNoNetworkTheConnectMessageShows() {
        HomeScreen_new home = openHome();
        ConnectivityManager net = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports no connection when the active network info is null.
        Shadows.shadowOf(net).setActiveNetworkInfo(null);
        home.findViewById(R.id.btn_more_apps).performClick();
        assertEquals(home.getString(R.string.connect_internet_message), ShadowToast.getTextOfLatestToast());
    }
}
