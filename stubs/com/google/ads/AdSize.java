// Stand-in for AdMob's old SDK (no registry serves it): only what Main uses.
package com.google.ads;

public enum AdSize {
	BANNER
}
