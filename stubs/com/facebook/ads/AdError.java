/* Stand-in for Audience Network (com.facebook.ads), whose ad service can't be reached here. */
package com.facebook.ads;

/**
 * An empty class here; the library's AdError carries an error code and message.
 */
public class AdError {
}
