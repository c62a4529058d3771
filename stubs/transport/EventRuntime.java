// Stand-in under the shrunk name transport.EventRuntime: hands on to com.google.android.datatransport.runtime.TransportRuntime
// (its factory's getTransport takes the encoding and transformer; the event type is Play Billing's log event, zzlk).
package transport;

import android.content.Context;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzlk;

import encodings.PayloadEncoding;

public final class EventRuntime {
    private final TransportRuntime runtime;

    private EventRuntime(TransportRuntime runtime) {
        this.runtime = runtime;
    }

    public static void initialize(Context context) {
        TransportRuntime.initialize(context);
    }

    public static EventRuntime getInstance() {
        return new EventRuntime(TransportRuntime.getInstance());
    }

    public Factory newFactory(Destination destination) {
        return new Factory(runtime.newFactory(destination));
    }

    /** TransportRuntime's TransportFactory. */
    public static final class Factory {
        private final TransportFactory factory;

        Factory(TransportFactory factory) {
            this.factory = factory;
        }

        @SuppressWarnings("unchecked")
        public Transport getTransport(String name, PayloadEncoding encoding, Transformer transformer) {
            // Unlike TransportFactory.getTransport, which takes the payload class as an argument,
            // this stub always passes zzlk.class, so every transport it returns carries that event
            // type.
            return factory.getTransport(name, zzlk.class, encoding.encoding, transformer);
        }
    }
}
