// Stand-in under the name adapters.DiffCallback: a DiffUtil.ItemCallback that hands on to app.advanced.ListDiffCallback.
package adapters;

import androidx.recyclerview.widget.DiffUtil;

import app.advanced.ListDiffCallback;

public final class DiffCallback extends DiffUtil.ItemCallback {
    public final ListDiffCallback delegate;

    public DiffCallback(int kind) {
        this.delegate = new ListDiffCallback(kind);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return this.delegate.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return this.delegate.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        return this.delegate.getChangePayload(oldItem, newItem);
    }
}
