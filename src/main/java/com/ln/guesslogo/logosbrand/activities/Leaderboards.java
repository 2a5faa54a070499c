/*
 * Shows a score derived from the saved level and lets the player sign in to Google Play Games to
 * submit it and open the leaderboard. The client connects in onStart and disconnects in onStop,
 * and each successful connection hides the sign-in button and submits the score. Connection
 * failures are resolved through BaseGameUtils once automatically, then only after a sign-in press.
 * resolvingError blocks a second resolution while one is running, and its outcome returns through
 * onActivityResult under RC_SIGN_IN.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.sang.quizgame.logo2018.R;

public class Leaderboards extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leaderboard_layout);

        final TextView myTextView = (TextView) findViewById(R.id.recommend_text);

        AdRequest adRequest = new AdRequest.Builder().build();
        final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // The ad view and recommendation text are made visible only once an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                myTextView.setVisibility(View.VISIBLE);

            }
        });

        titleTextView = (TextView) findViewById(R.id.t1);
        scoreTextView = (TextView) findViewById(R.id.t2);
        
        Typeface myTypeFace = Typeface.createFromAsset(getAssets(),"Font/Luck.ttf");
        
        // This is the same preferences file InAppActivity writes; "Level" defaults to 1.
        SharedPreferences preferences = getSharedPreferences("What'stheRestaurant?", MODE_PRIVATE);
        int level = preferences.getInt("Level",1);
        
        titleTextView.setTypeface(myTypeFace);
        scoreTextView.setTypeface(myTypeFace);
        myTextView.setTypeface(myTypeFace);

        // For example, level 7 gives 7000, and a missing Level gives 1000.
        score = level * 1000;

        scoreTextView.setText(""+score);
        
        leaderboardButton = (Button) findViewById(R.id.leaderboard);
        signInButton = (Button) findViewById(R.id.signin);
        
        signInButton.setOnClickListener(
                new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        // Setting this lets onConnectionFailed start a resolution even after the
                        // automatic attempt is used up.
                        signInRequested = true;
                        apiClient.connect();
                    }
                });

        // Display the leaderboard
        leaderboardButton.setOnClickListener(
                new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {
                        // The leaderboard opens only on a live connection. Its request code 0 is
                        // ignored by onActivityResult.
                        if (isApiConnected()) {
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient,
                                    getResources().getString(R.string.leaderboard_best_score)), 0);
                        } else {
                            com.google.example.games.basegameutils.BaseGameUtils.makeSimpleDialog(
                                    Leaderboards.this, getString(R.string.leaderboards_not_available)).show();
                        }
                    }
                });

        // Built at the end of onCreate, which runs before onStart, so onStart always finds a
        // client to connect.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        signInButton.setVisibility(View.GONE);

        // Runs on every connection, including reconnections after a suspension, so the same score
        // may be submitted more than once.
        Games.Leaderboards.submitScore(
                apiClient,
                getResources().getString(R.string.leaderboard_best_score),score );
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
        apiClient.connect();
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // While a resolution is in flight, later failures are ignored until onActivityResult
        // clears the flag.
        if (resolvingError)
            return;

        if (signInRequested || shouldResolve) {
            shouldResolve = false;
            signInRequested = false;
            resolvingError = true;

            // resolveConnectionFailure returns false when it could not start a resolution, so the
            // flag is cleared for a later attempt.
            if (!com.google.example.games.basegameutils.BaseGameUtils.resolveConnectionFailure(
                    this, apiClient, connectionResult, RC_SIGN_IN, "Sign in error"))
                resolvingError = false;
        }

        signInButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Either outcome clears both flags. RESULT_OK reconnects, and any other response shows the
        // unable-to-sign-in error.
        if (requestCode == RC_SIGN_IN) {
            signInRequested = false;
            resolvingError = false;

            if (responseCode == RESULT_OK) {
                apiClient.connect();
            } else {
                com.google.example.games.basegameutils.BaseGameUtils.showActivityResultError(
                        this, requestCode, responseCode, R.string.unable_sign_in);
            }
        }
    }
    
    private boolean isApiConnected() {
        return apiClient != null && apiClient.isConnected();
    }
    
    Button leaderboardButton;
    Button signInButton;
    TextView titleTextView, scoreTextView;
    int score;

    private GoogleApiClient apiClient;

    private boolean resolvingError = false;
    /**
     * Starts true so only the first failure is resolved automatically.
     */
    private boolean shouldResolve = true;
    private boolean signInRequested = false;
    private static int RC_SIGN_IN = 9001;
}
