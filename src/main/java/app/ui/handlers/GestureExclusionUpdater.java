/*
 * On each layout change of the view it observes, recomputes the system-gesture exclusion
 * rectangles of a container. It uses the current bounds of up to three views from the home
 * fragment's binding: the action button and the start and end icons. Nothing happens while the
 * binding is null, so the container keeps its previous rectangles.
 */
package app.ui.handlers;

public final class GestureExclusionUpdater implements android.view.View.OnLayoutChangeListener {
    public final com.beltaro.tv.ui.main.HomeFragment homeFragment;
    public final android.widget.LinearLayout container;

    public GestureExclusionUpdater(com.beltaro.tv.ui.main.HomeFragment homeFragment, android.widget.LinearLayout container) {
        this.homeFragment = homeFragment;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(android.view.View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        app.binding.HomeFragmentBinding homeFragmentBinding = this.homeFragment._binding;
        if (homeFragmentBinding != null) {
            android.widget.ImageView imageView = homeFragmentBinding.startIcon;
            android.widget.ImageView imageView3 = homeFragmentBinding.endIcon;
            // filterNotNull drops absent views, so the list holds zero to three entries. An empty
            // list replaces any earlier exclusion with none.
            java.util.ArrayList elements = app.util.ArrayUtils.filterNotNull(new android.view.View[]{homeFragmentBinding.actionButton, imageView, imageView3});
            // sizeOrDefault only sets the new list's initial capacity; it has no effect on the
            // contents.
            java.util.ArrayList<android.graphics.Rect> arrayList2 = new java.util.ArrayList<>(app.util.CollectionUtils.sizeOrDefault(elements, 10));
            for (android.view.View v : (java.util.ArrayList<android.view.View>) elements) {
                // The bounds are positions within each view's parent. For example, a 48x48 icon at
                // left 16 and top 8 gives Rect(16, 8, 64, 56).
                android.graphics.Rect rect = new android.graphics.Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                arrayList2.add(rect);
            }
            this.container.setSystemGestureExclusionRects(arrayList2);
        }
    }
}
