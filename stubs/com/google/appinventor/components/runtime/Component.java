// Stand-in for the component runtime's Component: what a screen's blocks can act on.
package com.google.appinventor.components.runtime;

/**
 * Empty here; the real interface declares constants and methods.
 */
public interface Component {}
