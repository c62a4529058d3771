package com.beltaro.tv.ui.recordings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaListAdapter;
import app.binding.RecordingsBinding;
import app.coroutines.DispatchingFunction;
import app.data.query2.WatchHistoryRepository;
import app.download.DownloadManager;
import app.playlist.DpadKeyListener;
import app.playlist.PrefsManager;
import app.recordings.ActionClickListener;
import app.recordings.CollectRecordingsJob;
import app.recordings.DownloadAdapter;
import app.recordings.FileAction;
import app.recordings.RecordingsActionListener;
import app.recordings.RecordingsListener;
import app.recordings.WatchHistorySaver;
import app.ui.handlers.HiltFragment;

import com.beltaro.tv.R;
import com.beltaro.tv.download.DownloadItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import e.h_2;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The downloads and recordings screen: the download queue (with pause all / resume all and a
 * storage summary) above the recordings found on this device, filtered by the chips (all,
 * downloads, recordings) and the search field, as a grid or a list. Its parts stand in
 * app/recordings: the row and file actions, the settings dialog (RecordingsActionListener 3), the
 * phone import (ImportPhoneVideos) and the queue collector (CollectRecordingsJob).
 */
public final class RecordingsFragment extends HiltFragment {
    /** Thumbnails and metadata of recording files, by absolute path (shared by the row binders). */
    public static final LruCache THUMB_CACHE = new LruCache(64);
    public static final LruCache thumbnailCache = THUMB_CACHE;
    public static final LruCache cache = THUMB_CACHE;
    public static final LruCache previewCache = THUMB_CACHE;

    /** Recording files are the same row when their path is, and unchanged while size and time are. */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<File>() {
        @Override
        public boolean areItemsTheSame(@NonNull File oldFile, @NonNull File newFile) {
            return oldFile.getAbsolutePath().equals(newFile.getAbsolutePath());
        }

        @Override
        public boolean areContentsTheSame(@NonNull File oldFile, @NonNull File newFile) {
            return oldFile.length() == newFile.length() && oldFile.lastModified() == newFile.lastModified();
        }
    };

    public RecordingsBinding binding;
    public PrefsManager prefsManager;
    public WatchHistoryRepository settingsDao;
    public List<DownloadItem> downloads = Collections.emptyList();
    public List<File> recordings = Collections.emptyList();
    public int selectedFilterId = R.id.chipFilterAll;
    public boolean isTvMode;
    public String searchQuery = "";
    public DownloadAdapter adapter;
    public MediaListAdapter recordingsAdapter;
    public h_2 permissionLauncher;

    public RecordingsFragment() {
        super(2);
    }

    public final PrefsManager getAppPreferences() {
        return prefsManager;
    }

    /** The screen's settings (recording quality, auto stop, gallery, downloads storage). */
    public final PrefsManager getSettings() {
        return prefsManager;
    }

    public final WatchHistoryRepository getWatchHistoryDao() {
        return settingsDao;
    }

