/*
 * Uses Android's NsdManager to advertise and browse a DNS-SD service so devices on one network can
 * find game hosts. A host (isGroupCreator true) registers a service whose name packs several
 * fields joined by "_%_", and it starts a ListenerThread once registration succeeds. A client runs
 * discovery, filters and resolves the services it finds, and keeps them in foundServices. Each
 * change to foundServices rebuilds p2pDevices and posts it as a DEVICE_UPDATE event. stopNsd nulls
 * the manager, so a later startNsd on the same helper only shows a toast.
 */
package nsd;

import android.app.Activity;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Multiplayer;

import app.network.ListenerThread;
import transport.EventType;

import java.util.ArrayList;

import org.json.JSONObject;

import app.game.GameHelper;

public class NsdHelper {

    /**
     * Static, so it is shared by every helper. It goes into both the registered port and field [1]
     * of the service name.
     */
    public static int servicePort = 8080;
    public static int defaultPort = 8080;
    /**
     * Registration and discovery use the type without the trailing dot. onServiceFound compares
     * the type reported on a found service against the dotted form.
     */
    private final String serviceType = "_presence._tcp";
    private final String serviceTypeWithDot = "_presence._tcp.";
    /**
     * Chooses the role. When true, every discovery callback and notifyDeviceListChanged return
     * early. When false, setRegistration returns early.
     */
    public boolean isGroupCreator = false;
    /**
     * Replaced by a new list on each notifyDeviceListChanged. It stays null until the first call.
     */
    ArrayList p2pDevices;
    private NsdManager nsdManager;
    private NsdManager.RegistrationListener registrationListener;
    /**
     * Holds resolved services, with one entry per service name. It is guarded by the helper's
     * monitor.
     */
    private ArrayList foundServices = new ArrayList();
    /**
     * Starts as "TONK206". onServiceRegistered overwrites it with the name the system actually
     * registered, so a host's discovery can skip its own advert. It is static, so it is shared
     * across helpers.
     */
    private static String serviceInstanceTag = "TONK" + 206;
    /**
     * The same instance is passed to both stopServiceDiscovery and discoverServices, so that a
     * stop call matches the discovery that was started.
     */
    private NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {

        @Override
        public void onStartDiscoveryFailed(String serviceType, int i) {

            if (isGroupCreator) {
                return;
            }

            if (serviceType != null) {
                Log.e("NSDHelper", "onStartDiscoveryFailed() called with: serviceType = [" + serviceType + "], errorCode = [" + i + "]");
            }

        }

        @Override
        public void onDiscoveryStarted(String regType) {
            if (GameHelper.debug)
                GameHelper.logDebug("NSDHelper", "onDiscoveryStarted() called with: regType = [" + regType + "]");
        }

        @Override
        public void onServiceFound(NsdServiceInfo service) {

            if (service == null) {
                return;
            }

            if (isGroupCreator) {
                return;
            }

            // Skips services of any other type.
            if (!service.getServiceType().contentEquals(serviceTypeWithDot)) {
                if (GameHelper.debug)
                    GameHelper.logDebug("NSDHelper", "onServiceFound: NOT FOR OUR USE=>!service.getServiceType().contentEquals(SERVICE_REG_TYPE_FOR_SEARCH)");
                return;
            }

            // Skips the helper's own registered advert.
            if (service.getServiceName().contentEquals(serviceInstanceTag)) {
                if (GameHelper.debug)
                    GameHelper.logDebug("NSDHelper", "onServiceFound: NOT FOR OUR USE=>service.getServiceName().contentEquals(SERVICE_INSTANCE)");
                return;
            }

            // The first "_%_" field must be exactly "TONK206"; a name that merely starts with it
            // is not enough.
            if (!extractFirstToken(service.getServiceName()).contentEquals("TONK" + 206)) {
                if (GameHelper.debug)
                    GameHelper.logDebug("NSDHelper", "onServiceFound: NOT FOR OUR USE=>!getSaparaterString(service.getServiceName()).contentEquals(SERVICE_INSTANCE)");
                return;
            }

            // Rejects a name that contains "false" anywhere. This covers hosts whose field [2]
            // reads false.
            if (service.getServiceName().contains("false")) {
                if (GameHelper.debug)
                    GameHelper.logDebug("NSDHelper", "onServiceFound: NOT FOR OUR USE=>service.getServiceName().contains(\"false\")");
                return;
            }

            if (GameHelper.debug)
                GameHelper.logDebug("NSDHelper", "onServiceFound: This is Client:=>DATA:" + service.toString());
            resolveService(service);
        }

        @Override
        public void onServiceLost(NsdServiceInfo nsdServiceInfo) {

            if (isGroupCreator) {
                return;
            }

            Log.e("NSDHelper", "onServiceLost() called with: service = [" + nsdServiceInfo.toString() + "]");

            // Locks the same monitor as the synchronized methods, so the list edit and the
            // republish happen together.
            synchronized (NsdHelper.this) {
                boolean isDeviceFound = false;
                for (int i = 0; i < foundServices.size(); i++) {
                    if (((NsdServiceInfo) foundServices.get(i)).getServiceName().contentEquals(nsdServiceInfo.getServiceName())) {
                        foundServices.remove(i);
                        isDeviceFound = true;
                    }
                }

                if (isDeviceFound) {
                    Log.e("NSDHelper", "onServiceLost: Device deleted=>");
                    notifyDeviceListChanged();
                } else {
                    Log.e("NSDHelper", "onServiceLost: Failed to Delete=>");
                }
            }

        }

        @Override
        public void onDiscoveryStopped(String serviceType) {

            if (isGroupCreator) {
                return;
            }

            if (serviceType != null) {
                Log.e("NSDHelper", "onDiscoveryStopped() called with: serviceType = [" + serviceType + "]");
            }

        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int i) {

            if (isGroupCreator) {
                return;
            }

            if (serviceType != null) {
                Log.e("NSDHelper", "onStopDiscoveryFailed() called with: serviceType = [" + serviceType + "], errorCode = [" + i + "]");
            }

        }

    };

