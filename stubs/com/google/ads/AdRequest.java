// Stand-in for AdMob's old SDK (no registry serves it): only what Main uses.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}
}
