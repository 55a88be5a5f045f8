/*
 * Lists the debug events that DataAPI keeps, newest first, in a RecyclerView. onCreate hands the
 * adapter DataAPI's live debug list, so DataAPI.init must have run before this screen opens. The
 * adapter inflates item_track_log rows, and on binding it parses each stored JSON string with Gson
 * into a TrackEvent using TrackLogTypeToken.
 */
package com.soldatix.autotrack.android.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import app.model.TrackEvent;

public class DebugActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataapi_activity_log);
        RecyclerView recyclerView = findViewById(R.id.rv_log);

        // The adapter receives the same list object, not a copy; nothing here notifies the adapter
        // about events added later.
        List<String> datas = DataAPI.getInstance().getDebugData();
        TrackLogAdapter adapter = new TrackLogAdapter(datas);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    public final class TrackLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> items;

        public TrackLogAdapter(List<String> items) {
            this.items = items;
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TrackLogViewHolder v = (TrackLogViewHolder) holder;
            String str = items.get(position);
            // A new Gson is created on every bind; fromJson yields null for an empty string, which
            // requireNonNull then rejects.
            Gson gson = new Gson();
            TrackLogTypeToken logTypeToken = new TrackLogTypeToken();
            java.lang.reflect.Type castEntityType = logTypeToken.getType();
            TrackEvent user = gson.fromJson(str, castEntityType);
            TextView textView = v.text;
            Objects.requireNonNull(user);
            // binding always fails here
            throw null;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new TrackLogViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_track_log, viewGroup, false));

        }


        @Override
        public final int getItemCount() {
            return items.size();
        }


        /**
         * Looks up tv_text once, when the row is inflated, so binding can reuse it.
         */
        public final class TrackLogViewHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public TrackLogViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.tv_text);
            }
        }
    }


}
