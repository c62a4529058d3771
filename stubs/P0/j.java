// Stand-in under the shrunk name P0.j: com.android.billingclient.api.Purchase, with its JSON as field c.
package P0;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class j extends Purchase {
    public final JSONObject c;

    public j(String originalJson, String signature) throws JSONException {
        super(originalJson, signature);
        this.c = new JSONObject(originalJson);
    }

    /** Wraps the library's purchases; a null list stays null. */
    public static List<j> a(List<Purchase> purchases) {
        if (purchases == null) return null;
        List<j> list = new ArrayList<>(purchases.size());
        for (Purchase purchase : purchases) {
            try {
                list.add(new j(purchase.getOriginalJson(), purchase.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }
}
