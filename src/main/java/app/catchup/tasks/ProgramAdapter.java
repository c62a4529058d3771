/*
 * Binds EPG programmes into catch-up rows. Each row shows a title, a rounded duration, and start
 * and end times formatted in the fragment's time zone. The click callback must be a
 * CatchUpCallbacks, because the fragment reached through it supplies that time zone. Each bound
 * row gets a ClickHandler built from this adapter, the programme and kind 5.
 */
package app.catchup.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.O_2;
import androidx.recyclerview.widget.x0_2;

import app.advanced.ListDiffCallback;
import kotlin.text.StringsKt;
import app.playlist.ClickHandler;

import com.beltaro.tv.R;
import com.beltaro.tv.data.model.CachedEpgProgram;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import strings.StringTemplates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ProgramAdapter extends O_2 {
    public static final ListDiffCallback DIFF_CALLBACK = new ListDiffCallback(5);
    public final Function1 onItemClick;

    public ProgramAdapter(CatchUpCallbacks onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
    }

    @Override
    public final x0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catchup_program, parent, false);
        Intrinsics.checkNotNull(view);
        return new ProgramViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(x0_2 holder, int position) {
        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        Intrinsics.checkNotNullParameter(programViewHolder, "holder");
        CachedEpgProgram program = (CachedEpgProgram) a(position);
        String titleStr = program.getTitle();
        // isBlank is also true for whitespace-only titles, so those show "Untitled" too.
        if (StringsKt.isBlank(titleStr)) {
            titleStr = "Untitled";
        }
        programViewHolder.titleView.setText(titleStr);
        // The span is divided by 60000 with truncation to whole minutes, and anything below one
        // minute, including zero or negative spans, shows as 1m. Example: 5,400,000 ms gives 90,
        // shown as "1h 30m"; 7,200,000 gives 120, shown as "2h"; 2,700,000 gives 45, shown as
        // "45m".
        int durationMinutes = (int) ((program.getEndUtcMs() - program.getStartUtcMs()) / 60000);
        if (durationMinutes < 1) {
            durationMinutes = 1;
        }
        String durationStr;
        if (durationMinutes >= 60) {
            int hours = durationMinutes / 60;
            int minutes = durationMinutes % 60;
            durationStr = minutes == 0 ? StringTemplates.concat(hours, "h") : hours + "h " + minutes + "m";
        } else {
            durationStr = StringTemplates.concat(durationMinutes, "m");
        }
        programViewHolder.durationView.setText(durationStr);
        // "hh" and "a" give 12-hour time with AM or PM, in the default locale and in the time zone
        // the days are counted in.
        SimpleDateFormat fmt = new SimpleDateFormat("MMM d, yyyy · hh:mm a", Locale.getDefault());
        // The same formatter serves both start and end, so they share locale, pattern and time
        // zone.
        fmt.setTimeZone(((CatchUpCallbacks) this.onItemClick).fragment.getUserTimeZone());
        String startStr = fmt.format(new Date(program.getStartUtcMs()));
        programViewHolder.startView.setText(startStr);
        String endStr = fmt.format(new Date(program.getEndUtcMs()));
        programViewHolder.endView.setText(endStr);
        programViewHolder.itemView.setOnClickListener(new ClickHandler(this, program, 5));
    }
}
