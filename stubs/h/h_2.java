// Stand-in under the shrunk name h.h_2: androidx.appcompat.app.AlertDialog.Builder with its renamed setters.
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.settings.callbacks.CheckedItemsListener;

/**
 * Message, cancelable flag and cancel listener are kept in a (the params the code writes directly) and set
 * on the real builder in create(). The setters return h_2 so chained calls keep the renamed members.
 */
public class h_2 extends AlertDialog.Builder {
    public final d_2 a;

    public h_2(Context context) {
        super(context);
        this.a = new d_2(getContext());
    }

    public h_2(Context context, int themeResId) {
        super(context, themeResId);
        this.a = new d_2(getContext());
    }

    // setCancelable(cancelable)
    public h_2 a(boolean cancelable) {
        this.a.m = cancelable;
        return this;
    }

    // setItems(items, listener)
    public h_2 b(CharSequence[] items, DialogInterface.OnClickListener listener) {
        super.setItems(items, listener);
        return this;
    }

    // setMessage(message)
    public h_2 c(CharSequence message) {
        this.a.f = message;
        return this;
    }

    // setMultiChoiceItems(items, checkedItems, listener)
    public h_2 d(CharSequence[] items, boolean[] checkedItems, CheckedItemsListener listener) {
        super.setMultiChoiceItems(items, checkedItems, listener);
        return this;
    }

    // setNegativeButton(text, listener)
    public h_2 e(String text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    // setItems(itemsId, listener)
    public h_2 f(int itemsId, DialogInterface.OnClickListener listener) {
        super.setItems(itemsId, listener);
        return this;
    }

    // setNeutralButton(text, listener)
    public h_2 g(String text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    // setOnCancelListener(listener)
    public h_2 h(DialogInterface.OnCancelListener listener) {
        this.a.n = listener;
        return this;
    }

    // setPositiveButton(text, listener)
    public h_2 i(String text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    // setTitle(titleId)
    public h_2 j(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    // show()
    public final AlertDialog k() {
        return show();
    }

    @Override
    public h_2 setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public h_2 setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public h_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public h_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        if (this.a.f != null) {
            super.setMessage(this.a.f);
        }
        super.setCancelable(this.a.m);
        super.setOnCancelListener(this.a.n);
        return super.create();
    }
}