    public final List<DownloadItem> getDownloadItems() {
        return downloads;
    }

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recordings, container, false);
        RecordingsBinding b = new RecordingsBinding(view);
        b.recordingsList = view.findViewById(R.id.rvRecordings);
        b.downloadsList = view.findViewById(R.id.rvDownloads);
        b.chip = view.findViewById(R.id.chipGroupRecordings);
        b.buttonBar = view.findViewById(R.id.recordingButtonBar);
        b.playButton = view.findViewById(R.id.btnRecordingPlay);
        b.replayButton = view.findViewById(R.id.btnRecordingReplay);
        b.deleteButton = view.findViewById(R.id.btnRecordingDelete);
        b.emptyText = view.findViewById(R.id.tvRecordingsEmpty);
        b.emptyView = b.emptyText;
        b.summaryText = view.findViewById(R.id.tvDownloadsSummary2);
        b.pauseAllButton = view.findViewById(R.id.btnPauseAll);
        b.resumeAllButton = view.findViewById(R.id.btnResumeAll);
        b.etSearchRecordings = view.findViewById(R.id.etSearchRecordings);
        b.progressBar = view.findViewById(R.id.recordingsProgress);
        binding = b;
        return view;
    }

    @Override
    public final void O(View view, Bundle savedInstanceState) {
        Context context = T();
        isTvMode = context.getPackageManager().hasSystemFeature("android.software.leanback");
        permissionLauncher = new h_2(registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                (ActivityResultCallback) new RecordingsListener(this)));
        RecordingsBinding b = binding;
        view.findViewById(R.id.btnRecordingsGrid).setOnClickListener(new RecordingsActionListener(this, 0));
        view.findViewById(R.id.btnRecordingsCleanup).setOnClickListener(new RecordingsActionListener(this, 1));
        view.findViewById(R.id.btnRecordingsBack).setOnClickListener(new RecordingsActionListener(this, 2));
        view.findViewById(R.id.btnRecordingsSettings).setOnClickListener(new RecordingsActionListener(this, 3));
        view.findViewById(R.id.btnRecordingsSearch).setOnClickListener(new RecordingsActionListener(this, 4));
        view.findViewById(R.id.btnRecordingsList).setOnClickListener(new RecordingsActionListener(this, 5));
        b.pauseAllButton.setOnClickListener(new ActionClickListener(0));
        b.resumeAllButton.setOnClickListener(new ActionClickListener(1));
        ((ChipGroup) b.chip).setOnCheckedStateChangeListener(new RecordingsListener(this));
        b.etSearchRecordings.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                searchQuery = s.toString().trim();
                applyFilter();
            }
        });

        adapter = new DownloadAdapter(item -> {
            onItemClick((DownloadItem) item);
            return Unit.INSTANCE;
        }, item -> {
            showActions((DownloadItem) item);
            return Unit.INSTANCE;
        });
        b.downloadsList.setLayoutManager(new LinearLayoutManager(context));
        b.downloadsList.setAdapter(adapter);
        recordingsAdapter = new MediaListAdapter(new FileAction(this, 0), new FileAction(this, 1), new FileAction(this, 2));
        b.recordingsList.setAdapter(recordingsAdapter);
        // D-pad down from the filter chips goes to the first visible button, else the first row.
        b.chip.setOnKeyListener(new DpadKeyListener(DpadKeyListener.FOCUS_FIRST_FAB, this));
        setGridMode(prefsManager.getPreferences().getBoolean("recordings_grid", !isTvMode));

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(r()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new CollectRecordingsJob(this).invoke(continuation));
        reloadRecordings();
    }

    @Override
    public final void E() {
        P = true;
        binding = null;
    }

    /** Recording files under Recordings (app storage), newest first. */
    public final void reloadRecordings() {
        Context context = T();
        List<File> found = new ArrayList<>();
        File[] dirs = {context.getExternalFilesDir("Recordings"), new File(context.getFilesDir(), "Recordings")};
        for (File dir : dirs) {
            File[] files = dir != null ? dir.listFiles() : null;
            if (files != null) {
                found.addAll(Arrays.asList(files));
            }
        }
        found.sort((a, c) -> Long.compare(c.lastModified(), a.lastModified()));
        recordings = found;
        applyFilter();
    }

    /** Shows the rows the selected chip and the search text let through. */
    public final void applyFilter() {
        RecordingsBinding b = binding;
        if (b == null || recordingsAdapter == null) {
            return;
        }
        String query = searchQuery.toLowerCase(Locale.ROOT);
        boolean showDownloads = selectedFilterId != R.id.chipFilterRecordings;
        boolean showRecordings = selectedFilterId != R.id.chipFilterDownloads;
        List<File> files = new ArrayList<>();
        if (showRecordings) {
            for (File file : recordings) {
                if (query.isEmpty() || displayName(file).toLowerCase(Locale.ROOT).contains(query)) {
                    files.add(file);
                }
            }
        }
        recordingsAdapter.submitList((List) files);
        b.downloadsList.setVisibility(showDownloads ? View.VISIBLE : View.GONE);
        b.recordingsList.setVisibility(showRecordings ? View.VISIBLE : View.GONE);
        boolean empty = files.isEmpty() && (!showDownloads || downloads.isEmpty());
        b.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Grid (3 columns) or list for the recordings, remembered in recordings_grid. */
    public final void setGridMode(boolean grid) {
        RecordingsBinding b = binding;
        if (b == null) {
            return;
        }
        Context context = T();
        b.recordingsList.setLayoutManager(grid ? new GridLayoutManager(context, 3) : new LinearLayoutManager(context));
        prefsManager.getPreferences().edit().putBoolean("recordings_grid", grid).apply();
    }

    /** A finished download plays from its saved position; any other opens its actions. */
    public final void onItemClick(DownloadItem item) {
        if (item.isDone()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(r()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new WatchHistorySaver(this, item).invoke(continuation));
        } else {
            showActions(item);
        }
    }

    /** The row's actions (DispatchingFunction kind 8): its first action, queue moves, then delete or cancel. */
    public final void showActions(DownloadItem item) {
        new DispatchingFunction(1, this, RecordingsFragment.class, "showActions",
                "showActions(Lcom/beltaro/tv/download/DownloadItem;)V", 0, 8).invoke(item);
    }

    /**
     * The first of the row's actions (DeleteConfirmAction variant 0): plays a finished download,
     * queues a failed or paused one again and pauses any other. Deleting goes through the
     * confirmation of variant 1.
     */
    public final void runFirstAction(DownloadItem item) {
        if (item.isDone()) {
            onItemClick(item);
        } else if (item.status.equals("failed") || item.status.equals("paused")) {
            BuildersKt.launch(DownloadManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> DownloadManager.INSTANCE.queueItem(item, (kotlin.coroutines.Continuation) continuation));
        } else {
            DownloadManager.cancelDownload(item.getDownloadId());
        }
    }

    /** After the queue list changed: keeps the first row in view when a new item went on top. */
    public final void onDownloadsCommitted(List<DownloadItem> items, String previousFirstId) {
        RecordingsBinding b = binding;
        if (b != null && !items.isEmpty() && !items.get(0).getDownloadId().equals(previousFirstId)) {
            b.downloadsList.scrollToPosition(0);
        }
    }

    /** A recording's title: its file name without the extension, underscores as spaces. */
    public static String displayName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.replace('_', ' ').trim();
    }

    /** A section title of the recording settings dialog. */
    public static TextView sectionTitle(Context context, float density, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(0, (int) (16 * density), 0, (int) (4 * density));
        return view;
    }

    /** A hint line under a section of the recording settings dialog. */
    public static TextView sectionHint(Context context, float density, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(12);
        view.setPadding(0, (int) (2 * density), 0, (int) (8 * density));
        return view;
    }
}
