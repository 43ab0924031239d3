// Stand-in for Google's push token service, which can't be reached here. The served
// firebase-messaging library asks an optional FirebaseInstanceIdInternal component for the
// device's push token; this registrar (declared in the manifest's ComponentDiscoveryService, as
// the libraries' own registrars are) answers with a token made on this device.
package stubs.firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LocalInstanceIdRegistrar implements ComponentRegistrar {
    private static final String ID = UUID.randomUUID().toString();
    private static String token = newToken();
    private static final List<FirebaseInstanceIdInternal.NewTokenListener> listeners = new ArrayList<>();

    private static String newToken() {
        return "local-" + UUID.randomUUID();
    }

    /** Issues a new token, as the push service does when it replaces one, and tells the listeners. */
    public static String rotateToken() {
        List<FirebaseInstanceIdInternal.NewTokenListener> toTell;
        synchronized (LocalInstanceIdRegistrar.class) {
            token = newToken();
            toTell = new ArrayList<>(listeners);
        }
        for (FirebaseInstanceIdInternal.NewTokenListener listener : toTell) {
            listener.onNewToken(token);
        }
        return token;
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseInstanceIdInternal.class).factory(c -> new LocalInstanceId()).build());
    }

    private static final class LocalInstanceId implements FirebaseInstanceIdInternal {
        @Override
        public String getId() {
            return ID;
        }

        @Override
        public String getToken() {
            synchronized (LocalInstanceIdRegistrar.class) {
                return token;
            }
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public void deleteToken(String senderId, String scope) {
            rotateToken();
        }

        @Override
        public void addNewTokenListener(FirebaseInstanceIdInternal.NewTokenListener listener) {
            synchronized (LocalInstanceIdRegistrar.class) {
                listeners.add(listener);
            }
        }
    }
}
