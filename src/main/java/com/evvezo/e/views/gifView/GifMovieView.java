/*
 * Shows an animated GIF resource, decoded once into an android.graphics.Movie at construction, and
 * plays it by redrawing. The constructor reads the gif and paused attributes. onMeasure sizes the
 * view to the movie as far as the specs allow. onDraw picks the frame from elapsed uptime and
 * schedules the next frame while the movie is not paused.
 */
package com.evvezo.e.views.gifView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.evvezo.e.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays the GIF given by the "gif" attribute (a raw/drawable resource) in a loop, unless "paused"
 * is set.
 */
public class GifMovieView extends View {

    private Movie movie;
    private boolean paused;
    private long movieStart;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gifMoviewViewStyle);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Movie cannot draw on a hardware canvas
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView, defStyle,
                R.style.Widget_GifMoviewView);
        // A resource id of 0 means no gif attribute was given, which leaves movie null, so
        // measuring falls back to the default and drawing paints nothing.
        int gifId = a.getResourceId(R.styleable.GifMoviewView_gif, 0);
        paused = a.getBoolean(R.styleable.GifMoviewView_paused, false);
        a.recycle();
        if (gifId != 0) {
            InputStream is = getResources().openRawResource(gifId);
            try {
                movie = Movie.decodeStream(is);
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The first drawn frame starts the clock, and playback time is elapsed uptime modulo the
        // duration; for example, 2500 ms into a 1000 ms GIF shows the frame at 500 ms.
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // A zero duration would make the modulo throw, so the time is left unset and the current
        // frame is drawn.
        if (!paused && duration > 0) {
            movie.setTime((int) ((now - movieStart) % duration));
        }
        movie.draw(canvas, (getWidth() - movie.width()) / 2f, (getHeight() - movie.height()) / 2f);
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
