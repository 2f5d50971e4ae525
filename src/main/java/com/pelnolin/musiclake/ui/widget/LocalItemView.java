/*
 * Row view built from the item_layout_view layout, with a name, description, tinted icon and play
 * button. init reads the name, description, icon and tint once from XML attributes. setSongCount
 * later overwrites the description with a song count and stores the row's position. A tap on the
 * row or on the play button goes to the same OnItemClickListener, which receives the clicked view,
 * so it can tell the two apart, and the stored position.
 */
package com.pelnolin.musiclake.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.musicall.downloadmusic.musicdownloader.musicgofaster.R;

public class LocalItemView extends LinearLayout {
    private Context context;
    private ImageView icon;
    private ImageView playButton;
    private TextView nameView;
    private TextView descView;
    private OnItemClickListener listener;
    private int position;


    public LocalItemView(Context context) {
        super(context, null);
        init(context, null);
    }

    public LocalItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public LocalItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // All four values are copied out before recycle, because the array must not be used after
        // it goes back to the pool.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.LocalItemView);
        String name = t.getString(R.styleable.LocalItemView_name);
        String desc = t.getString(R.styleable.LocalItemView_description);
        Drawable icon = t.getDrawable(R.styleable.LocalItemView_icon);
        ColorStateList iconTint = t.getColorStateList(R.styleable.LocalItemView_iconTint);

        t.recycle();


        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate adds the layout as children of this LinearLayout
        // and returns this view, so root is the row itself and the row listener covers the whole
        // view.
        View root = layoutInflater.inflate(R.layout.item_layout_view, this, true);

        this.icon = root.findViewById(R.id.iv_icon);
        this.playButton = root.findViewById(R.id.iv_play);
        this.nameView = root.findViewById(R.id.tv_name);
        this.descView = root.findViewById(R.id.tv_desc);

        nameView.setText(name);
        descView.setText(desc);
        this.icon.setImageDrawable(icon);
        // Image tint lists exist only from Lollipop on. On older versions the tint attribute is
        // read but never applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.icon.setImageTintList(iconTint);
            this.icon.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        }
        playButton.setOnClickListener(v -> onPlayClick(v));
        root.setOnClickListener(v -> onRowClick(v));

    }

    private void onRowClick(View v) {
        if (listener != null) {
            // Position is 0 until setSongCount sets it.
            listener.onItemClick(v, position);
        }
    }

    private void onPlayClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public void setSongCount(int count, int position) {
        this.position = position;
        // Formats count into the song_num string and replaces any description that came from XML.
        this.descView.setText(getResources().getString(R.string.song_num, count));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
