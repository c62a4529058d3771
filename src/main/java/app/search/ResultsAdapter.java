/*
 * Backs either a flat list of search result cards (mode 0) or a list of titled sections whose rows
 * each host a horizontal mode 0 adapter (mode 1). In mode 0 every position shares one view type,
 * the ItemKind held in payload, which onCreateViewHolder maps back to one of three layouts.
 * onBindViewHolder then fills the text, a tinted kind badge and a Glide-loaded poster. In mode 1,
 * payload is a RecycledViewPool shared by all nested lists, and each bind builds a fresh child
 * adapter that receives the same onClick. items is filled from outside and then followed by a
 * notify call, as the nested bind shows.
 */
package app.search;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.DispatchingFunction;
import app.playlist.ClickHandler;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsAdapter extends RecyclerView.Adapter {
    // 0: result cards, 1: titled section rows holding a nested result adapter
    public final int mode;
    /**
     * Owned by the adapter and never replaced; it holds SearchResultItem in mode 0 and Section in
     * mode 1, and is read by position on bind.
     */
    public final ArrayList items;
    public final kotlin.jvm.functions.Function1 onClick;
    public Object payload;

    public final int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // Returns the same value for every position, so a mode 0 adapter uses one layout
                // for all its items.
                return ((ItemKind) this.payload).ordinal();
            default:
                return super.getItemViewType(position);
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        kotlin.Pair pair;
        switch (this.mode) {
            case 0:
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(searchResultViewHolder, "holder");
                SearchResultItem searchResultItem = (SearchResultItem) this.items.get(position);
                searchResultViewHolder.titleView.setText(searchResultItem.title);
                TextView subtitleView = searchResultViewHolder.subtitleView;
                String subtitle = searchResultItem.subtitle;
                if (subtitleView != null) {
                    if (subtitle == null) {
                        subtitle = "";
                    }
                    subtitleView.setText(subtitle);
                }
                if (subtitleView != null) {
                    // 8 is GONE and 0 is VISIBLE; a null subtitle was already swapped for an empty
                    // string above, so null and blank both hide the view.
                    subtitleView.setVisibility((subtitle == null || StringsKt.isBlank(subtitle)) ? 8 : 0);
                }
                int ordinal = searchResultItem.kind.ordinal();
                // The kind's ordinal picks the badge label and background tint, with CHANNEL shown
                // as LIVE; any ordinal other than 0, 1 or 2 throws.
                if (ordinal == 0) {
                    pair = new kotlin.Pair("MOVIE", Integer.valueOf(Color.parseColor("#3B82F6")));
                } else if (ordinal == 1) {
                    pair = new kotlin.Pair("SERIES", Integer.valueOf(Color.parseColor("#8B5CF6")));
                } else {
                    if (ordinal != 2) {
                        throw new E4.b_2();
                    }
                    pair = new kotlin.Pair("LIVE", Integer.valueOf(Color.parseColor("#E5484D")));
                }
                String badgeText = (String) pair.getFirst();
                int badgeColor = ((Number) pair.getSecond()).intValue();
                TextView badgeView = searchResultViewHolder.badgeView;
                badgeView.setText(badgeText);
                badgeView.setBackgroundTintList(ColorStateList.valueOf(badgeColor));
                ResultKind resultKind = ResultKind.CHANNEL;
                ResultKind resultKind2 = searchResultItem.kind;
                // CHANNEL results get one placeholder drawable and movies and series get another;
                // the same drawable serves as the error image when loading fails.
                int placeholderRes = resultKind2 == resultKind ? 2131231197 : 2131231151;
                ImageView imageView = searchResultViewHolder.posterView;
                String imageUrl = searchResultItem.imageUrl;
                if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(imageView).load(imageUrl).centerCrop().placeholder(placeholderRes).error(placeholderRes);
                    request.into(imageView);
                } else {
                    // Clearing the view's Glide request stops an image requested for an earlier
                    // item from landing in this recycled holder.
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                    requestManager.clear(imageView);
                    imageView.setImageResource(placeholderRes);
                }
                searchResultViewHolder.itemView.setOnClickListener(new ClickHandler(this, searchResultItem, 23));
                break;
            default:
                CardRowViewHolder cardRowViewHolder = (CardRowViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(cardRowViewHolder, "holder");
                Section section = (Section) this.items.get(position);
                String title = section.title;
                cardRowViewHolder.titleView.setText(title);
                // Sharing one pool lets card views that scroll out of one section row be reused by
                // another row.
                RecyclerView.RecycledViewPool recycledViewPool = (RecyclerView.RecycledViewPool) this.payload;
                RecyclerView recyclerView = cardRowViewHolder.recyclerView;
                recyclerView.setRecycledViewPool(recycledViewPool);
                recyclerView.getContext();
                // 0 is horizontal orientation, and false keeps items in normal order.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                // A new child adapter and layout manager are created on every bind, so a rebound
                // row starts from its section's items alone.
                ResultsAdapter resultsAdapter = new ResultsAdapter(this.onClick, ItemKind.CARD);
                recyclerView.setAdapter(resultsAdapter);
                ArrayList childItems = resultsAdapter.items;
                childItems.clear();
                childItems.addAll(section.items);
                resultsAdapter.notifyDataSetChanged();
                break;
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The viewType from getItemViewType is looked up in ItemKind.KINDS and switched on
                // by ordinal; any ordinal beyond 2 throws.
                int ordinal = ((ItemKind) ItemKind.KINDS.get(viewType)).ordinal();
                int layoutRes;
                if (ordinal == 0) {
                    layoutRes = 2131624066;
                } else if (ordinal == 1) {
                    layoutRes = 2131624067;
                } else {
                    if (ordinal != 2) {
                        throw new E4.b_2();
                    }
                    layoutRes = 2131624065;
                }
                View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
                Intrinsics.checkNotNull(viewInflate);
                return new SearchResultViewHolder(viewInflate);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131624068, viewGroup, false);
                Intrinsics.checkNotNull(viewInflate2);
                return new CardRowViewHolder(viewInflate2);
        }
    }

    /**
     * Mode 0 constructor: onClick is passed to the Intrinsics.checkNotNullParameter check, and kind becomes the payload
     * used as view type.
     */
    public ResultsAdapter(kotlin.jvm.functions.Function1 onClick, ItemKind kind) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
        this.payload = kind;
        this.items = new ArrayList();
    }

    /**
     * Mode 1 constructor: the function is stored as onClick and handed to every nested card
     * adapter, and payload starts as a fresh view pool.
     */
    public ResultsAdapter(DispatchingFunction dispatchingFunction) {
        this.mode = 1;
        this.onClick = dispatchingFunction;
        this.items = new ArrayList();
        this.payload = new RecyclerView.RecycledViewPool();
    }
}