    public NsdHelper(final Activity activity) {

        // Takes the system service from the application context rather than from the activity.
        this.nsdManager = (NsdManager) activity.getApplicationContext().getSystemService(Context.NSD_SERVICE);

        if (foundServices != null)
            foundServices.clear();

        this.registrationListener = new NsdManager.RegistrationListener() {

            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.e("NSDHelper", "onRegistrationFailed() called with: serviceInfo = [" + serviceInfo.toString() + "], errorCode = [" + errorCode + "]");
            }

            @Override
            public void onServiceRegistered(NsdServiceInfo NsdServiceInfo) {
                // The system may register a different name than the one requested, so the name
                // reported here is the one kept for the self-check.
                serviceInstanceTag = NsdServiceInfo.getServiceName();
                if (GameHelper.debug)
                    GameHelper.logDebug("NSDHelper", "onServiceRegistered() called with: NsdServiceInfo = [" + NsdServiceInfo.toString() + "]");

                // Only a host starts the ListenerThread. It stores the thread in
                // HomeScreen_new.listenerThread, and only after the advert exists.
                if (isGroupCreator) {
                    HomeScreen_new.listenerThread = new ListenerThread(GameHelper.currentActivity);
                    HomeScreen_new.listenerThread.start();
                }

            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo arg0) {
                Log.e("NSDHelper", "onServiceUnregistered() called with: arg0 = [" + arg0.toString() + "]");
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.e("NSDHelper", "onUnregistrationFailed() called with: serviceInfo = [" + serviceInfo.toString() + "], errorCode = [" + errorCode + "]");
            }

        };

    }

    /**
     * Wraps the list as eventData in a JSON object together with the event name and code. It then
     * hands a Message (what set to the event code) straight to handleEvent on the caller's thread.
     * Any exception is printed and the update is dropped.
     */
    private void sendDeviceList(ArrayList p2pDevices) {
        try {
            JSONObject data = new JSONObject();
            data.put("eventName", EventType.DEVICE_UPDATE.getEventName());
            data.put("eventCode", EventType.DEVICE_UPDATE.getEventCode());
            data.put("eventData", p2pDevices);

            Message msg = new Message();
            msg.what = EventType.DEVICE_UPDATE.getEventCode();
            msg.obj = data;
            Multiplayer.bufferEventHandler.handleEvent(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void notifyDeviceListChanged() {

        // Hosts never publish a device list.
        if (isGroupCreator) {
            return;
        }

        if (foundServices == null) {
            return;
        }

        if (GameHelper.debug)
            GameHelper.logDebug("NSDHelper", "doOnDeviceListChange: devices=>" + foundServices.size() + "=>" + foundServices.toString());

        // A fresh list is built each time, so a list returned earlier by getDevices is left
        // unchanged.
        p2pDevices = new ArrayList();
        for (int i = 0; i < foundServices.size(); i++) {

            try {
                String deviceName = ((NsdServiceInfo) foundServices.get(i)).getServiceName();
                // Example: "TONK206_%_8080_%_true_%_AB12_%_5_%_100" splits into six fields. Field
                // [2] is "true", so the device name becomes "8080_%_AB12_%_100_%_5" (port, room
                // code, chip, rounds). The address comes from the resolved host.
                String[] infoArr = deviceName.split("_%_");
                // Boolean.valueOf ignores case and treats anything other than "true" as false. A
                // name with fewer than six fields, or a missing host, throws inside this try,
                // which skips only that entry.
                if (Boolean.valueOf(infoArr[2]).booleanValue()) {

                    WifiP2pDevice device = new WifiP2pDevice();
                    device.deviceName = infoArr[1] + "_%_" + infoArr[3] + "_%_" + infoArr[5] + "_%_" + infoArr[4];
                    device.deviceAddress = ((NsdServiceInfo) foundServices.get(i)).getHost().getHostAddress();

                    p2pDevices.add(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendDeviceList(p2pDevices);
    }

    /**
     * Returns "Default" only when the split yields no elements, as for a name made up only of
     * separators such as "_%_". An empty name gives a single empty field.
     */
    private String extractFirstToken(String serviceName) {
        String[] infoArr = serviceName.split("_%_");
        if (infoArr.length > 0) {
            return infoArr[0];
        } else {
            return "Default";
        }
    }

    /**
     * Field order is fixed: tag, port, isGroupCreator, room code, rounds, chip.
     * notifyDeviceListChanged reads the fields back by these positions, so reordering them breaks
     * parsing on clients. Example: port 8080, host, room "AB12", rounds 5, chip 100 give
     * "TONK206_%_8080_%_true_%_AB12_%_5_%_100".
     */
    private synchronized String buildServiceName(int rounds, int chip) {
        return "TONK" + 206 +
                "_%_" + servicePort +
                "_%_" + isGroupCreator +
                "_%_" + Multiplayer.roomCode +
                "_%_" + rounds +
                "_%_" + chip;
    }

    /**
     * Publishes an empty list, then calls stopNsd. That nulls the manager, so this helper cannot
     * start advertising or browsing again.
     */
    public synchronized void refresh() {
        if (foundServices != null)
            foundServices.clear();
        notifyDeviceListChanged();
        stopNsd();
    }

    public synchronized void startNsd(final Activity activity, boolean isGroupCreator, int rounds, int chip) {

        // Set first, because setRegistration runs only for hosts and setDiscovery only for
        // clients.
        this.isGroupCreator = isGroupCreator;

        try {
            if (nsdManager != null) {
                setRegistration(true, rounds, chip);
                setDiscovery(true);
            } else {
                Toast.makeText(activity, "NULL NSD MANAGER", Toast.LENGTH_SHORT).show();
                if (GameHelper.debug)
                    GameHelper.logDebug("NSDHelper", "NULL NSD MANAGER=>isGroupCreator?" + isGroupCreator);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (GameHelper.debug)
                GameHelper.logDebug("NSDHelper", "RegisterService: e=>" + e.toString());
        }

    }

    //RESOLVE SERVICE
    public synchronized void resolveService(NsdServiceInfo serviceInfo) {
        if (nsdManager != null) {
            NsdManager.ResolveListener resolveListener = new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    Log.e("NSDHelper", "onResolveFailed() called with: serviceInfo = [" + serviceInfo.toString() + "], errorCode = [" + errorCode + "]");
                    // Codes 0, 3 and 4 are logged by the names shown. Only 3 leads to action: it
                    // calls resolveService again at once with the same service.
                    if (errorCode != 0) {
                        if (errorCode != 3) {
                            if (errorCode == 4) {
                                Log.e("NSDHelper", "FAILURE_MAX_LIMIT");
                            }
                        } else {
                            Log.e("NSDHelper", "FAILURE_ALREADY_ACTIVE");
                            resolveService(serviceInfo);
                        }
                    } else {
                        Log.e("NSDHelper", "FAILURE_INTERNAL_ERROR");
                    }
                }

                @Override
                public void onServiceResolved(NsdServiceInfo serviceInfo) {
                    if (GameHelper.debug)
                        GameHelper.logDebug("NSDHelper", "onServiceResolved() called with: serviceInfo = [" + serviceInfo.toString() + "]");
                    // If an entry with the same name exists, it is removed and the new info is
                    // appended at the end. The list keeps one entry per name, and the entry always
                    // carries the latest resolved host.
                    synchronized (NsdHelper.this) {
                        boolean isOldDevice = false;
                        int deleteIndex = -1;
                        for (int i = 0; i < foundServices.size(); i++) {
                            if (((NsdServiceInfo) foundServices.get(i)).getServiceName().contentEquals(serviceInfo.getServiceName())) {
                                isOldDevice = true;
                                deleteIndex = i;
                                break;
                            }
                        }

                        if (isOldDevice) {
                            if (GameHelper.debug)
                                GameHelper.logDebug("NSDHelper", "onServiceResolved: deleted Device : " + deleteIndex);
                            foundServices.remove(deleteIndex);
                        }

                        foundServices.add(serviceInfo);
                        notifyDeviceListChanged();
                    }
                }
            };
            nsdManager.resolveService(serviceInfo, resolveListener);
        }
    }


    //SET DISCOVERY
    public synchronized void setDiscovery(boolean discover) {

        // Clears found services even for a host, before the host check returns.
        if (!discover)
            foundServices.clear();

        if (isGroupCreator) {
            return;
        }

        try {
            // Stops any running discovery before starting a new one. The exception thrown when
            // none is running is printed and ignored.
            if (nsdManager != null)
                nsdManager.stopServiceDiscovery(discoveryListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (discover) {
            try {
                if (nsdManager != null)
                    nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //SET REGISTRATION
    public void setRegistration(boolean registration, final int rounds, final int chip) {

        // Clients never register.
        if (!isGroupCreator) {
            return;
        }

        try {
            // Unregisters first, so a repeat registration replaces the old advert. The exception
            // thrown when nothing is registered is caught here.
            nsdManager.unregisterService(this.registrationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (registration) {
            try {

                NsdServiceInfo serviceInfo = new NsdServiceInfo();
                serviceInfo.setServiceType(serviceType);
                serviceInfo.setPort(servicePort);
                serviceInfo.setServiceName(buildServiceName(rounds, chip));

                if (nsdManager != null) {
                    try {
                        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Calling with false only unregisters, since the registration branch is
                        // skipped.
                        setRegistration(false, 0, 0); //Default Values
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList getDevices() {
        // May be null before any notifyDeviceListChanged, and is always null on a host.
        return p2pDevices;
    }

    /**
     * Stops advertising and browsing for good, once the game starts.
     */
    public void release() {
        stopNsd();
    }

    public synchronized void stopNsd() {
        // The null check makes a second call a no-op. Both set calls run before isGroupCreator is
        // reset, so a host unregisters and a client stops discovery.
        if (nsdManager != null) {
            setRegistration(false, 0, 0); //Default Values
            setDiscovery(false);
            isGroupCreator = false;
            nsdManager = null;
        }
    }

}
