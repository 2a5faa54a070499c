// Local stand-in for the in-app billing helper's SkuDetails: a product id with no price (there is
// no store).
package com.ln.guesslogo.logosbrand.billing;

public class SkuDetails {
	private final String sku;

	SkuDetails(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return "";
	}

	@Override
	public String toString() {
		return "SkuDetails: " + sku;
	}
}
