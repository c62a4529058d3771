// Stand-in under the shrunk name d0.N_2: the merged ActivityResultContracts, picked by kind.
package d0;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Kind 1 is OpenDocument (MIME types to the picked Uri); any other kind is StartActivityForResult (Intent to ActivityResult). */
public final class N_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    public final ActivityResultContract delegate;

    public N_2(int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.delegate = new ActivityResultContracts.OpenDocument();
        } else {
            this.delegate = new ActivityResultContracts.StartActivityForResult();
        }
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        return this.delegate.createIntent(context, input);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return this.delegate.parseResult(resultCode, intent);
    }

    @Override
    public final ActivityResultContract.SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return this.delegate.getSynchronousResult(context, input);
    }
}
