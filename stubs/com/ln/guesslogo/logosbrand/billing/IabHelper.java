// Local stand-in for the in-app billing helper (IabHelper): there is no store, so setup and queries
// succeed, reported later on the main thread, and every purchase fails unless a test allowed
// purchases; owned, unconsumed purchases are kept in memory until consumed.
package com.ln.guesslogo.logosbrand.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static boolean purchasesAllowed;
	private static final Map<String, Purchase> owned = new HashMap<>();

	private boolean setupDone, disposed;

	/** Test hook: while true, purchase flows succeed. */
	public static void setPurchasesAllowed(boolean allowed) {
		purchasesAllowed = allowed;
	}

	/**
	 * The key is ignored here. The library's helper keeps it to verify purchase signatures.
	 */
	public IabHelper(Context context, String publicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		later(() -> {
			setupDone = true;
			listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
		});
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		later(() -> {
			Inventory inventory = new Inventory();
			inventory.purchases.putAll(owned);
			if (querySkuDetails && moreSkus != null)
				for (String sku : moreSkus)
					inventory.skuDetails.put(sku, new SkuDetails(sku));
			listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
		});
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		queryInventoryAsync(true, null, listener);
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		if (!setupDone || disposed)
			throw new IllegalStateException("IAB helper is not set up.");
		later(() -> {
			if (!purchasesAllowed) {
				listener.onIabPurchaseFinished(new IabResult(false, "Purchase failed: no store available."), null);
				return;
			}
			Purchase purchase = new Purchase(sku);
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(true, "Purchase successful."), purchase);
		});
	}

	/**
	 * This always returns false and ignores its arguments. The library's helper returns true when
	 * the result belongs to its pending purchase flow and it has handled it. Here a purchase ends
	 * through the posted callback instead.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		later(() -> {
			if (purchase != null && owned.remove(purchase.getSku()) != null)
				listener.onConsumeFinished(purchase, new IabResult(true, "Successful consume of sku " + purchase.getSku()));
			else
				listener.onConsumeFinished(purchase, new IabResult(false, "Item not owned."));
		});
	}

	public void dispose() {
		disposed = true;
		setupDone = false;
	}

	/** Runs r later on the main thread, unless this helper has been disposed by then. */
	private void later(final Runnable r) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!disposed)
				r.run();
		});
	}
}
