// Stand-in under the shrunk name app.json.FallbackEncoder: the default fallback ObjectEncoder of
// com.google.firebase.encoders.json.JsonDataEncoderBuilder.
package app.json;

import r3.b_2;
import r3.d_2;
import r3.e_2;

public final class FallbackEncoder implements d_2<Object> {
    @Override
    public void a(Object value, e_2 context) {
        throw new b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
