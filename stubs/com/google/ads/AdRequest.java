// Plain stand-in for the ad request.
package com.google.ads;

public final class AdRequest {
}
