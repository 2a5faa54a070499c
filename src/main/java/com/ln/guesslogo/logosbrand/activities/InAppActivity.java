/*
 * Runs a store screen that sells five coin packs through IabHelper and credits the coins in shared
 * preferences. onCreate wires the buttons and starts billing setup. On success, querySkuListener
 * loads details for the five SKUs, enables each matching button, and then starts
 * queryInventoryListener, which consumes one leftover owned purchase if there is one. A button
 * press calls launchPurchase, whose result returns through onActivityResult to
 * purchaseFinishedListener. That listener consumes the purchase, and consumeFinishedListener
 * credits coins via addMoney. Each billing callback stops early once onDestroy has set
 * billingHelper to null.
 */
package com.ln.guesslogo.logosbrand.activities;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ln.guesslogo.logosbrand.billing.IabHelper;
import com.ln.guesslogo.logosbrand.billing.IabResult;
import com.ln.guesslogo.logosbrand.billing.Inventory;
import com.ln.guesslogo.logosbrand.billing.Purchase;
import com.ln.guesslogo.logosbrand.billing.SkuDetails;
import com.sang.quizgame.logo2018.R;

import java.util.ArrayList;
import java.util.List;

public class InAppActivity extends Activity  {

    public InAppActivity() {

    }

    Button cancelButton;
    /**
     * Each button is tied to one SKU string resource, both when it is pressed and when
     * enableSkuButton turns it on.
     */
    private Button button350,button750, button2000, button4500, button10000;
    TextView watchVideoText;
    private MediaPlayer soundPlayer;
    /**
     * Holds "Money", "ItemPurchased", "sound_setting" and one entry per launched SKU. It is opened
     * under the same file name that Leaderboards reads "Level" from, so both activities share this
     * store.
     */
    private SharedPreferences preferences;
    /**
     * Filled from resources in onCreate before IabHelper is built, because the helper takes it at
     * construction.
     */
    String publicKey = "";
    int soundIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        // Created before any touch listener exists, so playSound always finds a player; onDestroy
        // releases it.
        soundPlayer = new MediaPlayer();
        setContentView(R.layout.activity_in_app);
        // Mode 0 is MODE_PRIVATE.
        preferences = getSharedPreferences("What'stheRestaurant?", 0);

        publicKey = getResources().getString(R.string.google_base64EncodedPublicKey);
        Log.d(TAG, "google base64 encoded " + publicKey);

        final Typeface myTypeFace;
        // getActivity just returns this activity, so this reads the font from its own assets.
        myTypeFace = Typeface.createFromAsset(getActivity().getAssets(),"Font/neris.otf");

