// Stand-in for Google datatransport (transport-runtime keeps these members private or names them otherwise).
package com.google.android.datatransport;

public enum Priority { DEFAULT, VERY_LOW, HIGHEST }
