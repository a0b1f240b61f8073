// Stand-in for the Supersonic mediation SDK (an ad service, not rebuilt): only the members this
// app calls.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
}
