/*
 * Ends the whole process with the given exit code; the context argument is ignored.
 */
package app.util;

import android.content.Context;

public final class AppExit {

	@SuppressWarnings("UnusedParameters")
	public static void exit(Context context, int exitCode) {
		System.exit(exitCode);
	}

}
