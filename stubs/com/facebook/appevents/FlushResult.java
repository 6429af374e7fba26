// Stand-in for the Facebook SDK (facebook-core holds twins of the project's own classes and keeps these members otherwise).
package com.facebook.appevents;

public enum FlushResult { SUCCESS, SERVER_ERROR, NO_CONNECTIVITY, UNKNOWN_ERROR }
