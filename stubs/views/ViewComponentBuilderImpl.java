// Stand-in under the shrunk name views.ViewComponentBuilderImpl: the Hilt-generated ViewComponentBuilder and ViewWithFragmentComponentBuilder (dagger.hilt.android.internal.builders).
package views;

import android.view.View;

import app.di.ViewComponentImpl;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    @Override
    public final ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public final ViewComponentImpl build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        // Unlike Hilt's generated builder, which hands the checked view to the new component, this
        // stub drops the view.
        return new ViewComponentImpl();
    }
}
