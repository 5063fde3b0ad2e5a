package com.quamemex.mmgplus.views.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialogs.DebouncedClickListener;

import com.quamemex.mmgplus.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays one fixed help video from videoUrl. Only the anonymous listener built in startPlayback is
 * passed to the player; this activity's own callbacks are not registered in this file.
 */
public class VideoViewActivity extends SessionActivity implements z3.f_2.a_2 {
    public final String videoUrl = "https://cms.wallet.example/wp-content/uploads/quickpayhelp.mp4";
    public SimpleExoPlayerView playerView = null;
    public z3.o_2 player;
    public ConstraintLayout mainLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        try {
            setContentView(R.layout.activity_videoview);
            playerView = findViewById(R.id.videoView);
            mainLayout = findViewById(R.id.clMain);
            // Both views stay hidden until startPlayback finishes. If setup throws, only the close
            // button is left visible.
            mainLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            AppCompatImageView cancelImg = findViewById(R.id.img_close);
            cancelImg.setVisibility(View.VISIBLE);
            cancelImg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    finish();
                }
            });

        } catch (Exception ignore) {


        }

    }


    @Override
    public final void onPause() {
        super.onPause();
        // Start and release are split on b5.j_2.a. At 23 or below they pair onResume with onPause,
        // above it onStart with onStop. Each pair must use the same test so every player that
        // starts is also released.
        if (b5.j_2.a <= 23) releasePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (b5.j_2.a <= 23) {
            startPlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (b5.j_2.a > 23) {
            startPlayback();
        }
    }

    /**
     * Builds a new player on every call and overwrites the player field. The earlier player must
     * already have gone through releasePlayer in the matching lifecycle callback.
     */
    public final void startPlayback() {
        try {
            a5.g bandwidthMeter = new a5.g();
            y4.c trackSelector = new y4.c(new y4.a_2.a_3(bandwidthMeter));

            z3.d_2 renderersFactories = new z3.d_2(this);

            z3.c loadControl = new z3.c();
            player = new z3.o_2(renderersFactories, trackSelector, loadControl);

            player.f(new z3.f_2.a_2() {
                @Override
                public final void w(int state) {
                    // Shows the progress dialog for state 6 and hides it for every other state.
                    if (state == 6) {
                        showProgressDialog();
                    } else {
                        dismissProgressDialog();
                    }
                }


                @Override
                public final void B() {

                }


                @Override
                public final void e() {
                }

                @Override
                public final void f() {

                }


                @Override
                public final void j() {
                }

                @Override
                public final void p() {

                }

                @Override
                public final void x() {

                }
            });


            Uri uri = Uri.parse(videoUrl);
            a5.i_2 mediaDataSourceFactory = new a5.i_2();
            d4.c extractorsFactory = new d4.c();
            q4.e_2 mediaSources;

            mediaSources = new q4.e_2(uri, mediaDataSourceFactory, extractorsFactory);


            playerView.setPlayer(player);

            // hand the media source to the player and notify its listeners
            z3.h_2 innerPlayer = player.b;
            CopyOnWriteArraySet<z3.f_2.a_2> listeners = innerPlayer.f;
            // Clears n and o, and tells listeners through x(), only when n.g() is false or o is
            // set.
            if (!innerPlayer.n.g() || innerPlayer.o != null) {
                innerPlayer.n = z3.p_2.a;
                innerPlayer.o = null;
                for (z3.f_2.a_2 listener : listeners) {
                    listener.x();
                }
            }
            // Only when i is set: clears it, copies c into p, passes null to b.u and notifies
            // listeners through B().
            if (innerPlayer.i) {
                innerPlayer.i = false;
                innerPlayer.p = innerPlayer.c;
                innerPlayer.b.u(null);
                for (z3.f_2.a_2 listener : listeners) {
                    listener.B();
                }
            }
            innerPlayer.m++;
            // Hands mediaSources to the playback thread's handler as message 0 with arg1 1.
            // Loading is then done on that thread, not here.
            innerPlayer.e.f.obtainMessage(0, 1, 0, mediaSources).sendToTarget();


            // Views become visible only after the player is fully wired. Any exception above skips
            // this step.
            player.a(true);
            playerView.requestFocus();
            playerView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("TAG", "Error : " + e.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (b5.j_2.a > 23) releasePlayer();
    }


    /**
     * Blocks the calling thread until the playback thread sets q. Does nothing when no player was
     * created. The field is not cleared, so a later call finds q already set and skips the wait.
     */
    private void releasePlayer() {
        if (player != null) {
            z3.h_2 innerPlayer = player.b;
            z3.i_2 playbackThread = innerPlayer.e;
            // ask the playback thread to stop and wait until it has
            synchronized (playbackThread) {
                if (!playbackThread.q) {
                    playbackThread.f.sendEmptyMessage(6);
                    // Loops because wait() can return before q is set. An interrupt is re-flagged
                    // and the wait continues.
                    while (!playbackThread.q) {
                        try {
                            playbackThread.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    // The looper is quit only after the thread has confirmed it stopped.
                    playbackThread.g.quit();
                }
            }
            innerPlayer.d.removeCallbacksAndMessages(null);
            player.l();
            Surface surface = player.e;
            if (surface != null) {
                // The surface is released only when player.f is set. The reference is cleared
                // either way.
                if (player.f) {
                    surface.release();
                }
                player.e = null;
            }
        }
    }

    /**
     * Shows the dialog on state 6, hides it on 3 and ignores other states.
     */
    @Override
    public final void w(int state) {
        if (state == 6) {
            showProgressDialog();
        } else if (state == 3) {
            dismissProgressDialog();
        }
    }


    @Override
    public final void B() {

    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void j() {
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void p() {

    }

    @Override
    public final void x() {

    }


}
