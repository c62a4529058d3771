/*
 * Builds an AlertDialog whose window background is a shape drawable inset from the window edges by
 * per-side margins taken from styled attributes. The constructor resolves the themed context,
 * reads the four insets (swapped for right-to-left layouts), picks the background colour and, on
 * API 28 and above, the corner radius, then keeps the inset Rect and the drawable in final fields.
 * create() builds the dialog, wraps the drawable in an InsetDrawable for the window and gives the
 * decor view a DismissOnTouchListener holding the same Rect. The overrides of h_2 return this, so
 * calls chain on this builder.
 */
package app.dialog;

import app.adapter.ItemSelectListener;
import app.playlist.CrashDialogListener;
import app.settings.callbacks.CheckedItemsListener;
import app.ui.handlers.ImageDialogClick;

import androidx.core.view.ViewCompat;
import Q.N_2;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import H2.MaterialShapeDrawable;
import H2.j;

import h.h_2;
import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

import l.d_2;

import y2.p_2;

public final class InsetDialogBuilder extends h_2 {
    public final Rect insets;

    public final MaterialShapeDrawable background;

    /**
     * Both super arguments come from one lookup of the same theme attribute, so the superclass
     * gets the wrapped context together with the theme id, or 0 when the attribute does not
     * resolve.
     */
    public InsetDialogBuilder(Context context) {
        super(themedContext(context), themeResId(context));

        Context ctx = this.getContext();
        Resources.Theme theme = ctx.getTheme();
        // This style attribute and style resource pair is used for every attribute read below and
        // is repeated in themedContext.
        int defStyleAttr = 2130968625;
        int defStyleRes = 2132148556;

        int[] attrs = f2.a_2.s;
        p_2.a(ctx, null, defStyleAttr, defStyleRes);
        p_2.b(ctx, null, attrs, defStyleAttr, defStyleRes, new int[0]);

        TypedArray a = ctx.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes);

        // Each side uses its styled attribute when set and a dimension resource otherwise;
        // attribute indices 2, 3, 1 and 0 give left, top, right and bottom.
        int leftInset = a.getDimensionPixelSize(2, ctx.getResources().getDimensionPixelSize(2131166080));
        int topInset = a.getDimensionPixelSize(3, ctx.getResources().getDimensionPixelSize(2131166081));
        int rightInset = a.getDimensionPixelSize(1, ctx.getResources().getDimensionPixelSize(2131166079));
        int bottomInset = a.getDimensionPixelSize(0, ctx.getResources().getDimensionPixelSize(2131166078));

        // The array is recycled at this point, so the colour read below has to obtain a fresh one.
        a.recycle();

        // Right-to-left layouts swap the horizontal insets.
        if (ctx.getResources().getConfiguration().getLayoutDirection() == 1) {
            int temp = leftInset;
            leftInset = rightInset;
            rightInset = temp;
        }

        this.insets = new Rect(leftInset, topInset, rightInset, bottomInset);

        TypedValue backgroundColorValue = R1.a_2.N(ctx, 2130968902, InsetDialogBuilder.class.getCanonicalName());
        // A colour attribute that refers to a resource is resolved through getColor; otherwise its
        // data field already holds the colour value.
        int backgroundColor = backgroundColorValue.resourceId != 0
                ? ctx.getColor(backgroundColorValue.resourceId)
                : backgroundColorValue.data;

