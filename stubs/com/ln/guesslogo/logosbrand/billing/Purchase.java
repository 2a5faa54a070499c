// Local stand-in for the in-app billing helper's Purchase: an owned product id.
package com.ln.guesslogo.logosbrand.billing;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