        button350 = (Button) findViewById(R.id.btn_iap_1);
        button350.setSoundEffectsEnabled(false);
        // ACTION_DOWN dims the background to alpha 128 of 255. ACTION_UP restores 255, plays the
        // tap sound and starts the purchase flow. Returning true consumes every event, so no click
        // handling runs on this button.
        button350.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button350.getBackground().setAlpha(128);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound(4);
                    button350.getBackground().setAlpha(255);
                    launchPurchase(getResources().getString(R.string.sku_inapp_350));
                }
                return true;
            }
        });

        // Same press handling as button350, for the 750 SKU.
        button750 = (Button) findViewById(R.id.btn_iap_2);
        button750.setSoundEffectsEnabled(false);
        button750.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button750.getBackground().setAlpha(128);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound(4);
                    button750.getBackground().setAlpha(255);
                    launchPurchase(getResources().getString(R.string.sku_inapp_750));
                }
                return true;
            }
        });

        // Same press handling as button350, for the 2000 SKU.
        button2000 = (Button) findViewById(R.id.btn_iap_3);
        button2000.setSoundEffectsEnabled(false);
        button2000.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button2000.getBackground().setAlpha(128);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound(4);
                    button2000.getBackground().setAlpha(255);
                    launchPurchase(getResources().getString(R.string.sku_inapp_2000));
                }
                return true;
            }
        });

        // Same press handling as button350, for the 4500 SKU.
        button4500 = (Button) findViewById(R.id.btn_iap_4);
        button4500.setSoundEffectsEnabled(false);
        button4500.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button4500.getBackground().setAlpha(128);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound(4);
                    button4500.getBackground().setAlpha(255);
                    launchPurchase(getResources().getString(R.string.sku_inapp_4500));
                }
                return true;
            }
        });

        // Same press handling as button350, for the 10000 SKU.
        button10000 = (Button) findViewById(R.id.btn_iap_5);
        button10000.setSoundEffectsEnabled(false);
        button10000.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button10000.getBackground().setAlpha(128);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    playSound(4);
                    button10000.getBackground().setAlpha(255);
                    launchPurchase(getResources().getString(R.string.sku_inapp_10000));
                }
                return true;
            }
        });
        
        watchVideoText = (TextView) findViewById(R.id.watch_video);
        watchVideoText.setSoundEffectsEnabled(false);
        watchVideoText.setTypeface(myTypeFace);
        watchVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the rewarded video through the static helper on MyApplication; this screen
                // does not credit any reward itself.
                MyApplication.showRewardedVideo();
            }
        });

        cancelButton = (Button) findViewById(R.id.btn_iap_cancel);
        cancelButton.setSoundEffectsEnabled(false);
        // On release the screen returns result code 4 to its caller. overridePendingTransition is
        // called after finish so that the exit uses fade_out with no enter animation (0).
        cancelButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancelButton.getBackground().setAlpha(128);
                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {
                    playSound(4);
                    cancelButton.getBackground().setAlpha(255);

                    setResult(4);
                    finish();
                    overridePendingTransition(0, android.R.anim.fade_out);
                    Log.v("ssss", "asdasd");
                }
                return true;
            }
        });

        Log.d(TAG, "Creating IAB helper.");
        // The helper is bound to this activity and the key; debug logging makes it log each step.
        billingHelper = new IabHelper(this, publicKey);
        billingHelper.enableDebugLogging(true);

        Log.d(TAG, "Starting setup.");
        // Setup runs asynchronously. The null check in the callback covers the activity being
        // destroyed, and dispose having run, before setup completes.
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (billingHelper == null) return;

                if (result.isSuccess()) {
                    List<String> additionalSkuList = new ArrayList<String>();
                    additionalSkuList.add(getResources().getString(R.string.sku_inapp_350));
                    additionalSkuList.add(getResources().getString(R.string.sku_inapp_750));
                    additionalSkuList.add(getResources().getString(R.string.sku_inapp_2000));
                    additionalSkuList.add(getResources().getString(R.string.sku_inapp_4500));
                    additionalSkuList.add(getResources().getString(R.string.sku_inapp_10000));
                    // The true flag asks the helper to fetch store details for the listed SKUs,
                    // not only ownership, so querySkuListener can read them.
                    billingHelper.queryInventoryAsync(true, additionalSkuList, querySkuListener);
                } else {
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                }
            }
        });

        final RelativeLayout frame = (RelativeLayout) findViewById(R.id.id_inapp_frame);

        // Two animations are chained. The frame first plays slide_down, and the listener starts
        // slide_up_bit when it ends.
        final Animation animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up_bit);

        final Animation finAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        finAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                frame.startAnimation(animSlideUp);
            }
        });

        frame.startAnimation(finAnim);

        FrameLayout backgroundLayout = (FrameLayout) findViewById(R.id.inapp_background);


        // ArgbEvaluator interpolates each channel separately, so over 600 ms the alpha rises from
        // 0 to 0x7f (127 of 255) while RGB stays black. The result is a half-dark backdrop.
        ObjectAnimator colorFade = ObjectAnimator.ofObject(backgroundLayout, "backgroundColor", new ArgbEvaluator(), 0x0000000, 0x7f000000);
        colorFade.setDuration(600);
        colorFade.start();
    }

    /**
     * Plays only when "sound_setting" is true, which is the default when unset. stop and reset put
     * the player back into the idle state so setDataSource can be called again. Index 1 maps to
     * letter_tap, 4 to tap, 2 to fail and any other value to success; this screen only passes 4.
     */
    private void playSound(int index) {
        if (preferences.getBoolean("sound_setting", true)) {
            soundPlayer.stop();
            soundPlayer.reset();
            Log.v("playBtnSound", "playBtnSound");
            AssetFileDescriptor afd;
            if (index == 1) {
                try {
                    afd = getResources().openRawResourceFd(R.raw.letter_tap);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            else if(index == 4)
                afd = getResources().openRawResourceFd(R.raw.tap);
            else if(index == 2)
                afd = getResources().openRawResourceFd(R.raw.fail);
            else
                afd = getResources().openRawResourceFd(R.raw.success);

            try {
                soundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // MediaPlayer keeps its own reference once setDataSource returns, so the
                // descriptor can be closed before prepare. prepare blocks until the clip is ready,
                // and any failure just leaves the sound unplayed.
                afd.close();
                soundPlayer.prepare();
                soundPlayer.start();
            } catch (Exception e) {
                // playback errors are ignored
            }
        }
    }

    /**
     * IabHelper throws IllegalStateException while another async operation, such as an inventory
     * query or consumption, is still running. That case only shows the wait toast. The payload
     * string is written under the SKU's key whether or not the launch threw.
     */
    protected void launchPurchase(String skuID) {
        final SharedPreferences.Editor editor = preferences.edit();
        String skuTokenString = "";
        try {
            // RC_REQUEST comes back through onActivityResult, which passes it to
            // handleActivityResult to complete the flow.
            billingHelper.launchPurchaseFlow(InAppActivity.this, skuID ,RC_REQUEST, purchaseFinishedListener, skuTokenString);
        } catch(IllegalStateException exception) {
            Toast.makeText(InAppActivity.this, R.string.wait_message, Toast.LENGTH_SHORT).show();
            Log.e(TAG, exception.getMessage());
        }

        editor.putString(skuID, skuTokenString);
        editor.commit();
    }

    /**
     * Returns this activity itself; onCreate uses it to reach the assets.
     */
    protected InAppActivity getActivity() {
        return this;
    }

    private static final String TAG = "InAppActivity";

    IabHelper billingHelper = null;
    boolean billingReady = false;

    /**
     * Request code for the purchase flow. It must differ from 13, which onActivityResult handles
     * separately.
     */
    private static final int RC_REQUEST = 10022;
    
    /**
     * Reads "Money" (0 if unset), adds quantity, commits synchronously and returns the new total,
     * e.g. 100 + 350 gives 450. Java int addition wraps past 2,147,483,647.
     */
    public int addMoney(int quantity) {
        int numMoney = preferences.getInt("Money", 0);
        numMoney += quantity;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Money", numMoney);
        editor.commit();

        return numMoney;
    }

    /**
     * Sets the "ItemPurchased" flag to true; nothing in this class clears it.
     */
    public void markItemPurchased() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ItemPurchased", true);
        editor.commit();
    }

    /**
     * Disposal errors are ignored. billingHelper is then nulled so any callback still pending
     * returns at its null check instead of using a disposed helper.
     */
    public void onDestroy() {
        super.onDestroy();
        Log.v("InAppActivity", "onDestroy");
        soundPlayer.release();

        if (billingHelper != null) {
            try {
                Log.d(TAG, "Destroying helper.");
                billingHelper.dispose();
            } catch (Exception exception) {
                
            }
            billingHelper = null;
        }
    }   
    
    /**
     * Matches the SKU case-insensitively against the five resources. An unmatched SKU changes
     * nothing, and this method only ever enables buttons.
     */
    protected void enableSkuButton(SkuDetails skuDetails) {
        if (skuDetails.getSku().equalsIgnoreCase(getResources().getString(R.string.sku_inapp_350))) {
            button350.setEnabled(true);
        } else if (skuDetails.getSku().equalsIgnoreCase(getResources().getString(R.string.sku_inapp_750))) {
            button750.setEnabled(true);
        } else if (skuDetails.getSku().equalsIgnoreCase(getResources().getString(R.string.sku_inapp_2000))) {
            button2000.setEnabled(true);
        } else if (skuDetails.getSku().equalsIgnoreCase(getResources().getString(R.string.sku_inapp_4500))) {
            button4500.setEnabled(true);
        } else if (skuDetails.getSku().equalsIgnoreCase(getResources().getString(R.string.sku_inapp_10000))) {
            button10000.setEnabled(true);
        }
    }

    // Called when the query for sku details is finished.
    IabHelper.QueryInventoryFinishedListener querySkuListener
            = new IabHelper.QueryInventoryFinishedListener() {
        // Null details for a SKU mean the store returned none, so that button is left as the
        // layout set it. The owned-items query starts from inside this callback, not alongside it,
        // because the helper allows only one async operation at a time.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inv) {
            Log.d(TAG, "Query sku items finished.");

            if (billingHelper == null) return;

            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
            } else {
                Log.d(TAG, "Query sku items was successful.");

                final SkuDetails skuDetails350 = inv.getSkuDetails(getResources().getString(R.string.sku_inapp_350));
                if (skuDetails350 != null) {
                    Log.d(TAG, "sku available coins350 " + skuDetails350.getPrice() + " " + skuDetails350.toString());
                    enableSkuButton(skuDetails350);
                }

                final SkuDetails skuDetails750 = inv.getSkuDetails(getResources().getString(R.string.sku_inapp_750));
                if (skuDetails750 != null) {
                    Log.d(TAG, "sku available coins750 " + skuDetails750.getPrice() + " " + skuDetails750.toString());
                    enableSkuButton(skuDetails750);
                }

                final SkuDetails skuDetails2000 = inv.getSkuDetails(getResources().getString(R.string.sku_inapp_2000));
                if (skuDetails2000 != null) {
                    Log.d(TAG, "sku available coins2000 " + skuDetails2000.getPrice() + " " + skuDetails2000.toString());
                    enableSkuButton(skuDetails2000);
                }

                final SkuDetails skuDetails4500 = inv.getSkuDetails(getResources().getString(R.string.sku_inapp_4500));
                if (skuDetails4500 != null) {
                    Log.d(TAG, "sku available coins4500 " + skuDetails4500.getPrice() + " " + skuDetails4500.toString());
                    enableSkuButton(skuDetails4500);
                }

                final SkuDetails skuDetails10000 = inv.getSkuDetails(getResources().getString(R.string.sku_inapp_10000));
                if (skuDetails10000 != null) {
                    Log.d(TAG, "sku available coins10000 " + skuDetails10000.getPrice() + " " + skuDetails10000.toString());
                    enableSkuButton(skuDetails10000);
                }

                Log.d(TAG, "Initial sku items query finished; enabling main UI.");
                Log.d(TAG, "Querying inventory.");
                billingHelper.queryInventoryAsync(queryInventoryListener);
            }
        }
    };
    
    /**
     * Request code 13 credits 50 coins only while "twitter_follow_" is false, then sets it true. A
     * second return with 13 adds nothing. Any other code goes to the helper, which returns true
     * when the code is its purchase request.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (requestCode == 13) {
            if(!preferences.getBoolean("twitter_follow_", false))
                addMoney(50);

            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("twitter_follow_", true);
            editor.commit();
        }
        if (billingHelper != null) {
            if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
                return;
            } else
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        // A successful purchase of any of the five SKUs is consumed before coins are credited.
        // Credit happens only in consumeFinishedListener, so a purchase whose consumption fails is
        // not credited twice. A SKU outside the five is neither consumed nor credited.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (billingHelper == null) return;

            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                Log.d(TAG, "Purchase failed");
            } else if (verifyPurchase(purchase)) {
                Log.d(TAG, "Purchase successful.");
                Log.d(TAG, "purchase sku " + purchase.getSku());
                if (purchase.getSku().equals(getResources().getString(R.string.sku_inapp_350))
                        || purchase.getSku().equals(getResources().getString(R.string.sku_inapp_750))
                        || purchase.getSku().equals(getResources().getString(R.string.sku_inapp_2000))
                        || purchase.getSku().equals(getResources().getString(R.string.sku_inapp_4500))
                        || purchase.getSku().equals(getResources().getString(R.string.sku_inapp_10000))) {
                    // bought coins .. launch consume flow
                    Log.d(TAG, "Starting  consumption.");
                    billingHelper.consumeAsync(purchase, consumeFinishedListener);
                }
            } else {
                Log.d(TAG, "Error purchasing. Authenticity verification failed.");
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener consumeFinishedListener = 
            new IabHelper.OnConsumeFinishedListener() {
        // Coins are credited only when consumption succeeds. A failed consumption leaves the
        // purchase owned, so queryInventoryListener finds it and consumes it again the next time
        // this screen sets up billing. Every pack except the 350 one also sets "ItemPurchased".
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (billingHelper == null) return;
            if (result.isSuccess()) {
                Log.d(TAG, "Consumption successful. Provisioning.");

                String proccessSKU = purchase.getSku();

                if (proccessSKU.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_350))) {
                    addMoney(350);
                } else if (proccessSKU.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_750))) {
                    markItemPurchased();
                    addMoney(750);
                } else if (proccessSKU.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_2000))) {
                    markItemPurchased();
                    addMoney(2000);
                } else if (proccessSKU.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_4500))) {
                    markItemPurchased();
                    addMoney(4500);
                } else if (proccessSKU.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_10000))) {
                    markItemPurchased();
                    addMoney(999999);
                }
            } else {
                Log.e(TAG, "Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };
    
    private boolean verifyPurchase(Purchase purchase) {
        String sharedTokenString = preferences.getString(purchase.getSku(), "");
        return true;
    }

    // Listener that's called when we finish querying the items we own
    IabHelper.QueryInventoryFinishedListener queryInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        // Consumes at most one leftover purchase per run, checking 350, 750, 2000, 4500 and then
        // 10000, and returns after starting the first because the helper runs one async operation
        // at a time. For example, with leftover 750 and 2000 purchases only the 750 is consumed
        // now. The consume callback starts no new query, so the 2000 waits for a later setup.
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            if (billingHelper == null) return;

            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
            } else {
                Log.d(TAG, "Query inventory was successful.");
                Log.d(TAG, "Check." + getResources().getString(R.string.sku_inapp_350) + " " + inventory.hasPurchase(getResources().getString(R.string.sku_inapp_350)));
                Log.d(TAG, "Check." + getResources().getString(R.string.sku_inapp_750) + " " + inventory.hasPurchase(getResources().getString(R.string.sku_inapp_750)));
                Log.d(TAG, "Check." + getResources().getString(R.string.sku_inapp_2000) + " " + inventory.hasPurchase(getResources().getString(R.string.sku_inapp_2000)));
                Log.d(TAG, "Check." + getResources().getString(R.string.sku_inapp_4500) + " " + inventory.hasPurchase(getResources().getString(R.string.sku_inapp_4500)));
                Log.d(TAG, "Check." + getResources().getString(R.string.sku_inapp_10000) + " " + inventory.hasPurchase(getResources().getString(R.string.sku_inapp_10000)));

                Purchase purchase350 = inventory.getPurchase(getResources().getString(R.string.sku_inapp_350));
                if (purchase350 != null && verifyPurchase(purchase350)) {
                    Log.d(TAG, "We have 350 coins purchase. Consuming it.");
                    billingHelper.consumeAsync(inventory.getPurchase(getResources().getString(R.string.sku_inapp_350)), consumeFinishedListener);
                    return;
                }

                Purchase purchase750 = inventory.getPurchase(getResources().getString(R.string.sku_inapp_750));
                if (purchase750 != null && verifyPurchase(purchase750)) {
                    Log.d(TAG, "We have 750 coins purchase. Consuming it.");
                    billingHelper.consumeAsync(inventory.getPurchase(getResources().getString(R.string.sku_inapp_750)), consumeFinishedListener);
                    return;
                }

                Purchase purchase2000 = inventory.getPurchase(getResources().getString(R.string.sku_inapp_2000));
                if (purchase2000 != null && verifyPurchase(purchase2000)) {
                    Log.d(TAG, "We have 2000 coins purchase. Consuming it.");
                    billingHelper.consumeAsync(inventory.getPurchase(getResources().getString(R.string.sku_inapp_2000)), consumeFinishedListener);
                    return;
                }

                Purchase purchase4500 = inventory.getPurchase(getResources().getString(R.string.sku_inapp_4500));
                if (purchase4500 != null && verifyPurchase(purchase4500)) {
                    Log.d(TAG, "We have 4500 coins purchase. Consuming it.");
                    billingHelper.consumeAsync(inventory.getPurchase(getResources().getString(R.string.sku_inapp_4500)), consumeFinishedListener);
                    return;
                }

                Purchase purchase10000 = inventory.getPurchase(getResources().getString(R.string.sku_inapp_10000));
                if (purchase10000 != null && verifyPurchase(purchase10000)) {
                    Log.d(TAG, "We have 10000 coins purchase. Consuming it.");
                    billingHelper.consumeAsync(inventory.getPurchase(getResources().getString(R.string.sku_inapp_10000)), consumeFinishedListener);
                    return;
                }

                Log.d(TAG, "Initial inventory query finished; enabling main UI.");
            }
        }
    };
}
