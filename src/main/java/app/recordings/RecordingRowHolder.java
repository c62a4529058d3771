package app.recordings;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecordingRowBinding;

/** View holder for one row, keeping its view binding. */
public final class RecordingRowHolder extends RecyclerView.ViewHolder {
    public final RecordingRowBinding binding;

    public RecordingRowHolder(RecordingRowBinding binding0){
        // The binding's root view becomes the holder's item view, so the list recycles that view
        // together with its binding.
        super(binding0.root);
        binding = binding0;
    }
}
