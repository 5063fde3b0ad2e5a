/*
 * Streams one fixed help video over HTTP with ExoPlayer in a screen that takes part in session
 * handling. onCreate only builds the layout and keeps the player view and its container hidden.
 * startPlayback builds, prepares and reveals the player, and releasePlayer frees it, with the
 * lifecycle pair used for both chosen by API level. While the player buffers, the progress dialog
 * inherited from SessionActivity is shown. The close icon and the back key both finish the
 * activity.
 */
package com.quamemex.mmgplus.views.activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.CopyOnWriteArraySet;

public class VideoViewActivity extends SessionActivity implements Player.Listener {
    public final String videoUrl = "https://cms.wallet.example/wp-content/uploads/quickpayhelp.mp4";
    public PlayerView playerView = null;
    /**
     * Replaced by each startPlayback call, and released but not cleared by releasePlayer.
     */
    public ExoPlayer player;
    public ConstraintLayout mainLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default window transition with a fade in and fade out.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        // A failure while building the layout is swallowed, leaving an empty screen rather than a
        // crash. startPlayback then fails on the missing views and only logs the error.
        try {
            setContentView(R.layout.activity_videoview);
            playerView = findViewById(R.id.videoView);
            mainLayout = findViewById(R.id.clMain);
            // Both stay hidden until startPlayback has attached a prepared player, and they stay
            // hidden if building it fails.
            mainLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            AppCompatImageView cancelImg = findViewById(R.id.img_close);
            cancelImg.setVisibility(View.VISIBLE);
            cancelImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The close icon ends the activity, the same as the back key.
                    finish();
                }
            });

        } catch (Exception ignore) {


        }

    }


    @Override
    public final void onPause() {
        super.onPause();
        // Start and release are split on Util.SDK_INT. At 23 or below they pair onResume with onPause,
        // above it onStart with onStop. Each pair must use the same test so every player that
        // starts is also released.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) releasePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // At API 23 or below, playback starts on every resume, matching the release in onPause.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            startPlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23, playback starts in onStart, so it is already running when the activity
        // becomes visible, matching the release in onStop.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            startPlayback();
        }
    }

    /**
     * Each call builds a fresh player and overwrites the field rather than reusing it. Each start
     * must therefore be matched by one releasePlayer from the paired callback.
     */
    public final void startPlayback() {
        try {
            // The bandwidth meter measures download speed, and the adaptive track selection
            // factory uses it when choosing among tracks.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());

            DefaultRenderersFactory renderersFactories = new DefaultRenderersFactory(this);

            DefaultLoadControl loadControl = new DefaultLoadControl();
            // The builder combines the renderers, track selector, load control and bandwidth meter
            // into one player.
            player = new ExoPlayer.Builder(this, renderersFactories).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();

            player.addListener(new Player.Listener() {
                @Override
                public final void onPlaybackStateChanged(int state) {
                    // Shows the progress dialog while buffering and hides it for every other state.
                    if (state == Player.STATE_BUFFERING) {
                        showProgressDialog();
                    } else {
                        dismissProgressDialog();
                    }
                }


                public final void B() {

                }


                public final void e() {
                }

                public final void f() {

                }


                public final void j() {
                }

                public final void p() {

                }

                public final void x() {

                }
            });


            // The progressive source reads the file as a single stream through
            // DefaultHttpDataSource. DefaultExtractorsFactory chooses the container parser from
            // the data itself.
            Uri uri = Uri.parse(videoUrl);
            DefaultHttpDataSource.Factory mediaDataSourceFactory = new DefaultHttpDataSource.Factory();
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource mediaSources;

            mediaSources = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(uri));


            // Binds the view to the new player, replacing any player it showed before.
            playerView.setPlayer(player);

            // hand the media source to the player; loading is then done on the playback thread,
            // not here.
            player.setMediaSource(mediaSources);
            player.prepare();


            // Playback begins by itself once enough is buffered, without a separate play call.
            player.setPlayWhenReady(true);
            playerView.requestFocus();
            // The views are revealed only after every step above succeeded. An exception skips
            // this and is logged with the tag "TAG" instead.
            playerView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above API 23 the player is freed here, matching the start in onStart.
        if (Util.SDK_INT > Build.VERSION_CODES.M) releasePlayer();
    }


    /**
     * Blocks the calling thread until the playback thread has stopped. Does nothing when no player
     * was created. The field is not cleared, so a later call releases the same player again.
     */
    private void releasePlayer() {
        if (player != null) {
            // stops the playback thread, waits until it has stopped and frees the surface
            player.release();
        }
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == 6) {
            showProgressDialog();
        } else if (state == 3) {
            dismissProgressDialog();
        }
    }


    public final void B() {

    }

    public final void e() {
    }

    public final void f() {
    }

    public final void j() {
    }

    @Override
    public final void onBackPressed() {
        // Back goes straight to finish, skipping the default handling.
        finish();
    }

    public final void p() {

    }

    public final void x() {

    }


}
