// Stand-in for AndEngine's Path: empty, the game only declares a field of this type.
package org.anddev.andengine.util;

public class Path {
}
