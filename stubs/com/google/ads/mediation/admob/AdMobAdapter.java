// Stand-in for AdMob's mediation adapter (the ad service is not served here): only a key for an
// ad request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