        TypedArray colorArray = ctx.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes);
        // When index 4 is set in the styled attributes, it replaces the theme colour resolved
        // above.
        int backgroundColor2 = colorArray.getColor(4, backgroundColor);
        colorArray.recycle();

        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(ctx, null, defStyleAttr, defStyleRes);
        materialShapeDrawable.k(ctx);
        materialShapeDrawable.n(ColorStateList.valueOf(backgroundColor2));

        // Below API 28 this block is skipped and the drawable keeps the shape it was constructed
        // with.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float cornerSize = typedValue.getDimension(this.getContext().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION, so a value of another type, or a negative size,
            // leaves the shape unchanged; otherwise all four corners get the same absolute size,
            // for example 28 px on each corner.
            if (typedValue.type == 5 && cornerSize >= 0.0f) {
                j builder = materialShapeDrawable.k.a.e();
                builder.e = new AbsoluteCornerSize(cornerSize);
                builder.f = new AbsoluteCornerSize(cornerSize);
                builder.g = new AbsoluteCornerSize(cornerSize);
                builder.h = new AbsoluteCornerSize(cornerSize);
                materialShapeDrawable.setShapeAppearanceModel(builder.a());
            }
        }

        this.background = materialShapeDrawable;
    }

    /**
     * Does the same as setTitle, but returns InsetDialogBuilder so a chain can go on to this
     * class's own methods.
     */
    public final InsetDialogBuilder withTitle(String title) {
        return (InsetDialogBuilder) super.setTitle(title);
    }

    public final void setItemsWithIndex(CharSequence[] items, ItemSelectListener itemsWithIndex) {
        super.b(items, itemsWithIndex);
    }

    /**
     * The labels for this and the copy action are fixed English literals, not string resources.
     */
    public final void setShareAction(CrashDialogListener handler) {
        super.i("Share", handler);
    }

    public final void setCopyAction(CrashDialogListener copyAction) {
        super.g("Copy", copyAction);
    }

    public final void setPositiveAction(String dismissLabel, CrashDialogListener handler) {
        super.e(dismissLabel, handler);
    }

    /**
     * Each call creates a new dialog, but every dialog from this builder reuses the same
     * background drawable and the same insets Rect.
     */
    @Override
    public final AlertDialog create() {
        AlertDialog alertDialogHandle = super.create();
        Window window = alertDialogHandle.getWindow();
        View decorView = window.getDecorView();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;

            // Touches N_2 so its static state is initialized first.
            WeakHashMap viewMap = N_2.a;
            // The decor view's elevation is passed to the shape drawable before the drawable is
            // wrapped for the window.
            materialShapeDrawable.m(ViewCompat.getElevation(decorView));
        }

        // InsetDrawable draws the shape only inside the margins, so the inset area around the
        // dialog body stays undrawn.
        InsetDrawable insetDrawable = new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom);

        // Set the inset drawable as the dialog's background.
        window.setBackgroundDrawable(insetDrawable);

        // The listener receives the same Rect object used for the background insets.
        decorView.setOnTouchListener(new DismissOnTouchListener(alertDialogHandle, insets));

        return alertDialogHandle;
    }

    /**
     * Applies the theme overlay in every case, and wraps the result again with d_2 only when the
     * attribute resolved to a nonzero id; a null lookup counts as id 0.
     */
    private static Context themedContext(Context context) {
        TypedValue themeValue = R1.a_2.L(context, 2130969462);
        int themeId;
        if (themeValue == null) {
            themeId = 0;
        } else {
            themeId = themeValue.data;
        }

        int defStyleAttr = 2130968625;
        int defStyleRes = 2132148556;

        // Apply the dialog's theme overlay to the context.
        Context overlayedContext = MaterialThemeOverlay.wrap(context, null, defStyleAttr, defStyleRes);

        // Wrap it again with the resolved theme, if there is one.
        if (themeId != 0) {
            return new d_2(overlayedContext, themeId);
        } else {
            return overlayedContext;
        }
    }

    /**
     * Repeats the lookup in themedContext so the super call can pass the same id alongside the
     * context.
     */
    private static int themeResId(Context context) {
        TypedValue themeValue = R1.a_2.L(context, 2130969462);
        int themeId;
        if (themeValue == null) {
            themeId = 0;
        } else {
            themeId = themeValue.data;
        }
        return themeId;
    }

    /**
     * This override and the ones that follow return this, so chained calls stay on this builder.
     */
    @Override
    public final h_2 a(final boolean m) {
        this.a.m = m;
        return this;
    }

    @Override
    public final h_2 b(final CharSequence[] i, final DialogInterface.OnClickListener j) {
        super.b(i, j);
        return this;
    }

    @Override
    public final h_2 c(final CharSequence f) {
        this.a.f = f;
        return this;
    }

    @Override
    public final h_2 d(final CharSequence[] items, final boolean[] checkedItems, final CheckedItemsListener listener) {
        super.d(items, checkedItems, listener);
        return this;
    }

    @Override
    public final h_2 e(final String s, final DialogInterface.OnClickListener dialogInterface$OnClickListener) {
        super.e(s, dialogInterface$OnClickListener);
        return this;
    }

    @Override
    public final h_2 f(final int n, final ImageDialogClick dialogClick) {
        super.f(n, dialogClick);
        return this;
    }

    @Override
    public final h_2 g(final String s, final DialogInterface.OnClickListener dialogInterface$OnClickListener) {
        super.g(s, dialogInterface$OnClickListener);
        return this;
    }

    @Override
    public final h_2 h(final DialogInterface.OnCancelListener n) {
        this.a.n = n;
        return this;
    }

    @Override
    public final h_2 i(final String s, final DialogInterface.OnClickListener j) {
        super.i(s, j);
        return this;
    }

    @Override
    public final h_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return (InsetDialogBuilder) super.setNegativeButton(textId, listener);
    }

    @Override
    public final h_2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return (InsetDialogBuilder) super.setPositiveButton(textId, listener);
    }

    @Override
    public final h_2 setTitle(CharSequence title) {
        return (InsetDialogBuilder) super.setTitle(title);
    }

    @Override
    public final h_2 setView(View view) {
        return (InsetDialogBuilder) super.setView(view);
    }

    @Override
    public final h_2 j(final int n) {
        throw null;
    }
}
