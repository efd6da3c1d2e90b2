/*
 * Makes NsdManager calls in tests reach each other inside one process: two static collections,
 * shared by every NsdManager and every test, hold the advertised services and the running
 * discoveries. Registering reports the new service to each matching discovery, unregistering
 * reports it lost, and starting a discovery replays every service already advertised. Each
 * override first calls the ShadowNsdManager method, so its call recording still works. All
 * listener calls are posted to the main looper, so they run only after the current step returns
 * and the looper is idled.
 */
package nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * Stand-in for the Wi-Fi network's DNS-SD, where Robolectric's NsdManager only records calls: services
 * registered in this process are found by discovery of their type (reported with the trailing dot, as
 * devices do) and resolve to this machine (loopback) at their port. Answers arrive on the main looper.
 * Registered for every test in robolectric.properties; what one test advertises stays for the next.
 */
@Implements(NsdManager.class)
public class LoopbackNsd extends ShadowNsdManager {
    /**
     * Holds the NsdServiceInfo objects as passed in, not copies; registering the same info twice
     * lists it twice and makes each discovery hear it twice.
     */
    private static final List<NsdServiceInfo> services = new CopyOnWriteArrayList<>();
    /**
     * Maps each running discovery listener to the type it asked for; starting discovery again with
     * the same listener replaces that type.
     */
    private static final Map<NsdManager.DiscoveryListener, String> browsers = new ConcurrentHashMap<>();

    /** What this process advertises now. */
    public static List<NsdServiceInfo> advertised() {
        return services;
    }

    @Implementation
    protected void registerService(NsdServiceInfo info, int protocol, NsdManager.RegistrationListener listener) {
        super.registerService(info, protocol, listener);
        services.add(info);
        for (Map.Entry<NsdManager.DiscoveryListener, String> b : browsers.entrySet()) found(b.getKey(), b.getValue(), info, true);
    }

    @Implementation
    protected void unregisterService(NsdManager.RegistrationListener listener) {
        // The info is looked up before the super call handles the unregistration.
        NsdServiceInfo info = getRegisteredServiceInfo(listener);
        super.unregisterService(listener);
        // An unknown listener, or a service already removed, reports nothing, so a discovery hears
        // at most one loss per add.
        if (info == null || !services.remove(info)) return;
        for (Map.Entry<NsdManager.DiscoveryListener, String> b : browsers.entrySet()) found(b.getKey(), b.getValue(), info, false);
    }

    @Implementation
    protected void discoverServices(String type, int protocol, NsdManager.DiscoveryListener listener) {
        super.discoverServices(type, protocol, listener);
        // The listener is stored before the replay, so services registered afterwards reach it as
        // well.
        browsers.put(listener, type);
        for (NsdServiceInfo info : services) found(listener, type, info, true);
    }

    @Implementation
    protected void stopServiceDiscovery(NsdManager.DiscoveryListener listener) {
        super.stopServiceDiscovery(listener);
        browsers.remove(listener);
    }

    @Implementation
    protected void resolveService(NsdServiceInfo info, NsdManager.ResolveListener listener) {
        // Iterates a snapshot copy and matches by name only: the first registered service with
        // that name wins, whatever type the query names.
        for (NsdServiceInfo s : new ArrayList<>(services)) {
            if (!s.getServiceName().equals(info.getServiceName())) continue;
            // The answer carries only name, type, the loopback host and the port; no other field
            // of the service is copied.
            NsdServiceInfo resolved = copy(s, s.getServiceType());
            resolved.setHost(InetAddress.getLoopbackAddress());
            resolved.setPort(s.getPort());
            post(() -> listener.onServiceResolved(resolved));
            return;
        }
        // When no advertised service has the name, the failure is posted too, with
        // FAILURE_INTERNAL_ERROR as the code.
        post(() -> listener.onResolveFailed(info, NsdManager.FAILURE_INTERNAL_ERROR));
    }

    private static void found(NsdManager.DiscoveryListener l, String type, NsdServiceInfo info, boolean found) {
        // Types are compared with one trailing dot removed, so a browse for "_x._tcp" matches a
        // service registered as "_x._tcp." and the other way round.
        if (!strip(type).equals(strip(info.getServiceType()))) return;
        // The reported copy's type always ends with one dot and has no host or port, so a listener
        // must resolve it to learn where it is.
        NsdServiceInfo seen = copy(info, strip(info.getServiceType()) + ".");
        post(() -> {
            if (found) l.onServiceFound(seen);
            else l.onServiceLost(seen);
        });
    }

    private static NsdServiceInfo copy(NsdServiceInfo info, String type) {
        NsdServiceInfo c = new NsdServiceInfo();
        c.setServiceName(info.getServiceName());
        c.setServiceType(type);
        return c;
    }

    private static String strip(String type) {
        // Removes one dot only: "a.." becomes "a.".
        return type.endsWith(".") ? type.substring(0, type.length() - 1) : type;
    }

    private static void post(Runnable r) {
        // Posts to the main looper run in the order they were posted, so found and lost reports
        // keep their order.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
